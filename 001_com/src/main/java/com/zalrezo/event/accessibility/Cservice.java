package com.zalrezo.event.accessibility;

import android.accessibilityservice.AccessibilityService;

/**
 * Base of the app's accessibility services.
 */
public abstract class Cservice extends AccessibilityService {
}
