package com.zenderia.infinity.modals.EPGDataModals;

import java.util.ArrayList;

/**
 * Genre-level EPG payload holding a range, a channel list and the genre's id and name.
 */
public class EPGData {
    /**
     * The field shares its name with its type DELRANGE, so the fully qualified name is needed to
     * refer to the type.
     */
    private com.zenderia.infinity.modals.EPGDataModals.DELRANGE DELRANGE;

    /**
     * This list field is named Data, which hides the Data class inside this type; that is why
     * the field and the setter spell out the qualified class name.
     */
    private ArrayList<com.zenderia.infinity.modals.EPGDataModals.Data> Data;

    private String genreName;

    private String genreId;

    public com.zenderia.infinity.modals.EPGDataModals.DELRANGE getDELRANGE ()
    {
        return DELRANGE;
    }

    public ArrayList<Data> getData() {
        return Data;
    }

    public String getGenreId ()
    {
        return genreId;
    }

    public String getGenreName ()
    {
        return genreName;
    }

    public void setDELRANGE(com.zenderia.infinity.modals.EPGDataModals.DELRANGE DELRANGE) {
        this.DELRANGE = DELRANGE;
    }

    public void setData(ArrayList<com.zenderia.infinity.modals.EPGDataModals.Data> data) {
        Data = data;
    }

    public void setGenreId (String genreId)
    {
        this.genreId = genreId;
    }

    public void setGenreName (String genreName)
    {
        this.genreName = genreName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Data = "+Data+", DELRANGE = "+DELRANGE+", genreName = "+genreName+", genreId = "+genreId+"]";
    }

}
