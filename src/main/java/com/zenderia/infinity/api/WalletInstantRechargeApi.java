/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.zenderia.infinity.api;

public class WalletInstantRechargeApi {
}
