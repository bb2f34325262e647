// Stands in for the Tencent IM SDK 4.x: keeps its data in memory in this process.
package com.tencent.imsdk;

/** One part of a message. */
public class TIMElem {
}
