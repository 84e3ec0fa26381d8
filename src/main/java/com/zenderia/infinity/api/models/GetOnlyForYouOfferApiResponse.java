/*
 * Holds the parsed reply of an offers call: a top-level error code and message, plus a list of
 * Result records, one per offer row, each with offer, pricing, recharge and eligibility columns.
 * The @SerializedName keys tie each private field to a JSON key, so Java field names can change
 * but the key strings must match the server's JSON exactly, including case and spelling. Apart
 * from setShortPaytermflag, the classes expose only getters, so the objects are read-only after
 * parsing.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * errorCode and errorMsg arrive beside result; a missing ErrorCode key leaves errorCode at 0, the
 * same value an explicit 0 gives, so absence and zero can't be told apart here.
 */
public class GetOnlyForYouOfferApiResponse {

    /**
     * Read as a long: Gson accepts 1 or 1.0 but fails the whole parse on a fractional value such
     * as 1.5 rather than truncating it.
     */
    @Expose
    @SerializedName("ErrorCode")
    private long errorCode;

    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;

    /**
     * Stays null when the Result key is missing or null, and becomes an empty list for [], so
     * callers must handle both before iterating.
     */
    @Expose
    @SerializedName("Result")
    private List<Result> result;

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One offer row. Fields declared as Object keep whatever JSON type arrives: with Gson's
     * default mapping a string becomes String, a number Double, an object a LinkedTreeMap and an
     * array an ArrayList, so check the runtime type before casting.
     */
    public static class Result {

        /**
         * schemeID, areaID, shortPaytermflag and packageID are int, so a value above 2147483647
         * fails the parse instead of wrapping around.
         */
        @Expose
        @SerializedName("SchemeID")
        private int schemeID;

        @Expose
        @SerializedName("OfferType")
        private String offerType;

        @Expose
        @SerializedName("AreaID")
        private int areaID;

        @Expose
        @SerializedName("OfferText")
        private String offerText;

        @Expose
        @SerializedName("ShortPaytermflag")
        private int shortPaytermflag;

        @Expose
        @SerializedName("Caveats")
        private String caveats;

        @Expose
        @SerializedName("SMSText")
        private String sMSText;

        /**
         * Because this is Object, a JSON number 42 arrives as the Double 42.0, and toString on it
         * gives "42.0", not "42".
         */
        @Expose
        @SerializedName("MobileNo")
        private Object mobileNo;

        /**
         * sMSID and the other double ID fields accept integral and fractional numbers alike;
         * integers up to 2^53 are held exactly, and String.valueOf(1234.0) prints "1234.0", so
         * format before showing or sending one as text.
         */
        @Expose
        @SerializedName("SMSID")
        private double sMSID;

        @Expose
        @SerializedName("VCNo")
        private Object vCNo;

        @Expose
        @SerializedName("SourceType")
        private Object sourceType;

        @Expose
        @SerializedName("CreatedOn")
        private String createdOn;

        @Expose
        @SerializedName("UpdateID")
        private double updateID;

        @Expose
        @SerializedName("RequestID")
        private double requestID;

        @Expose
        @SerializedName("AlacarteUpdateID")
        private double alacarteUpdateID;

        /**
         * For this and the other primitive fields, a JSON null or a missing key leaves the default
         * 0, because Gson does not assign null to a primitive field.
         */
        @Expose
        @SerializedName("Utility")
        private long utility;

        @Expose
        @SerializedName("AlacarteUtility")
        private long alacarteUtility;

        @Expose
        @SerializedName("SourceFlag")
        private Object sourceFlag;

        @Expose
        @SerializedName("Source")
        private Object source;

        @Expose
        @SerializedName("Remarks")
        private Object remarks;

        @Expose
        @SerializedName("AutoPLOptFlag")
        private long autoPLOptFlag;

        @Expose
        @SerializedName("ProcessID")
        private long processID;

        @Expose
        @SerializedName("DownloadDone")
        private long downloadDone;

        /**
         * The key RecieptID is matched letter for letter; a server key spelt differently would be
         * ignored and leave 0.
         */
        @Expose
        @SerializedName("RecieptID")
        private double recieptID;

        @Expose
        @SerializedName("ChequeNo")
        private Object chequeNo;

        @Expose
        @SerializedName("RechargeDate")
        private String rechargeDate;

        /**
         * amount, price and the other money fields are binary doubles: 0.1 + 0.2 gives
         * 0.30000000000000004, so sums built from them need rounding before display or comparison.
         */
        @Expose
        @SerializedName("Amount")
        private double amount;

        @Expose
        @SerializedName("UserID")
        private long userID;

        @Expose
        @SerializedName("Price")
        private double price;

        @Expose
        @SerializedName("PLSubscriptionAmt")
        private double pLSubscriptionAmt;

        @Expose
        @SerializedName("PackageCategory")
        private Object packageCategory;

        @Expose
        @SerializedName("PLTaxAmt")
        private double pLTaxAmt;

        @Expose
        @SerializedName("PriceWithTax")
        private double priceWithTax;

        @Expose
        @SerializedName("RequestDate")
        private String requestDate;

