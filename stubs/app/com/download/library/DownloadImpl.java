// Stand-in for the Downloader library's DownloadImpl (com.download.library).
// Not the vendor's code: a plain replacement written for this project. url(u).get() downloads u
// with HttpURLConnection into <cache>/download/<last path segment of u> and returns the File,
// or null when the download fails. get() blocks: call it off the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadImpl {

    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadImpl getInstance(Context context) {
        return new DownloadImpl(context);
    }

    public Request url(String url) {
        return new Request(url);
    }

    /** One download, started by get(). */
    public final class Request {

        private final String url;

        private Request(String url) {
            this.url = url;
        }

        public File get() {
            String name = Uri.parse(url).getLastPathSegment();
            File dir = new File(context.getCacheDir(), "download");
            File file = new File(dir, name == null || name.isEmpty() ? "download" : name);
            HttpURLConnection connection = null;
            try {
                dir.mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() >= 400) {
                    Log.e("DownloadImpl", "HTTP " + connection.getResponseCode() + " for " + url);
                    return null;
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            } catch (IOException e) {
                Log.e("DownloadImpl", "download failed: " + url, e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
