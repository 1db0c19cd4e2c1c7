/*
 * Holds one custom permission name as a constant that code can reference.
 */
package com.zalrezo.mobileanjian.vip;

public final class Manifest {
  public static final class permission {
    public static final String SAFE_ACCESS = "com.zalrezo.mobileanjian.permission.SAFE_ACCESS";
  }
}
