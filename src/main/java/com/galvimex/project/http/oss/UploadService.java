/*
 * Runs each upload call on its own background thread, which sends the sources one at a time by PUT
 * and posts the collected URLs or a failure back to the main looper. putImages and putImage only
 * adapt their input to a List<Object> of path strings or byte arrays for upload. The generation
 * counter is shared by all calls and ties each result to the cancelAll epoch in which it started.
 */
package com.galvimex.project.http.oss;

import android.os.Handler;
import android.os.Looper;

import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Object store client: each file is PUT to {base url}upload/{place}/{random}.jpg, and that URL is
 * what the listener gets back, in the order given. Callbacks run on the main thread; none run
 * for uploads that cancelAll stopped.
 */
public class UploadService {
    public enum FilePlace {
        HEAD, PHOTO, COMMENT, SUGGEST, RZ_OCR, RZ_OTHER
    }

    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static UploadService instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * cancelAll increments this counter, and a result is delivered only if the counter still
     * equals the value read when its upload began. It is volatile so that the main thread's check
     * sees the latest increment.
     */
    private volatile int generation;

    public static synchronized UploadService getInstance() {
        if (instance == null) {
            instance = new UploadService();
        }
        return instance;
    }

    public void putImages(FilePlace place, ArrayList<String> paths, ListLoadListener listener) {
        // A copy, so later changes to the caller's list do not affect the running upload.
        List<Object> sources = new ArrayList<>(paths);
        upload(place, sources, listener);
    }

    public void putImage(FilePlace place, byte[] image, ListLoadListener listener) {
        upload(place, Collections.singletonList(image), listener);
    }

    /**
     * Stops every running upload; their listeners are not called.
     */
    public void cancelAll() {
        // Incrementing the counter first means even an upload that is finishing right now is
        // dropped when its callback compares. The dispatcher cancel also aborts in-flight calls,
        // which then fail inside upload.
        generation++;
        client.dispatcher().cancelAll();
    }

    private void upload(FilePlace place, List<Object> sources, ListLoadListener listener) {
        // Read on the calling thread before the worker starts. For example, an upload begun at
        // generation 2 that posts its result after cancelAll moved the counter to 3 sees 2 != 3,
        // so the listener is skipped.
        final int started = generation;
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            boolean ok = true;
            try {
                // Sources are sent one after another, and the first failure ends the loop. The
                // remaining files are then not sent, and URLs already uploaded are not reported.
                for (Object source : sources) {
                    RequestBody body = source instanceof byte[]
                            ? RequestBody.create(JPEG, (byte[]) source)
                            : RequestBody.create(JPEG, new File((String) source));
                    // Each object gets a fresh UUID name under the lower-cased place; for example,
                    // RZ_OCR gives upload/rz_ocr/<uuid>.jpg. baseUrl is joined with no separator
                    // added.
                    String url = ServiceHolder.baseUrl() + "upload/" + place.name().toLowerCase(Locale.US)
                            + "/" + UUID.randomUUID() + ".jpg";
                    // try-with-resources closes the response and releases the connection, even
                    // when the status check throws.
                    try (Response response = client.newCall(new Request.Builder().url(url).put(body).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("upload failed: HTTP " + response.code());
                        }
                    }
                    urls.add(url);
                }
            } catch (Exception e) {
                // Any exception counts as failure, including an unreadable file, a non-2xx status
                // or a call aborted by cancelAll.
                ok = false;
            }
            // ok is reassigned above, so the lambda needs this effectively final copy.
            boolean success = ok;
            mainHandler.post(() -> {
                // Drops results from uploads that a later cancelAll overtook.
                if (started != generation) {
                    return;
                }
                if (success) {
                    listener.onSuccess(urls);
                } else {
                    listener.onFailure();
                }
            });
        }, "upload").start();
    }
}
