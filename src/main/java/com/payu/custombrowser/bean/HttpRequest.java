/*
 * Holds an HTTP request's method, URL, body and content type, and can be passed between Android
 * components as a Parcelable.
 */
package com.payu.custombrowser.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpRequest implements Parcelable {
    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String url;
    public String body;
    public String contentType;
    public String method;
    /**
     * Reads fields in the order writeToParcel writes them: method, url, body, contentType.
     * Changing one order without the other would put values into the wrong fields.
     */
    public HttpRequest(Parcel in) {
        method = in.readString();
        url = in.readString();
        body = in.readString();
        contentType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(url);
        dest.writeString(body);
        dest.writeString(contentType);
    }

    /**
     * Android uses this static CREATOR to rebuild HttpRequest objects and arrays from a Parcel.
     */
    public static final Creator<HttpRequest> CREATOR = new Creator<HttpRequest>() {
        @Override
        public HttpRequest createFromParcel(Parcel in) {
            return new HttpRequest(in);
        }

        @Override
        public HttpRequest[] newArray(int size) {
            return new HttpRequest[size];
        }
    };
    /**
     * Defaults to a GET with a form-urlencoded content type. url and body stay null until they are
     * set.
     */
    public HttpRequest(){
        method = "GET";
        contentType = "application/x-www-form-urlencoded";
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
