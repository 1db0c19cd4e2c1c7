package com.zalrezo.mobileanjian.runtimePermissions;

/**
 * Enum representing the state of a permission.
 *
 */
enum Permissions {
    /**
     * The permission has been granted.
     */
    GRANTED,
    /**
     * The permission has been denied.
     */
    DENIED,
    /**
     * The permission has neither been granted nor denied yet.
     */
    NOT_FOUND
}
