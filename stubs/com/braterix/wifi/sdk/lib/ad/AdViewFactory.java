// Stand-in for the ad service, which is not part of this module: while s_adLoaded is true every
// slot has a placeholder ad, a plain coloured box with the word "Ad"; otherwise there is none.
package com.braterix.wifi.sdk.lib.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdViewFactory {
    public static boolean s_adLoaded = true;

    public static Fragment getAdFragment(Context context, int slot) {
        return s_adLoaded ? new AdFragment() : null;
    }

    public static class AdFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.DKGRAY);
            ad.setGravity(Gravity.CENTER);
            return ad;
        }
    }
}
