/*
 * Empty abstract base type that declares no fields, constructors or methods.
 */
package com.zenderia.infinity;

public abstract class AbstractStub {
}
