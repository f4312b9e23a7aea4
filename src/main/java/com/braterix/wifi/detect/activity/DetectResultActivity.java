/*
 * Shows the summary of a finished Wi-Fi check. Safety level, speed text and device count are read
 * from static fields of DetectBiz when the views are built, and tapping any of them opens
 * ResultDetailActivity. onCreate decides once whether an ad is available; if so, 1.5 s later the
 * result area and check mark animate away and an ad dialog is shown. onResume puts those views
 * back when an ad was shown earlier but is no longer available. The close button and the back key
 * both broadcast the myreceiver action before finishing.
 */
package com.braterix.wifi.detect.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braterix.ad.manager.AdBusiness;
import com.braterix.wifi.detect.R;
import com.braterix.wifi.detect.business.DetectBiz;
import com.braterix.wifi.detect.business.ResultAnimBiz;
import com.braterix.wifi.detect.utils.DensityUtils;
import com.braterix.wifi.detect.view.AdShowView;
import com.braterix.wifi.detect.view.DrawCheckMarkView;
import com.braterix.wifi.sdk.lib.ad.AdViewFactory;
import com.braterix.wifi.sdk.lib.manager.WiFiSDKManager;

import www.yiba.com.analytics.YibaEvent;

public class DetectResultActivity extends BaseActivity implements ResultAnimBiz.OnAnimChangeListener{
    /**
     * Static flag, true from onResume until onPause, so other classes can tell whether this screen
     * is in the foreground.
     */
    public static boolean mState = false;
    private TextView safe, speed, connCount;
    private ImageView safeStatusIV, closeIV;
    private LinearLayout rootLayout;
    private DrawCheckMarkView drawCheckMarkView;
    ResultAnimBiz resultAnimBiz;
    boolean shouldShowAd = false;
    /**
     * These are the positions recorded just before the ad animation. -1 means they were never
     * captured, which onResume checks before restoring anything.
     */
    private int checkMarkY = -1, resultAreaY = -1;
    private LinearLayout resultAreaLayout;
    private int adViewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        shouldShowAd = shouldShowAd();
        Log.e("DetectResult-ad", "shouldShowAd:" + shouldShowAd);
        initView();
        customBgColor();
        initAnim();
        initEvent();
        YibaEvent.getInstance().event(this, "event_detect_result_page_show");
    }

    /**
     * True when AdViewFactory returns a fragment for argument 6, the same number passed to
     * AdBusiness.getEventName for the impression event. It is evaluated again in onResume, so the
     * answer can change while the page is open.
     */
    private boolean shouldShowAd() {
        return AdViewFactory.getAdFragment(getApplicationContext(), 6) != null;
    }

    private void initAnim() {
        if (shouldShowAd) {
            // Runs after layout, so getY() returns placed positions. checkMarkY and resultAreaY are
            // captured before the animation moves the views.
            resultAreaLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkMarkY = (int) drawCheckMarkView.getY();
                    resultAreaY = (int) resultAreaLayout.getY();
                    // Travel distance for the result area is its current top plus 216 dp converted
                    // to pixels.
                    float distance = resultAreaLayout.getY() + DensityUtils.dp2px(DetectResultActivity.this, 216);
                    resultAnimBiz = new ResultAnimBiz(DetectResultActivity.this);
                    resultAnimBiz.initResultAreaAnim(resultAreaLayout, distance);
                    resultAnimBiz.startAnim(1);
                    // Shrinks and fades the check mark out over 400 ms while the result area
                    // animates.
                    drawCheckMarkView.animate()
                            .translationY(0)
                            .scaleX(0)
                            .scaleY(0)
                            .alpha(0)
                            .setDuration(400)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();

                    // Ad dialog height is half the screen width plus 186 dp. On a 1080-pixel-wide
                    // screen that is 540 px plus the pixel value of 186 dp.
                    float adViewTopH = DensityUtils.getScreenWidth(DetectResultActivity.this) / 2F;
                    float adViewBottomH = DensityUtils.dp2px(DetectResultActivity.this, 186);
                    adViewHeight = (int) (adViewTopH + adViewBottomH);

                    AdShowView.showAdDialog(getSupportFragmentManager(), adViewHeight);
                    YibaEvent.getInstance().event(getApplicationContext(), AdBusiness.getEventName("impression", 6));

                }
            }, 1500);
        }
    }

    private void customBgColor() {
        // -1 marks an unset colour, and a set colour wins over the drawable. With neither set, the
        // layout's own background stays.
        if (WiFiSDKManager.s_bgColor != -1) {
            rootLayout.setBackgroundColor(WiFiSDKManager.s_bgColor);
        } else if (WiFiSDKManager.s_bgColorXml != null) {
            rootLayout.setBackgroundDrawable(WiFiSDKManager.s_bgColorXml);
        }
    }

    private void initEvent() {
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts before finishing, in the same order the back key uses.
                updateResult();
                finish();
            }
        });
        safe.setOnClickListener(clickListener);
        speed.setOnClickListener(clickListener);
        connCount.setOnClickListener(clickListener);
    }

    /**
     * Shared by the three result texts. Each tap opens the detail screen, which reads the same
     * DetectBiz fields.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(DetectResultActivity.this, ResultDetailActivity.class));
        }
    };

    private void initView() {
        safe = findViewById(R.id.safe);
        speed = findViewById(R.id.speed);
        connCount = findViewById(R.id.conn_count);
        closeIV = findViewById(R.id.yiba_close);
        rootLayout = findViewById(R.id.yiba_activity_result);
        resultAreaLayout = findViewById(R.id.result_area_layout);

        drawCheckMarkView = findViewById(R.id.check_mark_view);
        safeStatusIV = findViewById(R.id.yiba_safe_status);

        //设置 DrawableTop的大小
        resizeCompoundIcon(R.drawable.security, safe);
        resizeCompoundIcon(R.drawable.speed, speed);
        resizeCompoundIcon(R.drawable.device, connCount);

        String safeStr = getString(R.string.yiba_safe_level_safe);
        // ARP failure takes priority and shows the unsafe text with the fail icon. An open network
        // with ARP safe shows the risk text with the danger icon. Only a safe, non-open network
        // hides the status icon.
        if (!DetectBiz.isArpSafe) {
            safeStr = getString(R.string.yiba_safe_level_unsafe);
            safeStatusIV.setVisibility(View.VISIBLE);
            safeStatusIV.setImageResource(R.drawable.yiba_connect_fail);
        } else {
            if (DetectBiz.isOpenWifi) {
                safeStr = getString(R.string.yiba_safe_level_risk);
                safeStatusIV.setVisibility(View.VISIBLE);
                safeStatusIV.setImageResource(R.drawable.yiba_danger_icon);
            } else {
                safeStatusIV.setVisibility(View.GONE);
            }
        }
        safe.setText(safeStr);
        speed.setText(DetectBiz.s_speedFormat);
        // Concatenation hands setText a string. A plain int passed to setText would be treated as
        // a resource id.
        connCount.setText(DetectBiz.s_deviceCount + "");
    }

    private void resizeCompoundIcon(int resId, TextView dest) {
        Drawable topIcon = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the bounds already on the drawable, so this 32 dp square
        // is the icon size.
        topIcon.setBounds(0, 0, DensityUtils.dp2px(this, 32), DensityUtils.dp2px(this, 32));
        dest.setCompoundDrawables(null, topIcon, null, null);
    }

    /**
     * Sends an implicit broadcast with action myreceiver and no extras. Both close paths call it.
     */
    private void updateResult() {
        Intent myIntent = new Intent();
        myIntent.setAction("myreceiver");
        sendBroadcast(myIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateResult();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by ResultAnimBiz.OnAnimChangeListener. Nothing on this page depends on an animation
     * ending.
     */
    @Override
    public void animEnd(int which) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mState = true;
        //还原动画view的位置
        if (!shouldShowAd() && checkMarkY != -1 && resultAreaY != -1) {
            drawCheckMarkView.setY(checkMarkY);
            drawCheckMarkView.animate().translationY(0).scaleX(1).scaleY(1).alpha(255)
                    .setDuration(0).start();
            resultAreaLayout.setY(resultAreaY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mState = false;
    }

    @Override
    protected void onDestroy() {
        // Clears the view tree before the activity is torn down.
        rootLayout.removeAllViews();
        super.onDestroy();
    }
}
