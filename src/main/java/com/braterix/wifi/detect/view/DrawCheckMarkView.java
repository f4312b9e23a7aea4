/*
 * Draws a check mark as two round-capped white lines scaled to the view, with a stroke a twelfth
 * of the width wide. On a 120 px square the stroke is 10 px, the short arm runs from (24,60) to
 * (48,84) and the long arm goes on to (96,36).
 */
package com.braterix.wifi.detect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The white check mark shown above the results.
 */
public class DrawCheckMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawCheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStrokeWidth(w / 12);
        canvas.drawLine(w * 0.2f, h * 0.5f, w * 0.4f, h * 0.7f, paint);
        canvas.drawLine(w * 0.4f, h * 0.7f, w * 0.8f, h * 0.3f, paint);
    }
}
