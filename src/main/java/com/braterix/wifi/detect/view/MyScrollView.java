/*
 * A plain ScrollView subclass with no behaviour of its own, so layouts can refer to it by this
 * class.
 */
package com.braterix.wifi.detect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The detail page's scroll view.
 */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
