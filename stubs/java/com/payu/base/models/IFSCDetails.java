// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a bank branch found by its IFSC code.
package com.payu.base.models;

public class IFSCDetails {
    private final String ifsc, bank, branch, city, state, address, contact, micr, district, centre;

    public IFSCDetails(String ifsc, String bank, String branch, String city, String state, String address,
                       String contact, String micr, String district, String centre) {
        this.ifsc = ifsc;
        this.bank = bank;
        this.branch = branch;
        this.city = city;
        this.state = state;
        this.address = address;
        this.contact = contact;
        this.micr = micr;
        this.district = district;
        this.centre = centre;
    }

    public String getIfsc() { return ifsc; }
    public String getBank() { return bank; }
    public String getBranch() { return branch; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getAddress() { return address; }
    public String getContact() { return contact; }
    public String getMicr() { return micr; }
    public String getDistrict() { return district; }
    public String getCentre() { return centre; }
}
