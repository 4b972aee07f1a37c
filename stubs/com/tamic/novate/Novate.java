package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Novate's com.tamic.novate.Novate (not served by any registry), only its download:
 * GETs the URL with OkHttp and saves the body as the URL's last path segment in the download folder
 * (the context's cache folder + "/download"), then calls the callback on the main thread. Returns
 * the OkHttp Call, which can be cancelled.
 */
public class Novate {
    private static final OkHttpClient client = new OkHttpClient();
    private final File dir;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Novate(Context context) {
        dir = new File(context.getCacheDir(), "download");
    }

    public Call download(final String url, final DownLoadCallBack cb) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> cb.onError(new Throwable(e)));
            }

            @Override
            public void onResponse(Call c, Response r) {
                try (Response resp = r) {
                    if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
                    String name = resp.request().url().pathSegments().isEmpty() ? "download"
                            : resp.request().url().pathSegments().get(resp.request().url().pathSegments().size() - 1);
                    if (name.isEmpty()) name = "download";
                    dir.mkdirs();
                    File f = new File(dir, name);
                    long n;
                    try (InputStream in = resp.body().byteStream(); OutputStream out = Files.newOutputStream(f.toPath())) {
                        n = in.transferTo(out);
                    }
                    final String fn = name;
                    final long read = n;
                    main.post(() -> cb.onSucess(url, dir.getAbsolutePath(), fn, read));
                } catch (Exception e) {
                    main.post(() -> cb.onError(new Throwable(e)));
                }
            }
        });
        return call;
    }
}
