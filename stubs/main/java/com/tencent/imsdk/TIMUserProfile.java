// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    private String nickName;
    private String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The user id while no nickname has been set. */
    public String getNickName() {
        return nickName == null || nickName.isEmpty() ? identifier : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
