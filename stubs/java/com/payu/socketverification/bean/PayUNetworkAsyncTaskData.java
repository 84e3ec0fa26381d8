/* Stand-in for PayUNetworkAsyncTaskData of PayU's socket-verification SDK (no public registry): one
   request of PayUNetworkAsyncTask. */
package com.payu.socketverification.bean;

public class PayUNetworkAsyncTaskData {
    public String httpMethod;
    public String postData;
    public String url;

    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }
    public void setPostData(String postData) { this.postData = postData; }
    public void setUrl(String url) { this.url = url; }
}
