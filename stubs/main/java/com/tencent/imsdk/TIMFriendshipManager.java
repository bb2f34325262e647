// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** User profiles, kept in memory; a profile is made the first time a user id is asked for. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * An unknown id gets a new empty profile here; the SDK returns only profiles already cached
     * locally and gives null for others.
     */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else {
            TIMUserProfile profile = queryUserProfile(self);
            TIMManager.post(() -> callBack.onSuccess(profile));
        }
    }

    /**
     * forceUpdate is ignored in this stub, which reads only memory; in the SDK it makes the
     * profiles be fetched from the server.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (users == null || users.isEmpty()) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "no user ids"));
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : users) {
            result.add(queryUserProfile(id));
        }
        TIMManager.post(() -> callBack.onSuccess(result));
    }
}
