// Stand-in for the ad service's event naming, which is not part of this module.
package com.braterix.ad.manager;

public class AdBusiness {
    public static String getEventName(String action, int slot) {
        return "ad_" + action + "_" + slot;
    }
}
