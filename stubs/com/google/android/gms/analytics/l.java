// Stand-in for the analytics service's entry point: hands out trackers that send nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    public static l a(Context context) {
        return new l();
    }

    /** A tracker set up by the given xml resource, which the stand-in doesn't need. */
    public v a(int configResId) {
        return new v();
    }
}
