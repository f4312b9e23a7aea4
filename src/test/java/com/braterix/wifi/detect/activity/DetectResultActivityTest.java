/*
 * Robolectric tests for DetectResultActivity. Each test sets static fields in DetectBiz,
 * WiFiSDKManager and the ad stub, starts the activity, and then checks its views, started intents,
 * broadcasts, logged events and animation. The statics outlive each test, so tearDown restores
 * their defaults. Event checks read ShadowLog under the tag YibaEvent, where the analytics stub
 * writes each event name.
 */
package com.braterix.wifi.detect.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braterix.ad.manager.AdBusiness;
import com.braterix.wifi.detect.R;
import com.braterix.wifi.detect.business.DetectBiz;
import com.braterix.wifi.detect.view.AdShowView;
import com.braterix.wifi.sdk.lib.ad.AdViewFactory;
import com.braterix.wifi.sdk.lib.manager.WiFiSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetectResultActivityTest {

    @After
    public void tearDown() {
        DetectBiz.isArpSafe = true;
        DetectBiz.isOpenWifi = false;
        WiFiSDKManager.s_bgColor = -1;
        AdViewFactory.s_adLoaded = true;
    }

    /**
     * Matches each whole message exactly, and only among items with that tag; it is
     * package-private and static so that ResultDetailActivityTest can reuse it.
     */
    static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YibaEvent")) {
            if (item.msg.equals(event)) return true;
        }
        return false;
    }

    private static DetectResultActivity start() {
        // Runs create, start, resume and visible on a fresh activity, which reads the statics as
        // they are at that moment.
        return Robolectric.setupActivity(DetectResultActivity.class);
    }

    private static String text(DetectResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelSpeedCountEventAndState() {
        DetectBiz.s_speedFormat = "1.2MB/s";
        DetectBiz.s_deviceCount = 3;
        // Keeps the controller so the test can pause the activity afterwards.
        ActivityController<DetectResultActivity> controller = Robolectric.buildActivity(DetectResultActivity.class).setup();
        DetectResultActivity activity = controller.get();
        assertEquals("Safe", text(activity, R.id.safe));
        assertEquals(View.GONE, activity.findViewById(R.id.yiba_safe_status).getVisibility());
        assertEquals("1.2MB/s", text(activity, R.id.speed));
        assertEquals("3", text(activity, R.id.conn_count));
        assertTrue(logged("event_detect_result_page_show"));
        // The static mState is expected to be true while the activity is resumed and false once it
        // is paused.
        assertTrue(DetectResultActivity.mState);
        controller.pause();
        assertFalse(DetectResultActivity.mState);
    }

    @Test
    public void arpFailureOutranksOpenNetwork() {
        // An open network alone gives Risk. Turning ARP off while the network is still open then
        // gives Unsafe, so the ARP result outranks the open-network one; both show the status
        // view.
        DetectBiz.isOpenWifi = true;
        DetectResultActivity risk = start();
        assertEquals("Risk", text(risk, R.id.safe));
        assertEquals(View.VISIBLE, risk.findViewById(R.id.yiba_safe_status).getVisibility());
        DetectBiz.isArpSafe = false;
        DetectResultActivity unsafe = start();
        assertEquals("Unsafe", text(unsafe, R.id.safe));
        assertEquals(View.VISIBLE, unsafe.findViewById(R.id.yiba_safe_status).getVisibility());
    }

    @Test
    public void eachSummaryFieldOpensDetail() {
        // Each id gets a fresh activity, and each click must start ResultDetailActivity.
        for (int id : new int[]{R.id.safe, R.id.speed, R.id.conn_count}) {
            DetectResultActivity activity = start();
            activity.findViewById(id).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ResultDetailActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void closeAndBackBroadcastAndFinish() {
        DetectResultActivity closed = start();
        closed.findViewById(R.id.yiba_close).performClick();
        assertTrue(closed.isFinishing());
        DetectResultActivity back = start();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        // The application keeps the broadcasts from both activities: one for close and one for
        // back, both with action myreceiver.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertEquals("myreceiver", sent.getAction());
        }
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void customBackgroundAndStatusBar() {
        // The custom colour must come back unchanged as the root's ColorDrawable, while the status
        // bar is still expected to use the library's colour resource.
        WiFiSDKManager.s_bgColor = 0xFF112233;
        DetectResultActivity activity = start();
        assertEquals(0xFF112233, ((ColorDrawable) activity.findViewById(R.id.yiba_activity_result).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(com.braterix.wifi.sdk.lib.R.color.yiba_status_bar_color),
                activity.getWindow().getStatusBarColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void adSlidesResultsAwayAndOpensDialog() {
        ActivityController<DetectResultActivity> controller = Robolectric.buildActivity(DetectResultActivity.class).setup();
        View resultArea = controller.get().findViewById(R.id.result_area_layout);
        // Advances two seconds of main-looper time so that posted and delayed work, including the
        // 400 ms slide, has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(AdShowView.TAG);
        // 1080 px wide at density 3: 540 + 186 dp (558 px).
        assertEquals(1098, dialog.getDialog().getWindow().getAttributes().height);
        // Slot 6 is the same slot AdShowView asks AdViewFactory for.
        assertTrue(logged(AdBusiness.getEventName("impression", 6)));
        assertTrue(resultArea.getTranslationY() < 0);
        // Once the ad is gone, coming back puts the result area in place again.
        AdViewFactory.s_adLoaded = false;
        controller.pause().resume();
        assertEquals(0f, resultArea.getTranslationY(), 0.5f);
    }

    @Test
    public void noAdLeavesResultsInPlace() {
        // The ad is turned off before the activity starts, so the test expects no dialog and the
        // result area at exactly 0.
        AdViewFactory.s_adLoaded = false;
        DetectResultActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AdShowView.TAG));
        assertEquals(0f, activity.findViewById(R.id.result_area_layout).getTranslationY(), 0f);
    }
}
