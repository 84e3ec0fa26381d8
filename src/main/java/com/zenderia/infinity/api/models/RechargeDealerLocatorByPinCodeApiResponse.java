/*
 * Maps a dealer-locator reply (response header, code, message and a list of Datum dealer rows) and
 * lets it travel between Android components as a Parcelable. JSON mapping fills the fields by
 * their keys, while writeToParcel and the Parcel constructors copy them field by field. Each
 * constructor must read values in exactly the order its writeToParcel writes them. responseHeader
 * is never written, so it is null after a parcel round trip.
 */
package com.zenderia.infinity.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeDealerLocatorByPinCodeApiResponse implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<RechargeDealerLocatorByPinCodeApiResponse> CREATOR = new Creator<RechargeDealerLocatorByPinCodeApiResponse>() {
        @Override
        public RechargeDealerLocatorByPinCodeApiResponse createFromParcel(Parcel in) {
            return new RechargeDealerLocatorByPinCodeApiResponse(in);
        }

        @Override
        public RechargeDealerLocatorByPinCodeApiResponse[] newArray(int size) {
            return new RechargeDealerLocatorByPinCodeApiResponse[size];
        }
    };

    /**
     * Typed Object so any JSON shape fits; only the object JSON mapping builds holds it.
     */
    @Expose
    @SerializedName("responseHeader")
    private Object responseHeader;

    @Expose
    @SerializedName("responseCode")
    private long responseCode;

    @Expose
    @SerializedName("responseMessage")
    private String responseMessage;

    @Expose
    @SerializedName("data")
    private List<RechargeDealerLocatorByPinCodeApiResponse.Datum> data;

    /**
     * There is no no-arg constructor and Gson cannot call this one, so Gson allocates parsed
     * instances without running any constructor; field initializers added later would not apply to
     * parsed objects.
     */
    protected RechargeDealerLocatorByPinCodeApiResponse(Parcel in) {
        responseCode = in.readLong();
        responseMessage = in.readString();
        // A null list written by writeTypedList comes back as null rather than empty, so a null
        // data list stays null across the round trip.
        data = in.createTypedArrayList(Datum.CREATOR);
    }

    public List<Datum> getData() {
        return data;
    }

    public long getResponseCode() {
        return responseCode;
    }

    public Object getResponseHeader() {
        return responseHeader;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(responseCode);
        dest.writeString(responseMessage);
        // Must stay the last write so it lines up with createTypedArrayList in the constructor; a
        // new field needs its write and read at the same position in both.
        dest.writeTypedList(data);
    }

    /**
     * One dealer row, parcelled through its own CREATOR, which the outer list write and read rely
     * on.
     */
    public static class Datum implements Parcelable {

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        @Expose
        @SerializedName("cityDivideID")
        private long cityDivideID;

        @Expose
        @SerializedName("cityDivideName")
        private String cityDivideName;

        @Expose
        @SerializedName("rowID")
        private long rowID;

        @Expose
        @SerializedName("dealerID")
        private long dealerID;

        @Expose
        @SerializedName("dealerName")
        private String dealerName;

        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("stateID")
        private long stateID;

        @Expose
        @SerializedName("stateName")
        private String stateName;

        @Expose
        @SerializedName("districtID")
        private long districtID;

        @Expose
        @SerializedName("districtName")
        private String districtName;

        @Expose
        @SerializedName("cityID")
        private long cityID;

        @Expose
        @SerializedName("cityName")
        private String cityName;

        @Expose
        @SerializedName("pinID")
        private long pinID;

        @Expose
        @SerializedName("pinCode")
        private String pinCode;

        @Expose
        @SerializedName("mobile")
        private String mobile;

        /**
         * The JSON key date_Time, with its underscore, is mapped to dateTime, and the value stays
         * a raw string.
         */
        @Expose
        @SerializedName("date_Time")
        private String dateTime;

        @Expose
        @SerializedName("isActive")
        private long isActive;

        /**
         * latitude and longitude stay 0.0 when their key is missing or null; 0.0 is also a valid
         * coordinate, so absence can't be told apart from a real zero.
         */
        @Expose
        @SerializedName("latitude")
        private double latitude;

        @Expose
        @SerializedName("longitude")
        private double longitude;

        @Expose
        @SerializedName("contactPerson")
        private String contactPerson;

        @Expose
        @SerializedName("operationTypeID")
        private long operationTypeID;

        /**
         * Reads 21 values in the fixed sequence writeToParcel uses: rowID first, cityDivideID and
         * cityDivideName last, even though those two are declared first. Reading a long where a
         * string was written would shift every later field.
         */
        protected Datum(Parcel in) {
            rowID = in.readLong();
            dealerID = in.readLong();
            dealerName = in.readString();
            address = in.readString();
            stateID = in.readLong();
            stateName = in.readString();
            districtID = in.readLong();
            districtName = in.readString();
            cityID = in.readLong();
            cityName = in.readString();
            pinID = in.readLong();
            pinCode = in.readString();
            mobile = in.readString();
            dateTime = in.readString();
            isActive = in.readLong();
            latitude = in.readDouble();
            longitude = in.readDouble();
            contactPerson = in.readString();
            operationTypeID = in.readLong();
            cityDivideID = in.readLong();
            cityDivideName = in.readString();
        }

        public String getAddress() {
            return address;
        }

        public long getCityDivideID() {
            return cityDivideID;
        }

        public String getCityDivideName() {
            return cityDivideName;
        }

        public long getCityID() {
            return cityID;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getDateTime() {
            return dateTime;
        }

        public long getDealerID() {
            return dealerID;
        }

        public String getDealerName() {
            return dealerName;
        }

        public long getDistrictID() {
            return districtID;
        }

        public String getDistrictName() {
            return districtName;
        }

        public long getIsActive() {
            return isActive;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getMobile() {
            return mobile;
        }

        public long getOperationTypeID() {
            return operationTypeID;
        }

        public String getPinCode() {
            return pinCode;
        }

        public long getPinID() {
            return pinID;
        }

        public long getRowID() {
            return rowID;
        }

        public long getStateID() {
            return stateID;
        }

        public String getStateName() {
            return stateName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(rowID);
            dest.writeLong(dealerID);
            dest.writeString(dealerName);
            dest.writeString(address);
            dest.writeLong(stateID);
            dest.writeString(stateName);
            dest.writeLong(districtID);
            dest.writeString(districtName);
            dest.writeLong(cityID);
            dest.writeString(cityName);
            dest.writeLong(pinID);
            dest.writeString(pinCode);
            dest.writeString(mobile);
            dest.writeString(dateTime);
            dest.writeLong(isActive);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(contactPerson);
            dest.writeLong(operationTypeID);
            dest.writeLong(cityDivideID);
            dest.writeString(cityDivideName);
        }
    }
}
