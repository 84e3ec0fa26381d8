/*
 * Holds five text ids for an event: main and sub content ids, main and sub group ids, and a unique
 * event id. Each is stored and returned as given, with no parsing or checks.
 */
package com.zenderia.infinity.modals.AllChannelData;

public class Track
{
    private String subContentId;

    private String uniqueEventId;

    private String mainContentId;

    private String subGroupId;

    private String mainGroupId;

    /**
     * Getter names are upper-case underscored forms of the camel-case fields; callers must use
     * these names, as no other accessors exist.
     */
    public String getMAIN_CONTENT_ID ()
    {
        return mainContentId;
    }

    public String getMAIN_GROUP_ID ()
    {
        return mainGroupId;
    }

    public String getSUB_CONTENT_ID ()
    {
        return subContentId;
    }

    public String getSUB_GROUP_ID ()
    {
        return subGroupId;
    }

    public String getUNIQUE_EVENT_ID ()
    {
        return uniqueEventId;
    }

    public void setMAIN_CONTENT_ID (String mainContentId)
    {
        this.mainContentId = mainContentId;
    }

    public void setMAIN_GROUP_ID (String mainGroupId)
    {
        this.mainGroupId = mainGroupId;
    }

    public void setSUB_CONTENT_ID (String subContentId)
    {
        this.subContentId = subContentId;
    }

    public void setSUB_GROUP_ID (String subGroupId)
    {
        this.subGroupId = subGroupId;
    }

    public void setUNIQUE_EVENT_ID (String uniqueEventId)
    {
        this.uniqueEventId = uniqueEventId;
    }

    @Override
    public String toString()
    {
        // Lists the five ids in a fixed order that differs from the getter order; unset ids print
        // as null.
        return "ClassPojo [SUB_CONTENT_ID = "+subContentId+", UNIQUE_EVENT_ID = "+uniqueEventId+", MAIN_CONTENT_ID = "+mainContentId+", SUB_GROUP_ID = "+subGroupId+", MAIN_GROUP_ID = "+mainGroupId+"]";
    }
}
