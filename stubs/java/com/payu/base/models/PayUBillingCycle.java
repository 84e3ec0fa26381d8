// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// standing-instruction billing cycles.
package com.payu.base.models;

public enum PayUBillingCycle { ADHOC, DAILY, MONTHLY, ONCE, WEEKLY, YEARLY }
