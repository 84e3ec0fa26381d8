/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zenderia.infinity.activities;

public abstract class ActivityPlaceholderFour {
}
