// Stand-in for NoHttp (com.yanzhenjie.nohttp, not served here), written from the app's callers (RemoteNcsOtaAct,
// RemoteDfuAct): download queues and download requests, fetched with OkHttp.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import okhttp3.OkHttpClient;

public class NoHttp {
    private static OkHttpClient sClient;

    public static void initialize(Context context) {
        getClient();
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /** A queue that runs up to three downloads at a time, as NoHttp's default. */
    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(3);
    }

    /**
     * @param isRange     resume a partial earlier download of the same file with a Range request
     * @param isDeleteOld delete an existing file of that name and fetch it again; when false an existing file is
     *                    reported as finished without fetching
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }
}
