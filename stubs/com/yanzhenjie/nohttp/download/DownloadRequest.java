// Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp.download, not served here), written from the app's
// callers (RemoteNcsOtaAct, RemoteDfuAct): fetches the URL with OkHttp into folder/fileName (through
// fileName + ".nohttp" while in progress) and reports to the listener on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one download on the queue's thread: an existing target is either reported finished or
 * deleted, the body is streamed into fileName + ".nohttp" (appended to only when a Range request
 * gets a 206 reply), and that file is then renamed to the target. Progress is posted only when its
 * whole percent changes and stays 0 when the length is unknown; every listener call, errors
 * included, is posted to the main looper.
 */
public class DownloadRequest {
    private final String url;
    private final String fileFolder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    void download(int what, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            File folder = new File(fileFolder);
            folder.mkdirs();
            File target = new File(folder, fileName);
            if (target.exists()) {
                if (!isDeleteOld) {
                    main.post(() -> listener.onFinish(what, target.getAbsolutePath()));
                    return;
                }
                target.delete();
            }
            File temp = new File(folder, fileName + ".nohttp");
            if (!isRange) {
                temp.delete();
            }
            long range = temp.exists() ? temp.length() : 0;
            Request.Builder builder = new Request.Builder().url(url);
            if (range > 0) {
                builder.header("Range", "bytes=" + range + "-");
            }
            Logger.d("Download " + url + " to " + target);
            try (Response response = NoHttp.getClient().newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                boolean resume = range > 0 && response.code() == 206;
                long rangeSize = resume ? range : 0;
                ResponseBody body = response.body();
                long length = body.contentLength();
                long allCount = length < 0 ? 0 : length + rangeSize;
                Headers headers = new Headers(response.headers());
                main.post(() -> listener.onStart(what, resume, rangeSize, headers, allCount));

                long count = rangeSize;
                long start = SystemClock.elapsedRealtime();
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, resume)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        count += n;
                        int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            long elapsed = Math.max(SystemClock.elapsedRealtime() - start, 1);
                            long speed = (count - rangeSize) * 1000 / elapsed;
                            long fileCount = count;
                            main.post(() -> listener.onProgress(what, progress, fileCount, speed));
                        }
                    }
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            main.post(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (Exception e) {
            Logger.e(e);
            main.post(() -> listener.onDownloadError(what, e));
        }
    }
}
