/*
 * Empty abstract base type; it adds no fields or methods.
 */
package com.zenderia.infinity.epg;

public abstract class EpgBase {
}
