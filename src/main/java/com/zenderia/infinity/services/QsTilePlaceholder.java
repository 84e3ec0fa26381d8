/*
 * An empty abstract type that holds no state and defines no operations.
 */
package com.zenderia.infinity.services;

public abstract class QsTilePlaceholder {
}
