package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request of the SDK. start() runs execute() on a worker thread of the given priority and
 * hands the request back to its listener on the main thread, unless it was cancelled. The base
 * execute() sends a GET to the url, when one is set, and keeps the body of the answer.
 */
public class Request {

    public interface Listener {
        void onResult(Request result);
    }

    public final Listener listener;
    public String url;
    public int priority = Thread.NORM_PRIORITY;
    public volatile boolean cancelled;
    /** The body of the answer; null when there is none or the request failed. */
    public volatile String response;

    public Request(Context context, Listener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void cancel() {
        cancelled = true;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            try {
                response = execute();
            } catch (Exception e) {
                Logger.error(getClass().getSimpleName() + " failed : " + e);
            }
            main.post(() -> {
                if (!cancelled) {
                    listener.onResult(this);
                }
            });
        }, "AdMixer-" + getClass().getSimpleName());
        worker.setPriority(priority);
        worker.start();
    }

    protected String execute() throws IOException {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(7000);
            connection.setReadTimeout(7000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
