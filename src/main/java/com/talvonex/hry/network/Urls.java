/*
 * Holds the upgrade screen's four short names and reads the base that NetAccess puts before every
 * path.
 */
package com.talvonex.hry.network;

/**
 * The server's paths, under one base address: the setting "hry.server" (a system property; the
 * README's start and the tests point it at the stub server).
 */
public class Urls {
    public static final String VERSION_UPGRADE_MAIN_MESSAGE = "msg";
    public static final String VERSION_UPGRADE_BOTTOM_MESSAGE = "btm";
    public static final String VERSION_UPGRADE_POP_MESSAGE = "pop";
    public static final String VERSION_UPGRADE_BUY_RENEWAL = "buy_ren";

    public static String base() {
        // Read on every call, so the base can change at run time; if it is unset, this returns
        // null.
        return System.getProperty("hry.server");
    }
}
