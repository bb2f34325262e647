// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
