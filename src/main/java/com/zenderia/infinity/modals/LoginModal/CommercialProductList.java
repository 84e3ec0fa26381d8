/*
 * Describes one commercial product entry: category and product names and ids, an agreement detail
 * id, a price, and response fields (status, result, exception text, response id, exception flag).
 * All eleven fields are Strings with plain accessors and no validation. RoomList holds arrays of
 * these and prints them through Arrays.toString, which calls this class's toString for each
 * element.
 */
package com.zenderia.infinity.modals.LoginModal;

public class CommercialProductList {
    private String Status;

    private String Result;

    /**
     * Because this field is named Exception, a simple name Exception used as an expression inside
     * this class means the field, while type positions such as a catch clause still resolve to
     * java.lang.Exception.
     */
    private String Exception;

    private String CategoryName;

    private String CategoryId;

    private String AgreementDetailId;

    private String CommercialProductId;

    private String ResponseID;

    /**
     * Price is text, not a number. Callers that add or compare prices must parse it themselves,
     * and that parsing gets null when the field was never set.
     */
    private String Price;

    /**
     * IsException is a String rather than a boolean, so any check against it is a text comparison,
     * and null is a third state beside any true or false text.
     */
    private String IsException;

    private String CommercialProductName;

    public String getAgreementDetailId() {
        return AgreementDetailId;
    }

    public void setAgreementDetailId(String AgreementDetailId) {
        this.AgreementDetailId = AgreementDetailId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCommercialProductId() {
        return CommercialProductId;
    }

    public void setCommercialProductId(String CommercialProductId) {
        this.CommercialProductId = CommercialProductId;
    }

    public String getCommercialProductName() {
        return CommercialProductName;
    }

    public void setCommercialProductName(String CommercialProductName) {
        this.CommercialProductName = CommercialProductName;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getResponseID() {
        return ResponseID;
    }

    public void setResponseID(String ResponseID) {
        this.ResponseID = ResponseID;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, and unset ones print as null, e.g.
        // "ClassPojo [Status = null, Result = null, ...]" for a fresh instance.
        return "ClassPojo [Status = " + Status + ", Result = " + Result + ", Exception = " + Exception + ", CategoryName = " + CategoryName + ", CategoryId = " + CategoryId + ", AgreementDetailId = " + AgreementDetailId + ", CommercialProductId = " + CommercialProductId + ", ResponseID = " + ResponseID + ", Price = " + Price + ", IsException = " + IsException + ", CommercialProductName = " + CommercialProductName + "]";
    }
}
