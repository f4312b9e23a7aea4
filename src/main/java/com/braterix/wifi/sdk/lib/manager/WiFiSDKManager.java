/*
 * Holds static appearance settings, shared across the process, that the result screens read; tests
 * reset s_bgColor to -1 afterwards.
 */
package com.braterix.wifi.sdk.lib.manager;

import android.graphics.drawable.Drawable;

public class WiFiSDKManager {
    /** Background colour of the result screens; -1 means not set. */
    public static int s_bgColor = -1;
    /** Background drawable, used when s_bgColor is not set; null means not set. */
    public static Drawable s_bgColorXml = null;
}
