/*
 * Single-method callback receiving one string, usable as a lambda target.
 */
package app.core;

public interface StringCallback {
   void accept(String value);
}
