// Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp, not served here), written from the app's callers
// (the DownloadListener.onStart of RemoteNcsOtaAct and RemoteDfuAct): the response headers of a download.
package com.yanzhenjie.nohttp;

public class Headers {
    private final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }
}
