/*
 * Holds a static channel name and one shared instance with debug and log switches. LogUtil.log
 * prints only while the log flag is true. The flag starts false, so logging stays off until
 * setLogFalg(true) is called.
 */
package com.obmebex.sdkall.constants;

/**
 * The SDK's switches and the channel this build is for.
 */
public class Constants {
    private static final Constants instance = new Constants();
    public static String channel;
    private boolean debug;
    private boolean logFalg;

    public static Constants getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isLogFalg() {
        return logFalg;
    }

    public void setLogFalg(boolean logFalg) {
        this.logFalg = logFalg;
    }
}
