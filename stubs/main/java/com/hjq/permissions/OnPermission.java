// Stand-in for XXPermissions 6.x (com.hjq.permissions) written for this project.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermission {
    /** granted: the permissions held; isAll: every requested one is held. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the permissions not held; quick: some were denied for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
