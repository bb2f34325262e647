/*
 * Shows real-name certification state on a TextView through its activated flag and a matching
 * label.
 */
package app.filter.options;

import android.widget.TextView;

public class RealNameStatusHelper {
  public static void setRealNameStatus(TextView realNameView, boolean isRealName) {
    realNameView.setActivated(isRealName);
    realNameView.setText(isRealName ? "已实名认证" : "未实名认证");
  }
}
