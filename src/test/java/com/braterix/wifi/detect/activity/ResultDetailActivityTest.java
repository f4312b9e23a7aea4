/*
 * Robolectric tests for ResultDetailActivity. Each test sets DetectBiz fields, starts a fresh
 * activity, and checks the safety level and its colour, the speed node bar or the zero-speed tip,
 * the device list and the links out. start() idles the main looper after setup so that work posted
 * during setup has run before the checks. tearDown resets the fields the tests change and clears
 * the device list in place, because that list must never be null.
 */
package com.braterix.wifi.detect.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braterix.conncountlib.DeviceInfo;
import com.braterix.wifi.detect.R;
import com.braterix.wifi.detect.business.DetectBiz;
import com.braterix.wifi.sdk.lib.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultDetailActivityTest {

    @After
    public void tearDown() {
        DetectBiz.isArpSafe = true;
        DetectBiz.isOpenWifi = false;
        DetectBiz.s_speed = 0;
        DetectBiz.s_deviceInfos.clear();
    }

    private ResultDetailActivity start() {
        ResultDetailActivity activity = Robolectric.setupActivity(ResultDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Checks three things together: the level text, its colour parsed from the hex string, and the
     * visibility of the open-network panel.
     */
    private static void assertLevel(ResultDetailActivity activity, String text, String color, int panel) {
        TextView level = activity.findViewById(R.id.safe_level);
        assertEquals(text, level.getText().toString());
        assertEquals(Color.parseColor(color), level.getCurrentTextColor());
        assertEquals(panel, activity.findViewById(R.id.ll_safe_open).getVisibility());
    }

    @Test
    public void levelColourAndOpenNetworkPanel() {
        ResultDetailActivity safe = start();
        assertLevel(safe, "Safe", "#44BB22", View.GONE);
        assertTrue(DetectResultActivityTest.logged("event_detect_result_detail_page_show"));
        // An open network alone gives Risk in yellow with the panel shown. Turning ARP off then
        // gives Unsafe in red and hides the panel, even though the network is still open.
        DetectBiz.isOpenWifi = true;
        assertLevel(start(), "Risk", "#FFC729", View.VISIBLE);
        DetectBiz.isArpSafe = false;
        assertLevel(start(), "Unsafe", "#FF4229", View.GONE);
    }

    @Test
    public void speedBucketsSetTheNodeBar() {
        // 81919 and 81920 pin the first boundary between nodes 1 and 2. 819200 and 2457600 are
        // 800×1024 and 2400×1024, and they map to nodes 3 and 4.
        long[] speeds = {81919, 81920, 819200, 2457600};
        int[] nodes = {1, 2, 3, 4};
        for (int i = 0; i < speeds.length; i++) {
            DetectBiz.s_speed = speeds[i];
            ProgressBar bar = start().findViewById(R.id.node_pb);
            assertEquals("speed " + speeds[i], nodes[i], bar.getProgress());
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
    }

    @Test
    public void zeroSpeedShowsTipInsteadOfBar() {
        // s_speed is 0 here, so the tip is shown and both the node bar and ll_tip2 are hidden.
        ResultDetailActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zero_speed_tip1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.node_pb).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tip2).getVisibility());
    }

    @Test
    public void oneRowPerDevice() {
        // The shown number comes from s_deviceCount and the rows from s_deviceInfos, so the test
        // sets the two to agree.
        DetectBiz.s_deviceCount = 2;
        DetectBiz.s_deviceInfos.addAll(Arrays.asList(
                new DeviceInfo("192.0.2.10", "aa:bb:cc:00:00:01"), new DeviceInfo("192.0.2.11", "aa:bb:cc:00:00:02")));
        ResultDetailActivity activity = start();
        assertEquals("2", ((TextView) activity.findViewById(R.id.online_device_number)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.online_device_list);
        assertEquals(2, list.getChildCount());
        // Child 1 is the second row, so it must carry the second device's MAC.
        TextView mac = list.getChildAt(1).findViewById(com.braterix.conncountlib.R.id.device_mac);
        assertEquals("aa:bb:cc:00:00:02", mac.getText().toString());
    }

    @Test
    public void verifyLinkOpensWebPage() {
        // Sets up the same open-network state that gives the Risk level.
        DetectBiz.isOpenWifi = true;
        ResultDetailActivity activity = start();
        activity.findViewById(R.id.verify_wifi).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Starts WebActivity from the captured intent to check that the detail screen sends the
        // Authentication title and a URL that the WebView then loads.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TextView title = web.findViewById(com.braterix.wifi.sdk.lib.R.id.yiba_web_title);
        assertEquals("Authentication", title.getText().toString());
        WebView page = web.findViewById(com.braterix.wifi.sdk.lib.R.id.yiba_web_view);
        // The shadow records the last URL passed to loadUrl.
        assertEquals(intent.getStringExtra("URL_TAG"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void closeFinishes() {
        ResultDetailActivity activity = start();
        activity.findViewById(R.id.yiba_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
