/*
 * Declares GetCommandDetailsApi with no members, so it has no behaviour.
 */
package com.zenderia.infinity.api;

public class GetCommandDetailsApi {
}
