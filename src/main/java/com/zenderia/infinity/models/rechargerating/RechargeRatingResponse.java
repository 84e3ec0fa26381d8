/*
 * Declares a class with no fields, so parsing fills nothing from the JSON.
 */
package com.zenderia.infinity.models.rechargerating;

public class RechargeRatingResponse {}
