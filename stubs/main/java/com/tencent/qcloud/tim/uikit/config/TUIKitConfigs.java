// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.config;

/** Settings of the kit; the in-memory kit needs none, and the project sets none. */
public class TUIKitConfigs {
}
