// Stand-in for WeBank face verification (WbCloudFaceLiveSdk), an outside service that can't be had here.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    /** Liveness check mode; ACT asks the user for actions. */
    public enum Mode {
        ACT
    }
}
