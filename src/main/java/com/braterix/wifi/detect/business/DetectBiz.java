/*
 * Keeps the detection results in static fields, so the values last as long as the process. They
 * carry from one screen to the next, and from one test to the next unless a test resets them.
 */
package com.braterix.wifi.detect.business;

import com.braterix.conncountlib.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The last detection's results. Nothing in this module runs a detection: whoever runs one sets
 * these fields, and the result screens only show them.
 */
public class DetectBiz {
    public static boolean isArpSafe = true;
    public static boolean isOpenWifi = false;
    public static long s_speed = 0;
    public static String s_speedFormat = "";
    public static int s_deviceCount = 0;
    /** Never null: replace the list or its contents, not the field with null. */
    public static List<DeviceInfo> s_deviceInfos = new ArrayList<>();
}
