/*
 * Stores the signed-in user's account, address, pricing, URL and app-state values as strings in
 * the private "USER_PREFS" SharedPreferences file, with one getter and setter per key. The
 * password is the exception: it goes to the EncryptedPrefs singleton instead. One editor is
 * created per instance and reused by every setter, and each setter commits synchronously. Getters
 * default to either "" or null depending on the key. Two getter/setter pairs share the "json" key.
 */
package zenderia.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenderia.infinity.enc.EncryptedPrefs;

import org.json.JSONArray;

public class SignInStatus {
	private SharedPreferences appSharedPrefs;
	/**
	 * Created once in the constructor and shared by all setters; each setter commits its own put,
	 * so no change waits on a later call.
	 */
	private SharedPreferences.Editor prefsEditor;

	// Constructor
	public SignInStatus(Context context) {
		// MODE_PRIVATE keeps the file to this app, and every instance built with the same name
		// reads and writes the same file.
		this.appSharedPrefs = context.getSharedPreferences("USER_PREFS",
				Context.MODE_PRIVATE);
		this.prefsEditor = appSharedPrefs.edit();
	}

	public void setDeviceToken(String dt) {
		prefsEditor.putString("device_token", dt);

		prefsEditor.commit();
	}
	/**
	 * Returns "" when never set, while several other getters such as getRememberStatus return
	 * null.
	 */
	public String getUserEmail() {
		return appSharedPrefs.getString("user_Email", "");
	}

	/**
	 * The password never goes into USER_PREFS, so clearing that file alone does not remove it.
	 */
	public String getUserPassword() {
		return EncryptedPrefs.INSTANCE.readValue("user_Password");
	}

	/**
	 * The email goes to the plain file and the password to the encrypted store; the commit below
	 * covers only the email.
	 */
	public void setUserDetails(String vUsername, String vPassword) {
		prefsEditor.putString("user_Email", vUsername);
		EncryptedPrefs.INSTANCE.writeValue("user_Password", vPassword);

		prefsEditor.commit();
	}

	public String getRememberStatus() {
		return appSharedPrefs.getString("Remember", null);
	}

	public void setRememberStatus(String vRemember) {
		prefsEditor.putString("Remember", vRemember).commit();
	}

	public String getLogoutStatus() {
		return appSharedPrefs.getString("Logout", null);
	}

	public void setLogoutStatus(String vLogout) {
		prefsEditor.putString("Logout", vLogout).commit();
	}

	public String getUserId() {
		return appSharedPrefs.getString("user_id", "");
	}

	public void setDueDate(String vDueDate){

		prefsEditor.putString("DueDate", vDueDate).commit();
	}

	public String getDueDate(){
		String due =appSharedPrefs.getString("DueDate", "");
		// The match is anywhere in the text, so any stored value containing 0001 becomes "NA". A
		// missing key gives "", which is returned as is.
		if (due.contains("0001")){
			return "NA";
		}else{
			return due;
		}

	}

	public void setUserId(String vUserId) {
		prefsEditor.putString("user_id", vUserId).commit();
	}

	public String getFinancialAccountId() {
		return appSharedPrefs.getString("FinancialAccountId", "");
	}

	public void setFinancialAccountId(String vFinancialAccountId) {
		prefsEditor.putString("FinancialAccountId", vFinancialAccountId)
				.commit();
	}

	public String getPostalCode() {
		return appSharedPrefs.getString("PostalCode", "");
	}

	public void setPostalCode(String vPostalCode) {
		prefsEditor.putString("PostalCode", vPostalCode).commit();
	}

	public String getUserEmailId() {
		return appSharedPrefs.getString("user_email_id", "");
	}

	public void setUserEmailId(String vUserEmailId) {
		prefsEditor.putString("user_email_id", vUserEmailId).commit();
	}

	public String getUserName() {
		return appSharedPrefs.getString("user_name", "");
	}

	public void setUserName(String vUserName) {
		prefsEditor.putString("user_name", vUserName).commit();
	}

	public String getUserBalance() {
		// Every '-' is removed, so a stored "-25.50" comes back as "25.50"; the stored value keeps
		// its sign.
		return appSharedPrefs.getString("user_balance", "").replace("-", "");
	}

	public void setUserBalance(String vUserBalance) {
		prefsEditor.putString("user_balance", vUserBalance).commit();
	}

	public String getUserExpDate() {
		return appSharedPrefs.getString("user_exp", "");
	}

