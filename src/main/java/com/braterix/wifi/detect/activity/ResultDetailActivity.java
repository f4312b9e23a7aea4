/*
 * Detail page for the last Wi-Fi check: it reads the static results in DetectBiz, labels and
 * colours the safety level, fills the online device list, and shows either a speed progress bar or
 * a zero-speed tip. onCreate finds the views, then applies the optional WiFiSDKManager background,
 * then fills data, then wires clicks, so initData depends on every view found in initView. The
 * close button finishes the activity. The verify text opens WebActivity.
 */
package com.braterix.wifi.detect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braterix.conncountlib.adapter.DeviceAdapter;
import com.braterix.wifi.detect.R;
import com.braterix.wifi.detect.business.DetectBiz;
import com.braterix.wifi.detect.view.MyRecycleView;
import com.braterix.wifi.detect.view.MyScrollView;
import com.braterix.wifi.detect.view.NodeProgressBar;
import com.braterix.wifi.sdk.lib.activity.WebActivity;
import com.braterix.wifi.sdk.lib.manager.WiFiSDKManager;

import www.yiba.com.analytics.YibaEvent;

public class ResultDetailActivity extends BaseActivity {
    private TextView safeLevelTV,verifyTV,speedValueTV,deviceNumberTV;
    private MyRecycleView deviceListV;
    private ImageView closeIV,statusArpIV;
    private MyScrollView scrollView;
    private NodeProgressBar nodePb;
    private LinearLayout zeroSpeedTip2LL;
    private LinearLayout rootLayout;
    private RelativeLayout safeOpenLL;
    private TextView zeroSpeedTip1TV;
    private DeviceAdapter adapter;

    /**
     * Selectors for showView. Each one shows the zero-speed tip text, the second tip layout or the
     * node progress bar.
     */
    private static final int SHOW_ZERO_SPEED_TIP1=1;
    private static final int SHOW_ZERO_SPEED_TIP2=2;
    private static final int SHOW_WITH_SPEED_CONTENT=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_detail);
        initView();
        customBgColor();
        initData();
        initEvent();
        YibaEvent.getInstance().event(this,"event_detect_result_detail_page_show");
    }

    private void customBgColor() {
        // -1 means no colour was set, and a set colour is used before the drawable. With neither
        // set, the layout keeps its XML background.
        if(WiFiSDKManager.s_bgColor!=-1){
            rootLayout.setBackgroundColor(WiFiSDKManager.s_bgColor);
        }else if(WiFiSDKManager.s_bgColorXml!=null){
            rootLayout.setBackgroundDrawable(WiFiSDKManager.s_bgColorXml);
        }
    }

    private void initEvent() {
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        verifyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and address are passed to WebActivity as the TITLE_TAG and URL_TAG extras.
                Intent intent=new Intent(ResultDetailActivity.this, WebActivity.class);
                intent.putExtra("TITLE_TAG",getString(R.string.yiba_web_Authentication));
                intent.putExtra("URL_TAG", "http://www.baidu.com/");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Defaults to the safe text in green. ARP failure overrides this with the unsafe text in
        // red. An open network with ARP safe gives the risk text in amber and shows the
        // open-network panel.
        String safeStr = getString(R.string.yiba_safe_level_safe);
        safeLevelTV.setTextColor(Color.parseColor("#44BB22"));
        if (!DetectBiz.isArpSafe) {
            safeStr = getString(R.string.yiba_safe_level_unsafe);
            statusArpIV.setImageResource(R.drawable.yiba_connect_fail);
            safeLevelTV.setTextColor(Color.parseColor("#FF4229"));
        } else {
            statusArpIV.setImageResource(R.drawable.yiba_safe_icon);
            if (DetectBiz.isOpenWifi) {
                safeStr = getString(R.string.yiba_safe_level_risk);
                safeLevelTV.setTextColor(Color.parseColor("#FFC729"));
                 safeOpenLL.setVisibility(View.VISIBLE);
            } else {
                 safeOpenLL.setVisibility(View.GONE);
            }

        }
        safeLevelTV.setText(safeStr);
        speedValueTV.setText(DetectBiz.s_speedFormat);
        deviceNumberTV.setText(DetectBiz.s_deviceCount + "");
        // Stays 1 when speed is 0, though the progress bar is hidden in that case.
        int nodeNum = 1;
        if (DetectBiz.s_speed == 0) {
            if(DetectBiz.isOpenWifi) {
                showView(SHOW_ZERO_SPEED_TIP1);
            }else{
                showView(SHOW_ZERO_SPEED_TIP1);
            }
        }else {
            showView(SHOW_WITH_SPEED_CONTENT);
            // Buckets s_speed divided by 8 and then by 1024 into nodes 1 to 4, with cut-offs 10,
            // 100 and 300. For example, 819200 gives 102400 and then 100, which fails < 100 and
            // passes < 300, so the result is node 3.
            if (DetectBiz.s_speed / 8 / 1024 < 10) {
                nodeNum = 1;
            } else if (DetectBiz.s_speed / 8 / 1024 < 100) {
                nodeNum = 2;
            } else if (DetectBiz.s_speed / 8 / 1024 < 300) {
                nodeNum = 3;
            } else {
                nodeNum = 4;
            }
        }
        final int finalNodeNum = nodeNum;
        // Posted so the progress is set after onCreate returns and the bar has been laid out, not
        // while the layout is still being built.
        nodePb.post(new Runnable() {
            @Override
            public void run() {
                nodePb.setProgressByNode(finalNodeNum);
            }
        });
    }




    /**
     * Hides all three first so only the chosen one is visible. A value outside the three cases
     * leaves all of them hidden.
     */
    private void showView(int which) {
        zeroSpeedTip2LL.setVisibility(View.GONE);
        zeroSpeedTip1TV.setVisibility(View.GONE);
        nodePb.setVisibility(View.GONE);
        switch (which){
            case SHOW_ZERO_SPEED_TIP1:
                    zeroSpeedTip1TV.setVisibility(View.VISIBLE);
                break;
            case SHOW_ZERO_SPEED_TIP2:
                    zeroSpeedTip2LL.setVisibility(View.VISIBLE);
                break;
            case SHOW_WITH_SPEED_CONTENT:
                    nodePb.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initView() {
        safeLevelTV = findViewById(R.id.safe_level);
        speedValueTV = findViewById(R.id.speed_value);
        deviceNumberTV = findViewById(R.id.online_device_number);
        deviceListV = findViewById(R.id.online_device_list);
        closeIV = findViewById(R.id.yiba_close);
        nodePb = findViewById(R.id.node_pb);
        scrollView = findViewById(R.id.scrollView);
        statusArpIV = findViewById(R.id.status_arp);
        zeroSpeedTip1TV = findViewById(R.id.zero_speed_tip1);
        verifyTV = findViewById(R.id.verify_wifi);
        zeroSpeedTip2LL = findViewById(R.id.ll_tip2);
        safeOpenLL = findViewById(R.id.ll_safe_open);
        rootLayout = findViewById(R.id.root_layout);

        // The adapter gets DetectBiz.s_deviceInfos as it stands when the page opens. The list is
        // not refreshed later here.
        adapter = new DeviceAdapter(this);
        deviceListV.setAdapter(adapter);
        deviceListV.setHasFixedSize(true);
        adapter.setData(DetectBiz.s_deviceInfos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListV.setItemAnimator(new DefaultItemAnimator());

        deviceListV.setLayoutManager(manager);

        // Posted so the jump to the top runs after layout, when the content heights, including the
        // filled device list, are known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }
}
