/*
 * Holds one device's IP and MAC strings in public final fields.
 */
package com.braterix.conncountlib;

/**
 * A device found on the network.
 */
public class DeviceInfo {
    public final String ip;
    public final String mac;

    public DeviceInfo(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }
}
