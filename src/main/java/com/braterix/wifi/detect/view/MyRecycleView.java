/*
 * Measuring with an AT_MOST spec of Integer.MAX_VALUE >> 2 lets the list take the height of all
 * its rows whatever its parent offers. The shift keeps that size within the bits a MeasureSpec can
 * hold.
 */
package com.braterix.wifi.detect.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list inside a scroll view: it measures itself tall enough for all its rows, so the scroll
 * view does the scrolling.
 */
public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets flings and drags go to the outer scroll view.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
