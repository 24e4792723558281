package com.jallatra.clear;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.blankj.utilcode.util.AppUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test host stand-in for the end of utilcode's AppUtils.relaunchApp(true): the relaunch itself runs
 * as written (the launcher intent, NEW_TASK | CLEAR_TASK), but the process end it asks for
 * (killProcess, then System.exit) is only recorded, so the test JVM lives on. Needs
 * {@code @Config(instrumentedPackages = "com.blankj.utilcode.util", shadows = ShadowRelaunch.class)}.
 */
@Implements(AppUtils.class)
public class ShadowRelaunch {
    /** Whether a relaunch asked to end the process. */
    public static boolean processEndAsked;

    @Implementation
    protected static void relaunchApp(boolean isKillProcess) {
        processEndAsked |= isKillProcess;
        reflector(AppUtilsReflector.class).relaunchApp(false);
    }

    @ForType(AppUtils.class)
    interface AppUtilsReflector {
        @Static
        @Direct
        void relaunchApp(boolean isKillProcess);
    }
}