        @Expose
        @SerializedName("NCF_Price")
        private double nCFPrice;

        @Expose
        @SerializedName("PackFrom")
        private Object packFrom;

        @Expose
        @SerializedName("NCF_PriceWithTax")
        private double nCFPriceWithTax;

        @Expose
        @SerializedName("PackTo")
        private Object packTo;

        /**
         * Totals are taken as sent; nothing here recomputes TotalPrice or TotalPriceWithTax from
         * price, PLTaxAmt or the NCF fields, or checks that they agree.
         */
        @Expose
        @SerializedName("TotalPrice")
        private double totalPrice;

        @Expose
        @SerializedName("CashBackAmount")
        private long cashBackAmount;

        @Expose
        @SerializedName("TotalPriceWithTax")
        private double totalPriceWithTax;

        /**
         * cashBackDate and the other String dates stay raw server text with no parsing or
         * time-zone handling, and ValidityStartDate and ValidityEndDate are Object, so they may
         * not be strings at all.
         */
        @Expose
        @SerializedName("CashBackDate")
        private String cashBackDate;

        @Expose
        @SerializedName("HDCount")
        private long hDCount;

        @Expose
        @SerializedName("OfferStatus")
        private Object offerStatus;

        @Expose
        @SerializedName("SDCount")
        private long sDCount;

        @Expose
        @SerializedName("AdvanceRequestID")
        private long advanceRequestID;

        @Expose
        @SerializedName("TotalChannelCount")
        private long totalChannelCount;

        @Expose
        @SerializedName("TokenNo")
        private double tokenNo;

        @Expose
        @SerializedName("TotalPackagePriceWithoutTax")
        private double totalPackagePriceWithoutTax;

        @Expose
        @SerializedName("ActivationID")
        private double activationID;

        @Expose
        @SerializedName("TotalPackagePriceWithTax")
        private double totalPackagePriceWithTax;

        @Expose
        @SerializedName("VoucherNo")
        private Object voucherNo;

        @Expose
        @SerializedName("RowID")
        private long rowID;

        @Expose
        @SerializedName("ActivationDate")
        private String activationDate;

        @Expose
        @SerializedName("OfferName")
        private String offerName;

        @Expose
        @SerializedName("AcquisitionExpiredOn")
        private String acquisitionExpiredOn;

        /**
         * isOfferAvailed, isEligible, isHighlighted and isTG90DaEligible are numeric, not boolean:
         * a JSON true or false under these keys fails the parse, and a missing key reads as 0.
         */
        @Expose
        @SerializedName("IsOfferAvailed")
        private long isOfferAvailed;

        @Expose
        @SerializedName("ModifiedSource")
        private Object modifiedSource;

        @Expose
        @SerializedName("IsEligible")
        private long isEligible;

        @Expose
        @SerializedName("RequiredZone")
        private Object requiredZone;

        @Expose
        @SerializedName("USP")
        private Object uSP;

        @Expose
        @SerializedName("RequiredAdvpack")
        private Object requiredAdvpack;

        @Expose
        @SerializedName("TermCondition")
        private Object termCondition;

        @Expose
        @SerializedName("RequiredAdvHDAddOnPack")
        private Object requiredAdvHDAddOnPack;

        @Expose
        @SerializedName("EligibleCritria")
        private Object eligibleCritria;

        @Expose
        @SerializedName("DealerSMSText")
        private String dealerSMSText;

        @Expose
        @SerializedName("ValidityStartDate")
        private Object validityStartDate;

        /**
         * This key and isTG90DaEligible start lower-case while most keys here start upper-case;
         * Gson matches keys case-sensitively, so IsHighlighted in the JSON would be ignored and
         * leave 0.
         */
        @Expose
        @SerializedName("isHighlighted")
        private long isHighlighted;

        @Expose
        @SerializedName("ValidityEndDate")
        private Object validityEndDate;

        @Expose
        @SerializedName("Process")
        private Object process;

        @Expose
        @SerializedName("Scripts")
        private Object scripts;

        @Expose
        @SerializedName("isTG90DaEligible")
        private long isTG90DaEligible;

        @Expose
        @SerializedName("BenefitAmount")
        private double benefitAmount;

        @Expose
        @SerializedName("ImportantNote")
        private Object importantNote;

        @Expose
        @SerializedName("PackChange")
        private long packChange;

        @Expose
        @SerializedName("OfferChargeId")
        private double offerChargeId;

        @Expose
        @SerializedName("DealerBenefit")
        private long dealerBenefit;

        @Expose
        @SerializedName("BenefitDays")
        private long benefitDays;

        @Expose
        @SerializedName("PackageID")
        private int packageID;

        /**
         * The null initializer only takes effect when Gson builds the object through the implicit
         * no-arg constructor; a missing or null key also leaves null, and each element follows the
         * Object mapping above, so a JSON object element becomes a LinkedTreeMap.
         */
        @Expose
        @SerializedName("BOSubsOffer")
        private List<Object> bOSubsOffer = null;

        @Expose
        @SerializedName("BOUpgradeOffer")
        private List<Object> bOUpgradeOffer = null;

