// Stand-in for WeBank face verification (WbCloudFaceLiveSdk), an outside service that can't be had here.
package com.webank.facelight.contants;

/** Outcome of a verification. The stand-in only ever has failures, so the face data stay null. */
public class WbFaceVerifyResult {
    private final WbFaceError error;

    public WbFaceVerifyResult(WbFaceError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public WbFaceError getError() {
        return error;
    }

    public String getSign() {
        return null;
    }

    public String getLiveRate() {
        return null;
    }

    public String getSimilarity() {
        return null;
    }

    public String getUserImageString() {
        return null;
    }
}
