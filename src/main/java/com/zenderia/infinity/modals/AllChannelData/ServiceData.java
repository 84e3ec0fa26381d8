/*
 * Pairs a genre id with a Data object; the two ids are stored separately and nothing here checks
 * that this genreId matches the one inside the Data.
 */
package com.zenderia.infinity.modals.AllChannelData;

public class ServiceData {
    private Data data;
    private String genreId;

    public Data getData ()
    {
        return data;
    }

    public String getGenreId ()
    {
        return genreId;
    }

    public void setData (Data data)
    {
        this.data = data;
    }

    public void setGenreId (String genreId)
    {
        this.genreId = genreId;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Data = "+data+", genreId = "+genreId+"]";
    }
}
