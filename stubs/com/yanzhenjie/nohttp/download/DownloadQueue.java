// Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.download, not served here), written from the app's
// callers (RemoteNcsOtaAct, RemoteDfuAct: add(what, request, listener)): runs each download on a background
// thread.
package com.yanzhenjie.nohttp.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService executor;

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-Download");
            t.setDaemon(true);
            return t;
        });
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        executor.execute(() -> request.download(what, listener));
    }
}
