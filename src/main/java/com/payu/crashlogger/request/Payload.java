/*
 * Pairs identifying strings with a creation time and EntryList, both null by default.
 */
package com.payu.crashlogger.request;

public final class Payload {

    public String payloadId = "";
    public String payloadType = "";
    public String payloadData = "";
    public Long createdAt;
    public EntryList entryList;
    
}
