// Stand-in for the permission helper's result set.
package com.afollestad.assent;

import android.content.pm.PackageManager;

public class f {
    private final String[] permissions;
    private final int[] grantResults;

    f(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public boolean a(String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(permission)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
