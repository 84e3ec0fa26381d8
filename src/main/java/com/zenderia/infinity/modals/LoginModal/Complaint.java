/*
 * Carries one complaint record: contact details, set-top box and customer identifiers, a
 * three-level type classification with a matching id at each level, a qrc name and id, the
 * description, closure remarks, logging and closing times, and response fields. All twenty-six
 * fields are Strings, stored and returned exactly as set, with no checks. Login holds one
 * instance, and Login.toString embeds this class's toString text.
 */
package com.zenderia.infinity.modals.LoginModal;

public class Complaint {

    /**
     * Email is plain text; nothing here checks its format or that it is present.
     */
    private String Email;

    /**
     * Named Exception, so inside this class the simple name as an expression refers to this field,
     * not to java.lang.Exception.
     */
    private String Exception;

    /**
     * Phone1 and Phone2 are separate strings. Leading zeros, spaces or a plus sign survive exactly
     * as set, and neither is copied to the other.
     */
    private String Phone2;

    private String Phone1;

    /**
     * Type, SubType and SubSubType each pair with a TypeId, SubTypeId and SubSubTypeId field. Each
     * setter updates one field, so nothing keeps a name consistent with its id.
     */
    private String Type;

    private String Status;

    /**
     * LoggingDate and ClosingDateTime are plain text with no parsing. Sorting complaints by time
     * or measuring how long one stayed open needs the caller to parse whatever format the values
     * arrive in.
     */
    private String LoggingDate;

    private String ComplaintDescription;

    private String ResponseID;

    private String SubType;

    /**
     * Qrc pairs with QrcId in the same loose way as the type fields: each is set alone and never
     * derived from the other.
     */
    private String Qrc;

    private String ClosureRemarks;

    private String WorkOrderId;

    /**
     * IsException is text, not a boolean; a check against it compares strings, and null means it
     * was never set.
     */
    private String IsException;

    /**
     * The set-top box number is text, so any leading zeros or separators in it stay exactly as
     * given.
     */
    private String SetTopBoxNumber;

    private String SubSubType;

    private String TypeId;

    private String PinCode;

    private String SubTypeId;

    private String IBSCustomerID;

    private String ProductName;

    private String SubSubTypeId;

    private String ComplainId;

    private String ResolutionId;

    /**
     * ClosingDateTime stays null until something sets it; nothing here fills it from Status or any
     * other field.
     */
    private String ClosingDateTime;

    private String QrcId;

    public String getClosingDateTime() {
        return ClosingDateTime;
    }

    public void setClosingDateTime(String ClosingDateTime) {
        this.ClosingDateTime = ClosingDateTime;
    }

    public String getClosureRemarks() {
        return ClosureRemarks;
    }

    public void setClosureRemarks(String ClosureRemarks) {
        this.ClosureRemarks = ClosureRemarks;
    }

    public String getComplainId() {
        return ComplainId;
    }

    public void setComplainId(String ComplainId) {
        this.ComplainId = ComplainId;
    }

    public String getComplaintDescription() {
        return ComplaintDescription;
    }

    public void setComplaintDescription(String ComplaintDescription) {
        this.ComplaintDescription = ComplaintDescription;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getIBSCustomerID() {
        return IBSCustomerID;
    }

    public void setIBSCustomerID(String IBSCustomerID) {
        this.IBSCustomerID = IBSCustomerID;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public String getLoggingDate() {
        return LoggingDate;
    }

    public void setLoggingDate(String LoggingDate) {
        this.LoggingDate = LoggingDate;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String Phone1) {
        this.Phone1 = Phone1;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String Phone2) {
        this.Phone2 = Phone2;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String PinCode) {
        this.PinCode = PinCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getQrc() {
        return Qrc;
    }

    public void setQrc(String Qrc) {
        this.Qrc = Qrc;
    }

    public String getQrcId() {
        return QrcId;
    }

    public void setQrcId(String QrcId) {
        this.QrcId = QrcId;
    }

    public String getResolutionId() {
        return ResolutionId;
    }

    public void setResolutionId(String ResolutionId) {
        this.ResolutionId = ResolutionId;
    }

    public String getResponseID() {
        return ResponseID;
    }

    public void setResponseID(String ResponseID) {
        this.ResponseID = ResponseID;
    }

    public String getSetTopBoxNumber() {
        return SetTopBoxNumber;
    }

    public void setSetTopBoxNumber(String SetTopBoxNumber) {
        this.SetTopBoxNumber = SetTopBoxNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSubSubType() {
        return SubSubType;
    }

    public void setSubSubType(String SubSubType) {
        this.SubSubType = SubSubType;
    }

    public String getSubSubTypeId() {
        return SubSubTypeId;
    }

    public void setSubSubTypeId(String SubSubTypeId) {
        this.SubSubTypeId = SubSubTypeId;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String SubType) {
        this.SubType = SubType;
    }

    public String getSubTypeId() {
        return SubTypeId;
    }

    public void setSubTypeId(String SubTypeId) {
        this.SubTypeId = SubTypeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getTypeId() {
        return TypeId;
    }

    /**
     * Changing TypeId leaves Type untouched, so a caller replacing the classification sets both to
     * keep them in step.
     */
    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(String WorkOrderId) {
        this.WorkOrderId = WorkOrderId;
    }

    @Override
    public String toString() {
        // Lists all twenty-six fields in an order that differs from their declaration order; unset
        // fields print as null, e.g. "ClassPojo [PinCode = null, Exception = null, ...]".
        return "ClassPojo [PinCode = " + PinCode + ", Exception = " + Exception + ", Phone1 = " + Phone1 + ", Phone2 = " + Phone2 + ", Type = " + Type + ", ComplaintDescription = " + ComplaintDescription + ", ResponseID = " + ResponseID + ", Qrc = " + Qrc + ", ClosureRemarks = " + ClosureRemarks + ", WorkOrderId = " + WorkOrderId + ", IsException = " + IsException + ", SetTopBoxNumber = " + SetTopBoxNumber + ", SubSubType = " + SubSubType + ", TypeId = " + TypeId + ", SubTypeId = " + SubTypeId + ", IBSCustomerID = " + IBSCustomerID + ", ProductName = " + ProductName + ", SubSubTypeId = " + SubSubTypeId + ", ComplainId = " + ComplainId + ", ResolutionId = " + ResolutionId + ", ClosingDateTime = " + ClosingDateTime + ", Status = " + Status + ", Email = " + Email + ", QrcId = " + QrcId + ", LoggingDate = " + LoggingDate + ", SubType = " + SubType + "]";
    }
}
