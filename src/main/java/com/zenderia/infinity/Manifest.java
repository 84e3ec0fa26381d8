/*
 * Holds a single permission name as a constant string inside the nested permission class.
 */
package com.zenderia.infinity;

/** @noinspection ALL*/
public final class Manifest 
{
  public static final class permission 
  {
    public static final String C2D_MESSAGE="com.zenderia.infinity.permission.C2D_MESSAGE";
  }
}