        public String getAcquisitionExpiredOn() {
            return acquisitionExpiredOn;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public double getActivationID() {
            return activationID;
        }

        public long getAdvanceRequestID() {
            return advanceRequestID;
        }

        public double getAlacarteUpdateID() {
            return alacarteUpdateID;
        }

        public long getAlacarteUtility() {
            return alacarteUtility;
        }

        public double getAmount() {
            return amount;
        }

        public int getAreaID() {
            return areaID;
        }

        public long getAutoPLOptFlag() {
            return autoPLOptFlag;
        }

        public double getBenefitAmount() {
            return benefitAmount;
        }

        public long getBenefitDays() {
            return benefitDays;
        }

        public long getCashBackAmount() {
            return cashBackAmount;
        }

        public String getCashBackDate() {
            return cashBackDate;
        }

        public String getCaveats() {
            return caveats;
        }

        public Object getChequeNo() {
            return chequeNo;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public long getDealerBenefit() {
            return dealerBenefit;
        }

        public String getDealerSMSText() {
            return dealerSMSText;
        }

        public long getDownloadDone() {
            return downloadDone;
        }

        public Object getEligibleCritria() {
            return eligibleCritria;
        }

        public Object getImportantNote() {
            return importantNote;
        }

        public long getIsEligible() {
            return isEligible;
        }

        public long getIsHighlighted() {
            return isHighlighted;
        }

        public long getIsOfferAvailed() {
            return isOfferAvailed;
        }

        public long getIsTG90DaEligible() {
            return isTG90DaEligible;
        }

        public Object getMobileNo() {
            return mobileNo;
        }

        public Object getModifiedSource() {
            return modifiedSource;
        }

        public double getOfferChargeId() {
            return offerChargeId;
        }

        public String getOfferName() {
            return offerName;
        }

        public Object getOfferStatus() {
            return offerStatus;
        }

        public String getOfferText() {
            return offerText;
        }

        public String getOfferType() {
            return offerType;
        }

        public long getPackChange() {
            return packChange;
        }

        public Object getPackFrom() {
            return packFrom;
        }

        public Object getPackTo() {
            return packTo;
        }

        public Object getPackageCategory() {
            return packageCategory;
        }

        public int getPackageID() {
            return packageID;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceWithTax() {
            return priceWithTax;
        }

        public Object getProcess() {
            return process;
        }

        public long getProcessID() {
            return processID;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public double getRecieptID() {
            return recieptID;
        }

        public Object getRemarks() {
            return remarks;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public double getRequestID() {
            return requestID;
        }

        public Object getRequiredAdvHDAddOnPack() {
            return requiredAdvHDAddOnPack;
        }

        public Object getRequiredAdvpack() {
            return requiredAdvpack;
        }

        public Object getRequiredZone() {
            return requiredZone;
        }

        public long getRowID() {
            return rowID;
        }

        public int getSchemeID() {
            return schemeID;
        }

        public Object getScripts() {
            return scripts;
        }

        public int getShortPaytermflag() {
            return shortPaytermflag;
        }

        public Object getSource() {
            return source;
        }

        public Object getSourceFlag() {
            return sourceFlag;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public Object getTermCondition() {
            return termCondition;
        }

        public double getTokenNo() {
            return tokenNo;
        }

        public long getTotalChannelCount() {
            return totalChannelCount;
        }

        public double getTotalPackagePriceWithTax() {
            return totalPackagePriceWithTax;
        }

        public double getTotalPackagePriceWithoutTax() {
            return totalPackagePriceWithoutTax;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalPriceWithTax() {
            return totalPriceWithTax;
        }

        public double getUpdateID() {
            return updateID;
        }

        public long getUserID() {
            return userID;
        }

        public long getUtility() {
            return utility;
        }

        public Object getValidityEndDate() {
            return validityEndDate;
        }

        public Object getValidityStartDate() {
            return validityStartDate;
        }

        public Object getVoucherNo() {
            return voucherNo;
        }

        /**
         * Returns the field's own list reference, not a copy, so a caller that changes it changes
         * what every holder of this Result sees.
         */
        public List<Object> getbOSubsOffer() {
            return bOSubsOffer;
        }

        public List<Object> getbOUpgradeOffer() {
            return bOUpgradeOffer;
        }

        public long gethDCount() {
            return hDCount;
        }

        public double getnCFPrice() {
            return nCFPrice;
        }

        public double getnCFPriceWithTax() {
            return nCFPriceWithTax;
        }

        public double getpLSubscriptionAmt() {
            return pLSubscriptionAmt;
        }

        public double getpLTaxAmt() {
            return pLTaxAmt;
        }

        public long getsDCount() {
            return sDCount;
        }

        public double getsMSID() {
            return sMSID;
        }

        public String getsMSText() {
            return sMSText;
        }

        public Object getuSP() {
            return uSP;
        }

        public Object getvCNo() {
            return vCNo;
        }

        /**
         * The only setter in the file: it overwrites the parsed flag in place, and every other
         * reference to the same Result sees the new value.
         */
        public void setShortPaytermflag(int shortPaytermflag) {
            this.shortPaytermflag = shortPaytermflag;
        }
    }
}
