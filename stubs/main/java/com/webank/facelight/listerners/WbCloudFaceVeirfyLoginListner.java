// Stand-in for WeBank face verification (WbCloudFaceLiveSdk), an outside service that can't be had here.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
