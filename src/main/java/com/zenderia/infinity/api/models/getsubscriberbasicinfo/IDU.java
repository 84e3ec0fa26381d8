/*
 * Gson-bound holder for the BoxType, STBNo and VCNo JSON keys, read and written through plain
 * accessors that do no checks.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IDU {

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a map, a list, or null.
     */
    @Expose
    @SerializedName("BoxType")
    private Object boxType;
    @Expose
    @SerializedName("STBNo")
    private String stbNo;
    @Expose
    @SerializedName("VCNo")
    private String vcNo;

    public Object getBoxType() {
        return boxType;
    }

    public void setBoxType(Object boxType) {
        this.boxType = boxType;
    }

    public String getSTBNo() {
        return stbNo;
    }

    public void setSTBNo(String stbNo) {
        this.stbNo = stbNo;
    }

    public String getVCNo() {
        return vcNo;
    }

    public void setVCNo(String vcNo) {
        this.vcNo = vcNo;
    }

}
