// Stand-in for the background action library: c() runs on a thread of its own named by b(), and
// its result goes to a(result) on the UI thread.
package com.afollestad.a;

import android.os.Handler;
import android.os.Looper;

public abstract class a {
    protected abstract Object c();

    protected abstract void a(Object result);

    public abstract String b();

    public void d() {
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = c();
            ui.post(() -> a(result));
        }, b()).start();
    }
}
