// Stand-in for WeBank face verification (WbCloudFaceLiveSdk), an outside service that can't be had here.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
