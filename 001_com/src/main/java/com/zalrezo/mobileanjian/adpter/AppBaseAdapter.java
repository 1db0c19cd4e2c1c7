package com.zalrezo.mobileanjian.adpter;

import android.widget.BaseAdapter;

/**
 * Base of the older list adapters (script list, categories, subprograms).
 */
public abstract class AppBaseAdapter extends BaseAdapter {
}
