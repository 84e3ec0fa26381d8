/*
 * Carries one account's recharge amounts, balance, pack and pay-later details, plus a nested list
 * of FriendsPackageInfo, and implements Parcelable so it can be passed between Android components.
 * writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence, so the two must always change
 * together. @Keep stops code shrinking from removing the class, which matters because the
 * framework looks up CREATOR by reflection.
 */
package com.zenderia.infinity.modals.customer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FriendsDetails implements Parcelable {
	private String smsID;
	private String vcNo, email, rtn, lastRechargeDate;
	/**
	 * The amounts are doubles while accountBalance is text, so a caller must parse the balance
	 * before doing arithmetic with it.
	 */
	private double lastRechargeAmount, monthlyRechargeAmount;
	private String accountBalance;
	private double totalAmount;
	/**
	 * PLAvailedDays and PayLaterServiceChargeWithTax start non-null on a new instance, but a
	 * setter or a parcel read can still leave them null.
	 */
	private String packName, packageId, PLAvailedDays = "", PayLaterServiceChargeWithTax = "";
	private double payLaterAmountWithTax = 0, monthlySubscriptionAmount = 0;
	private List<FriendsPackageInfo> friendsPackageInfoList;

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getEmail() {
		return email;
	}

	public List<FriendsPackageInfo> getFriendsPackageInfoList() {
		return friendsPackageInfoList;
	}

	public double getLastRechargeAmount() {
		return lastRechargeAmount;
	}

	public String getLastRechargeDate() {
		return lastRechargeDate;
	}

	public double getMonthlyRechargeAmount() {
		return monthlyRechargeAmount;
	}

	public double getMonthlySubscriptionAmount() {
		return monthlySubscriptionAmount;
	}

	public String getPLAvailedDays() {
		return PLAvailedDays;
	}

	public String getPackName() {
		return packName;
	}

	public String getPackageId() {
		return packageId;
	}

	public double getPayLaterAmountWithTax() {
		return payLaterAmountWithTax;
	}

	public String getPayLaterServiceChargeWithTax() {
		return PayLaterServiceChargeWithTax;
	}

	public String getRtn() {
		return rtn;
	}

	public String getSmsID() {
		return smsID;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public String getVcNo() {
		return vcNo;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFriendsPackageInfoList(List<FriendsPackageInfo> friendsPackageInfoList) {
		this.friendsPackageInfoList = friendsPackageInfoList;
	}

	public void setLastRechargeAmount(double lastRechargeAmount) {
		this.lastRechargeAmount = lastRechargeAmount;
	}

	public void setLastRechargeDate(String lastRechargeDate) {
		this.lastRechargeDate = lastRechargeDate;
	}

	public void setMonthlyRechargeAmount(double monthlyRechargeAmount) {
		this.monthlyRechargeAmount = monthlyRechargeAmount;
	}

	public void setMonthlySubscriptionAmount(double monthlySubscriptionAmount) {
		this.monthlySubscriptionAmount = monthlySubscriptionAmount;
	}

	public void setPLAvailedDays(String PLAvailedDays) {
		this.PLAvailedDays = PLAvailedDays;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPayLaterAmountWithTax(double payLaterAmountWithTax) {
		this.payLaterAmountWithTax = payLaterAmountWithTax;
	}

	public void setPayLaterServiceChargeWithTax(String payLaterServiceChargeWithTax) {
		// No this. qualifier is needed here because the field name is capitalised and the
		// parameter's is not, so the two names differ.
		PayLaterServiceChargeWithTax = payLaterServiceChargeWithTax;
	}

	public void setRtn(String rtn) {
		this.rtn = rtn;
	}

	public void setSmsID(String smsID) {
		this.smsID = smsID;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setVcNo(String vcNo) {
		this.vcNo = vcNo;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is five strings, two doubles, one string, one double, four strings, two
		// doubles, then the list; the constructor must read the same types in the same order.
		dest.writeString(this.smsID);
		dest.writeString(this.vcNo);
		dest.writeString(this.email);
		dest.writeString(this.rtn);
		dest.writeString(this.lastRechargeDate);
		dest.writeDouble(this.lastRechargeAmount);
		dest.writeDouble(this.monthlyRechargeAmount);
		dest.writeString(this.accountBalance);
		dest.writeDouble(this.totalAmount);
		dest.writeString(this.packName);
		dest.writeString(this.packageId);
		dest.writeString(this.PLAvailedDays);
		dest.writeString(this.PayLaterServiceChargeWithTax);
		dest.writeDouble(this.payLaterAmountWithTax);
		dest.writeDouble(this.monthlySubscriptionAmount);
		// For a null list, writeTypedList writes a length of -1, which createTypedArrayList reads
		// back as null, so a missing list comes back as null rather than empty.
		dest.writeTypedList(this.friendsPackageInfoList);
	}

	/**
	 * No-argument constructor for building an instance by hand and filling it through the setters.
	 */
	public FriendsDetails() {
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them. If, say, the readDouble for
	 * lastRechargeAmount were moved before lastRechargeDate, every later value would be read from
	 * the wrong position and come back wrong.
	 */
	protected FriendsDetails(Parcel in) {
		this.smsID = in.readString();
		this.vcNo = in.readString();
		this.email = in.readString();
		this.rtn = in.readString();
		this.lastRechargeDate = in.readString();
		this.lastRechargeAmount = in.readDouble();
		this.monthlyRechargeAmount = in.readDouble();
		this.accountBalance = in.readString();
		this.totalAmount = in.readDouble();
		this.packName = in.readString();
		this.packageId = in.readString();
		this.PLAvailedDays = in.readString();
		this.PayLaterServiceChargeWithTax = in.readString();
		this.payLaterAmountWithTax = in.readDouble();
		this.monthlySubscriptionAmount = in.readDouble();
		// Rebuilding each element requires FriendsPackageInfo.CREATOR, so that class must itself
		// be Parcelable, with matching write and read orders.
		this.friendsPackageInfoList = in.createTypedArrayList(FriendsPackageInfo.CREATOR);
	}

	/**
	 * The Android framework looks up this public static CREATOR to rebuild instances;
	 * createFromParcel delegates to the protected constructor, and newArray only allocates an
	 * empty array of the requested size.
	 */
	public static final Parcelable.Creator<FriendsDetails> CREATOR = new Parcelable.Creator<FriendsDetails>() {
		@Override
		public FriendsDetails createFromParcel(Parcel source) {
			return new FriendsDetails(source);
		}

		@Override
		public FriendsDetails[] newArray(int size) {
			return new FriendsDetails[size];
		}
	};
}
