/*
 * Declares an empty abstract class that has no members at all.
 */
package com.zenderia.infinity.activities;

public abstract class UnusedBaseActivityThree {
}
