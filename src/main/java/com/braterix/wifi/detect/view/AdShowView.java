/*
 * Shows the slot-6 ad from AdViewFactory in a title-less dialog whose window is as wide as its
 * parent and as tall as the pixel height given to showAdDialog. The height travels in the fragment
 * arguments, so a re-created dialog still has it, and onStart applies it to the window every time
 * the dialog starts. onCreateView returns an empty FrameLayout with a fixed id to hold the ad.
 * onViewCreated adds the ad fragment only on first creation, because after re-creation the child
 * fragment manager restores the one already added.
 */
package com.braterix.wifi.detect.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.braterix.wifi.detect.R;
import com.braterix.wifi.sdk.lib.ad.AdViewFactory;

/**
 * The ad dialog: AdViewFactory's slot-6 ad in a box of the given height.
 */
public class AdShowView extends DialogFragment {
    public static final String TAG = "AdShowView";
    private static final String HEIGHT = "height";

    public static void showAdDialog(FragmentManager manager, int height) {
        AdShowView dialog = new AdShowView();
        Bundle args = new Bundle();
        args.putInt(HEIGHT, height);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which has not
        // happened yet when onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(getContext());
        box.setId(R.id.yiba_ad_container);
        return box;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.yiba_ad_container, AdViewFactory.getAdFragment(getContext(), 6)).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getArguments().getInt(HEIGHT));
    }
}
