/*
 * Wraps a string-to-string map that starts null, so callers must create it first.
 */
package com.payu.crashlogger.request;

import java.util.HashMap;

public final class CustomData {

    public HashMap<String, String> values;

}
