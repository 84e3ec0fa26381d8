/*
 * Names nine remote operations (customer and recharge lookups, login, mobile OTP and verification)
 * and exposes them as a kotlin EnumEntries list built once from values().
 */
package com.zenderia.infinity.network;

public enum ApiMethod {
    GetRechargeDetailsByCustomerIDWithResponseID,
    GetCustomerWithRoomDetailsByCustomerIDWithResponseID,
    GetCustomerWithRoomDetailsByRTNWithResponseID,
    GetCustomerWithRoomDetailsBySCNumberWithResponseID,
    LoginInfinity,
    MobileOtp,
    MobileRtnExist,
    MobileVerify,
    MobileLoginOtp;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
