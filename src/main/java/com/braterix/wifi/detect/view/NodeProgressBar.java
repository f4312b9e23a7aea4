/*
 * A horizontal progress bar with a maximum of 4, so node n fills n quarters. setProgressByNode
 * passes the node straight through, and ProgressBar clamps values outside 0 to 4.
 */
package com.braterix.wifi.detect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar of four nodes, filled up to the node given.
 */
public class NodeProgressBar extends ProgressBar {
    private static final int NODE_COUNT = 4;

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(NODE_COUNT);
    }

    public void setProgressByNode(int node) {
        setProgress(node);
    }
}
