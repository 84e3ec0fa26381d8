/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenderia.infinity.adapters;

public class RechargeAdapter {

}
