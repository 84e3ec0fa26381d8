/*
 * Holds an id, title and url as text and prints itself as JSON through Gson.
 */
package com.zenderia.infinity.modals;

import com.google.gson.GsonBuilder;

/**
 * This class is representing ConsumerCornerResult object with following details :
 * 1. Id
 * 2. Title
 * 3. Url
 */
public class ConsumerCornerResult
{
    private String id;
    private String title;
    private String url;

    public String getId ()
    {
        return id;
    }

    public String getTitle ()
    {
        return title;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // Builds a new Gson on each call and serializes the fields under their own names; Gson
        // omits null fields by default, so an unset object prints as {}.
        return new GsonBuilder().create().toJson(this, ConsumerCornerResult.class);
    }
}
