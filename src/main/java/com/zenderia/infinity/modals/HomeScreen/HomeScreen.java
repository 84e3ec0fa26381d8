/*
 * Holds one home-screen item's text fields with plain accessors. Only getDetails normalises its
 * value; toString prints the raw fields and leaves desc out.
 */
package com.zenderia.infinity.modals.HomeScreen;

public class HomeScreen {
    private String desc;

    private String id;

    private String details;

    /**
     * The field is named FOR in capitals, and its accessors keep that spelling as getFOR and
     * setFOR.
     */
    private String FOR;

    private String image_url;

    private String program;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" when details is null, empty, or the literal text "null", so a stored "null" reads
     * back as "". Any other value, including whitespace such as " ", comes back unchanged.
     */
    public String getDetails() {
        return (details == null || details.isEmpty() || details.equals("null"))?"":details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getFOR() {
        return FOR;
    }

    public void setFOR(String FOR) {
        this.FOR = FOR;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    @Override
    public String toString() {
        // Uses the raw details field, so an unset value prints as null here even though getDetails
        // would return "".
        return "ClassPojo [id = " + id + ", details = " + details + ", for = " + FOR + ", image_url = " + image_url + ", program = " + program + "]";
    }
}
