// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.utils;

/** Only a parameter type of the value formatter here. */
public class ViewPortHandler {
}
