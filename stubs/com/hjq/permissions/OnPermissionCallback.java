// Stand-in for XXPermissions' callback (the library is not served from Maven).
// onDenied has an empty default body: this project's Kotlin callers call super.onDenied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
