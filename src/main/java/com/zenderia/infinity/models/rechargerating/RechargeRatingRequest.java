/*
 * Declares a class with no fields, so Gson writes it as {}.
 */
package com.zenderia.infinity.models.rechargerating;

public class RechargeRatingRequest {}
