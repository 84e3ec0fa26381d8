// Stand-in for the PayU CheckoutPro UI's payment outcome (billing service's SDK, no public registry), under the
// package the checkout imports it from.
package id;

public enum PaymentStatus {
    SUCCESS, FAILED, CANCELLED
}
