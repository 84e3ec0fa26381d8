// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// EMI kinds.
package com.payu.base.models;

public enum EmiType { CC, DC, CardLess }
