package com.zenderia.infinity;

/**
 * Generated holder of data binding resource ids.
 */
public class BR {
}
