// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the outcome of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * permissions are the granted ones; all is true when every requested permission was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions are the denied ones; never is true when one of them was denied for good
     * ("don't ask again"), so only the settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