	public void setUserExpDate(String vUserExp) {
		prefsEditor.putString("user_exp", vUserExp).commit();
	}

	public String getUserProductId() {
		return appSharedPrefs.getString("user_ProductId", "");
	}

	public void setUserProductId(String vProductId) {
		prefsEditor.putString("user_ProductId", vProductId).commit();
	}

	public String getUserProductName() {
		return appSharedPrefs.getString("user_ProductName", "");
	}

	public void setUserProductName(String vProductName) {
		prefsEditor.putString("user_ProductName", vProductName).commit();
	}

	public String getAppRun() {
		return appSharedPrefs.getString("appRun", null);
	}

	public void setAppRun(String vLogout) {
		prefsEditor.putString("appRun", vLogout).commit();
	}


	public void deleteSharedPref() {

     // clear() empties the whole USER_PREFS file, including keys written through other instances.
     // The password lives in EncryptedPrefs and must be removed separately.
     prefsEditor.clear().commit();
     EncryptedPrefs.INSTANCE.removeValue("user_Password");
	}


	public String getUserisMirror() {
		return appSharedPrefs.getString("isMirror", null);
	}

	public void setUserisMirror(String vLRTN) {
		prefsEditor.putString("isMirror", vLRTN).commit();
	}


	public String getUserRTN1() {
		return appSharedPrefs.getString("RTN1", null);
	}

	public void setUserRTN1(String vLRTN) {
		prefsEditor.putString("RTN1", vLRTN).commit();
	}


	public String getUserRTN2() {
		return appSharedPrefs.getString("RTN2", null);
	}

	public void setUserRTN2(String vLRTN) {
		prefsEditor.putString("RTN2", vLRTN).commit();
	}

	public String getUsersCNumberField() {
		return appSharedPrefs.getString("user_sCNumberField", null);
	}

	public void setUsersCNumberField(String vUSONF) {
		prefsEditor.putString("user_sCNumberField", vUSONF).commit();
	}

	public String getDateofBirth() {
		return appSharedPrefs.getString("dob", null);
	}

	public void setDateofBirth(String vUSONF) {
		prefsEditor.putString("dob", vUSONF).commit();
	}

	public String getUserInternetUserIs() {
		return appSharedPrefs.getString("mail", null);
	}

	public void setUserInternetUserIs(String vUserType) {
		prefsEditor.putString("mail", vUserType).commit();
	}


	public String getBaseRoomName() {
		return appSharedPrefs.getString("BaseRoom", null);
	}

	public void setBaseRoomName(String vBaseRoom) {
		prefsEditor.putString("BaseRoom", vBaseRoom).commit();
	}




	public String getStreet() {
		return appSharedPrefs.getString("Street", null);
	}

	public void setStreet(String vStreet) {
		prefsEditor.putString("Street", vStreet).commit();
	}



	public String getSmallCity() {
		return appSharedPrefs.getString("SmallCity", null);
	}

	public void setSmallCity(String vSmallCity) {
		prefsEditor.putString("SmallCity", vSmallCity).commit();
	}


	public String getBigCity() {
		return appSharedPrefs.getString("BigCity", null);
	}

	public void setBigCity(String vBigCity) {
		prefsEditor.putString("BigCity", vBigCity).commit();
	}


	public String getState() {
		return appSharedPrefs.getString("State", null);
	}

	public void setState(String vState) {
		prefsEditor.putString("State", vState).commit();
	}


	public String getException() {
		return appSharedPrefs.getString("Exception", null);
	}

	public void setException(String vException) {
		prefsEditor.putString("Exception", vException).commit();
	}
	
	
	/**
	 * Returns the raw JSON text, or null when unset. It shares the "json" key with
	 * getMyD2hRoomListJsonArray, so both getters return whatever was written last.
	 */
	public String getMyD2hJsonArray() {
		return appSharedPrefs.getString("json" , null);
	}

	public void setMyD2hJsonArray(JSONArray vJsonArray) {
		// toString() is called on the argument, so a null array throws here. Writing replaces any
		// value stored by setMyD2hRoomListJsonArray.
		prefsEditor.putString("json" , vJsonArray.toString()).commit();
	}
	

	public String getMyD2hRoomListJsonArray() {
		return appSharedPrefs.getString("json" , null);
	}

