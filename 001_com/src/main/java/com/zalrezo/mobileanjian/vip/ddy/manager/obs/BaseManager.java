/*
 * Declares an empty interface with no methods or constants.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

public interface BaseManager {
}
