package com.zenderia.infinity.newActivity.model;

import com.google.gson.GsonBuilder;

import db.Expose;
import db.SerializedName;

import mj.ConstructorMarker;
import mj.StringUtils;

public final class EncryptedRequest {
    @SerializedName("InputData")
    @Expose
    public String inputData;

    @Override
    public String toString() {
        // Serializes this request as JSON, only the @Expose fields under their SerializedName keys,
        // instead of the usual class name and field listing.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this, EncryptedRequest.class);
    }

    public EncryptedRequest(String inputData) {
        this.inputData = inputData;
    }

    public EncryptedRequest() {
        // Mask 1 defaults the only parameter, so a no-arg instance holds an empty string in
        // inputData, not null.
        this(null, 1, null);
    }

    // Bits set in mask select the default value for the matching parameter.
    public EncryptedRequest(String inputData, int mask, ConstructorMarker marker) {
        // When bit 1 is set, the passed inputData is discarded in favour of the empty string.
        this((mask & 1) != 0 ? "" : inputData);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EncryptedRequest)) {
            return false;
        } else {
            EncryptedRequest request = (EncryptedRequest) other;
            if (!StringUtils.areEqual(this.inputData, request.inputData)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.inputData;
        // A null inputData hashes to 0, while the empty-string default hashes through
        // String.hashCode.
        return value == null ? 0 : value.hashCode();
    }
}