	public void setMyD2hRoomListJsonArray(JSONArray vJsonArray) {
		// Uses the same "json" key as setMyD2hJsonArray, so each setter overwrites the other's
		// array.
		prefsEditor.putString("json" , vJsonArray.toString()).commit();
	}
	
	
	
	
	
	
	
	public String getLastRefreshDate() {
		return appSharedPrefs.getString("lastrun", null);
	}

	public void setLastRefreshDate(String vLastRun) {
		prefsEditor.putString("lastrun", vLastRun).commit();
	}
	
	


	public String getLastBroadcastMsgDateTime() {
		return appSharedPrefs.getString("BroadcastMsgDateTime", null);
	}

	public void setLastBroadcastMsgDateTime(String vbroadcastMsgDateTime) {
		prefsEditor.putString("BroadcastMsgDateTime", vbroadcastMsgDateTime).commit();
	}
	
	public String getLastRefreshcacheDateTime() {
		return appSharedPrefs.getString("lastrunCache", null);
	}

	public void setLastRefreshcacheDateTime(String vLastRun) {
		prefsEditor.putString("lastrunCache", vLastRun).commit();
	}
	
	
	public String getTotalAddonPrice() {
		return appSharedPrefs.getString("AddOnPrice", null);
	}

	public void setTotalAddonPrice(String vTotalAddonPrice) {
		prefsEditor.putString("AddOnPrice", vTotalAddonPrice).commit();
	}
	
	
	public String getTotalPrice() {
		return appSharedPrefs.getString("totalPrice", null);
	}

	public void setTotalPrice(String vTotalPrice) {
		prefsEditor.putString("totalPrice", vTotalPrice).commit();
	}
	
	
	public String getPackagePrice() {
		return appSharedPrefs.getString("packagePrice", null);
	}

	public void setPackagePrice(String vTotalPrice) {
		prefsEditor.putString("packagePrice", vTotalPrice).commit();
	}
	
	public String getNextRechargeDate() {
		return appSharedPrefs.getString("NextRechargeDate" , null);
	}

	public void setNextRechargeDate(String vNextRechargeDate) {
		prefsEditor.putString("NextRechargeDate", vNextRechargeDate).commit();
	}
	
	
	public String getStatus() {
		return appSharedPrefs.getString("Status", null);
	}

	public void setStatus(String vStatus) {
		prefsEditor.putString("Status", vStatus).commit();
	}
	
	public String getHD() {
		return appSharedPrefs.getString("HD", null);
	}

	public void setHD(String vHD) {
		prefsEditor.putString("HD", vHD).commit();
	}
	
	public String getSaveDeviceInfo() {
		// Unlike the other flags, this one defaults to the string "true" when unset.
		return appSharedPrefs.getString("SaveDeviceInfo", "true");
	}

	public void setSaveDeviceInfo(String vSaveDeviceInfo) {
		prefsEditor.putString("SaveDeviceInfo" , vSaveDeviceInfo).commit();
	}

	public String getFORGOT_PW_URL() {
		return appSharedPrefs.getString("FORGOT_PW_URL", null);
	}

	public void setFORGOT_PW_URL(String vSaveDeviceInfo) {
		prefsEditor.putString("FORGOT_PW_URL" , vSaveDeviceInfo).commit();
	}

	public void setMULTIROOM_CONNECTION_URL(String vSaveDeviceInfo) {
		prefsEditor.putString("MULTIROOM_CONNECTION_URL", vSaveDeviceInfo).commit();
	}

	public void setVPC_LOADING_URL(String vSaveDeviceInfo) {
		prefsEditor.putString("VPC_LOADING_URL", vSaveDeviceInfo).commit();
	}

	public void setDVR_LANDING_URL(String vSaveDeviceInfo) {
		prefsEditor.putString("DVR_LANDING_URL", vSaveDeviceInfo).commit();
	}

	public void setStreamBoxLink(String aUrl) {
		prefsEditor.putString("StreamBox" , aUrl).commit();
	}

	public String getStreamBoxLink() {
		// Defaults to "" when no link has been stored.
		return appSharedPrefs.getString("StreamBox", "");
	}

	public void CleanUserInfo(Context context) {
		// Opens the same "USER_PREFS" file through the given context with a fresh local editor
		// that shadows the field. It has the same effect as deleteSharedPref, including the
		// separate password removal.
		SharedPreferences preferences = context
				.getSharedPreferences("USER_PREFS", context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		prefsEditor.clear();
		prefsEditor.commit();
		EncryptedPrefs.INSTANCE.removeValue("user_Password");
	}

}
