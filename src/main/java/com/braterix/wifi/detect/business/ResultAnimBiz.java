/*
 * Builds a 400 ms translationY animation from 0 up to minus the given distance, and on start
 * reports its end to the listener with the caller's which code. initResultAreaAnim must run before
 * startAnim; until then resultAreaAnim is null.
 */
package com.braterix.wifi.detect.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the result area up out of the way and tells the listener when it has gone.
 */
public class ResultAnimBiz {
    public interface OnAnimChangeListener {
        void animEnd(int which);
    }

    private final OnAnimChangeListener listener;
    private ObjectAnimator resultAreaAnim;

    public ResultAnimBiz(OnAnimChangeListener listener) {
        this.listener = listener;
    }

    public void initResultAreaAnim(View view, float distance) {
        resultAreaAnim = ObjectAnimator.ofFloat(view, "translationY", 0, -distance);
        resultAreaAnim.setDuration(400);
    }

    public void startAnim(final int which) {
        // Every call adds another listener to the same animator, so after a second startAnim both
        // which codes are reported when it ends.
        resultAreaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.animEnd(which);
            }
        });
        resultAreaAnim.start();
    }
}
