/*
 * Declares a reply type with no fields, so any JSON read into it keeps none of its keys.
 */
package com.zenderia.infinity.api.models;

public class SubmitRegionalPackageChangedApiResponse {

}
