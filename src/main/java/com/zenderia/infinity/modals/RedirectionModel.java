/*
 * Maps a url key to a redirection value; the class and its accessors are final, so it cannot be
 * subclassed or its accessors overridden.
 */
package com.zenderia.infinity.modals;

public final class RedirectionModel
{
    private String urlKey;
    private String redirectionValue;

    public final String getRedirectionValue()
    {
        return redirectionValue;
    }

    public final String getUrlKey()
    {
        return urlKey;
    }

    public final void setRedirectionValue(String redirectionValue)
    {
        this.redirectionValue = redirectionValue;
    }

    public final void setUrlKey(String urlKey)
    {
        this.urlKey = urlKey;
    }
}
