/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zenderia.infinity.models;

public abstract class ModelMarker {
}
