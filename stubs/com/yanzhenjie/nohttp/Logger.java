// Stand-in for NoHttp's Logger (com.yanzhenjie.nohttp, not served here), written from the app's one caller
// (RemoteNcsOtaAct: setDebug, setTag): the downloads log through it when debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static String sTag = "NoHttp";
    private static boolean sDebug;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String message) {
        if (sDebug) {
            Log.d(sTag, message);
        }
    }

    public static void e(Throwable e) {
        if (sDebug) {
            Log.e(sTag, "", e);
        }
    }
}
