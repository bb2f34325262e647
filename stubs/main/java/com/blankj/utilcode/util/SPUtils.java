// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** One named SharedPreferences file. */
public final class SPUtils {
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A blank spName is used as given in this stub, whereas utilcode replaces a blank name with
     * its default file name "spUtils".
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils utils = INSTANCES.get(spName);
        if (utils == null) {
            utils = new SPUtils(spName);
            INSTANCES.put(spName, utils);
        }
        return utils;
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** "" when the key is absent. */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    /** false when the key is absent. */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /** Removes every key, synchronously when isCommit. */
    public void clear(boolean isCommit) {
        SharedPreferences.Editor editor = sp().edit().clear();
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
