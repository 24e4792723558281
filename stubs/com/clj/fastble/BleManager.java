// Stand-in for FastBle's BleManager (com.clj.fastble, not served here), written from the app's one compiled-in
// caller (BaseApplication: BleManager.getInstance().init(application)).
package com.clj.fastble;

import android.app.Application;

public class BleManager {
    private Application context;

    private static class Holder {
        private static final BleManager INSTANCE = new BleManager();
    }

    public static BleManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Keeps the application, once. */
    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
        }
    }
}
