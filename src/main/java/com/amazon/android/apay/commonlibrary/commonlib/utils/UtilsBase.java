/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.amazon.android.apay.commonlibrary.commonlib.utils;

public abstract class UtilsBase {
}
