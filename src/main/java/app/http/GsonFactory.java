/*
 * Supplies one default Gson instance, which Gson allows sharing across threads.
 */
package app.http;

import com.google.gson.Gson;

/**
 * One shared Gson for the HTTP converter and for the JSON the app keeps in preferences.
 */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
