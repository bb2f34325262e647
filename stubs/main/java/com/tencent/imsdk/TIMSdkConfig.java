// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

/** Settings of the SDK. The in-memory SDK writes no log, so they are only kept. */
public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean logPrint;
    private int logLevel;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
