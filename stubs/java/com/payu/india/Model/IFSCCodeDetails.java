// Stand-in for the PayU India payment SDK (billing service, no public registry): a bank branch found
// by its IFSC code (members under the names the tree calls them by).
package com.payu.india.Model;

public class IFSCCodeDetails {
    private String ifsc, bank, branch, city, state, address, contact, micr, district, centre;

    public String a() { return micr; }
    public String b() { return ifsc; }
    public String c() { return address; }
    public String d() { return bank; }
    public String e() { return district; }
    public String f() { return centre; }
    public String g() { return branch; }
    public String h() { return city; }
    public String i() { return contact; }
    public String j() { return state; }
}
