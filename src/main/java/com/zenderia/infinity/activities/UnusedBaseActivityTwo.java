/*
 * Declares an abstract class with no fields, methods or behaviour.
 */
package com.zenderia.infinity.activities;

public abstract class UnusedBaseActivityTwo {
}
