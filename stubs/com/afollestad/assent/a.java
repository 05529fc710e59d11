// Stand-in for the permission helper: checks and asks for permissions through the current
// activity, and hands the answer to the callback that waits for it.
package com.afollestad.assent;

import android.app.Activity;
import android.content.pm.PackageManager;

public class a {
    private static Activity activity;
    private static c waiting;

    public static void a(Activity context, Activity current) {
        activity = current;
    }

    public static boolean a(String permission) {
        return activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void a(c callback, int requestCode, String... permissions) {
        waiting = callback;
        activity.requestPermissions(permissions, requestCode);
    }

    public static void a(String[] permissions, int[] grantResults) {
        c callback = waiting;
        waiting = null;
        if (callback != null) {
            callback.a(new f(permissions, grantResults));
        }
    }
}
