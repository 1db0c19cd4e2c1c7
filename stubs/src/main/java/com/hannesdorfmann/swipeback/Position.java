/*
 * Replacement for the swipe-back library (no registry serves it): the edge a screen is dragged from.
 */
package com.hannesdorfmann.swipeback;

public enum Position {
    LEFT, RIGHT, TOP, BOTTOM
}
