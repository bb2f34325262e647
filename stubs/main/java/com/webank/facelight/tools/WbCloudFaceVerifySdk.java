// Stand-in for WeBank face verification (WbCloudFaceLiveSdk), an outside service that can't be had here.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Face verification needs WeBank's servers and a camera, neither of which exists here: every
 * login fails (later, on the main looper), so no verification ever passes.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Reports onLoginFailed: a params error without "inputData" in data, else service unavailable. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        WbFaceError error = data == null || !(data.getSerializable("inputData") instanceof InputData)
                ? new WbFaceError("WBFaceErrorDomainParams", "no_input_data", "传入参数有误", "inputData missing")
                : unavailable();
        handler.post(() -> listener.onLoginFailed(error));
    }

    /** Reports a failed verification. */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        handler.post(() -> listener.onFinish(new WbFaceVerifyResult(unavailable())));
    }

    private static WbFaceError unavailable() {
        return new WbFaceError("WBFaceErrorDomainLoginServer", "unavailable", "人脸核身服务在此环境不可用",
                "WeBank face verification is not available here");
    }

    /** The order to verify: who, which order, and how it was signed. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String ip;
        public final String gps;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String ip, String gps, String appId, String version,
                         String nonce, String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.ip = ip;
            this.gps = gps;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
