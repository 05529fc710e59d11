// Stand-in for the analytics tracker: keeps its screen name and logs each hit instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v {
    public String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map hit) {
        Log.i("Analytics", screenName + " " + hit);
    }
}
