/*
 * Holds one set-top box record as fourteen String fields, each read and written through its own
 * getter and setter, with toString putting every field on one line for logging. Nothing is
 * validated or converted: flags such as IsHD and IsException, identifiers and names all stay text
 * exactly as assigned, and a field that is never set stays null. The class has no serialization
 * annotations, so a reflection-based mapper would match on these capitalised field names as
 * written.
 */
package com.zenderia.infinity.modals.LoginModal;

public class SetTopBox {


    private String Name;

    private String Status;

    /**
     * This field has the same simple name as java.lang.Exception. Inside this class, a bare
     * Exception in an expression means this String field, while in a type position the name still
     * refers to the exception class.
     */
    private String Exception;

    private String DeviceId;

    private String CategoryName;

    private String CategoryId;

    private String AgreementDetailId;

    private String TechnicalProductName;

    private String CommercialProductId;

    private String Number;

    private String TechnicalProductId;

    /**
     * The exception flag is kept as text rather than a boolean, so callers compare string values;
     * nothing links it to the Exception field.
     */
    private String IsException;

    private String CommercialProductName;
    private String IsHD;

    public String getAgreementDetailId() {
        return AgreementDetailId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCommercialProductId() {
        return CommercialProductId;
    }

    public String getCommercialProductName() {
        return CommercialProductName;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getException() {
        return Exception;
    }

    public String getIsException() {
        return IsException;
    }

    public String getIsHD() {
        return IsHD;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public String getStatus() {
        return Status;
    }

    public String getTechnicalProductId() {
        return TechnicalProductId;
    }

    public String getTechnicalProductName() {
        return TechnicalProductName;
    }

    /**
     * Each setter's parameter shadows the field of the same name, which is why the assignment
     * needs the this. qualifier; without it, the parameter would only be assigned to itself.
     */
    public void setAgreementDetailId(String AgreementDetailId) {
        this.AgreementDetailId = AgreementDetailId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCommercialProductId(String CommercialProductId) {
        this.CommercialProductId = CommercialProductId;
    }

    public void setCommercialProductName(String CommercialProductName) {
        this.CommercialProductName = CommercialProductName;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public void setIsHD(String IsHD) {
        this.IsHD = IsHD;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTechnicalProductId(String TechnicalProductId) {
        this.TechnicalProductId = TechnicalProductId;
    }

    public void setTechnicalProductName(String TechnicalProductName) {
        this.TechnicalProductName = TechnicalProductName;
    }

    @Override
    public String toString() {
        // The label is the fixed text ClassPojo rather than the class name, and null fields print
        // as the word null; IsHD is printed last.
        return "ClassPojo [Name = " + Name + ", Status = " + Status + ", Exception = " + Exception + ", DeviceId = " + DeviceId + ", CategoryName = " + CategoryName + ", CategoryId = " + CategoryId + ", AgreementDetailId = " + AgreementDetailId + ", TechnicalProductName = " + TechnicalProductName + ", CommercialProductId = " + CommercialProductId + ", Number = " + Number + ", TechnicalProductId = " + TechnicalProductId + ", IsException = " + IsException + ", CommercialProductName = " + CommercialProductName + ", IsHD = " + IsHD + "]";
    }
}
