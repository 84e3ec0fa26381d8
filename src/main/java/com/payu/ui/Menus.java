/*
 * Holds a single named int constant, read statically as Menus.payu_checkout_menu.
 */
package com.payu.ui;

public abstract class Menus {
    public static final int payu_checkout_menu = 2131623972;
}
