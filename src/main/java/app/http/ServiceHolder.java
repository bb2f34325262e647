/*
 * Lazily builds the app's Retrofit ApiService over an OkHttp client whose interceptor adds the
 * session's uid and token to form posts. get() and reset() are synchronized on the class, so
 * concurrent first calls build one service, and after reset() the next get() rereads the base URL
 * property. JSON goes through the shared Gson, and calls are adapted to RxJava 2 types.
 */
package app.http;

import app.filter.options.UserSession;
import app.http.api.ApiService;
import app.http.gson.GsonConverterFactory;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one ApiService. The base URL is the system property api.base.url, read when the
 * service is first built (default ApiService.BASE_URL); reset() makes the next get() rebuild it.
 */
public class ServiceHolder {
    private static ApiService service;

    public static synchronized ApiService get() {
        if (service == null) {
            // The interceptor sees every request made through this client and rewrites its body
            // before it is sent.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(addSession(chain.request())))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static synchronized void reset() {
        service = null;
    }

    /**
     * Always ends with a slash, as Retrofit requires.
     */
    public static String baseUrl() {
        // A value without a trailing slash gets one appended; the default already has one added.
        String url = System.getProperty("api.base.url", ApiService.BASE_URL + "/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Adds the session's uid and token to every form body, except on the login paths
     * (ApiService.AUTH_PATHS) and where the form already carries the field.
     */
    private static Request addSession(Request request) {
        // Only form bodies are touched; JSON, multipart and bodiless requests pass unchanged.
        if (!(request.body() instanceof FormBody)) {
            return request;
        }
        String path = request.url().encodedPath();
        for (String authPath : ApiService.AUTH_PATHS) {
            if (path.endsWith(authPath)) {
                return request;
            }
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        boolean hasUid = false;
        boolean hasToken = false;
        for (int i = 0; i < form.size(); i++) {
            // Names and values are copied still encoded, so they are not encoded twice; the
            // uid/token checks use the decoded names.
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            hasUid |= "uid".equals(form.name(i));
            hasToken |= "token".equals(form.name(i));
        }
        UserSession session = UserSession.getInstance();
        // A uid or token the caller supplied wins; the session's values are added only when
        // absent.
        if (!hasUid) {
            builder.add("uid", session.getUid());
        }
        if (!hasToken) {
            builder.add("token", session.getToken());
        }
        // The original method is kept; only the body is replaced.
        return request.newBuilder().method(request.method(), builder.build()).build();
    }
}
