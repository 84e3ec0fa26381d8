/*
 * Declares GetObtbEligbilityApi with no members, so it has no behaviour.
 */
package com.zenderia.infinity.api;

public class GetObtbEligbilityApi {
}
