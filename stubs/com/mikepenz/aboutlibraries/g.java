// Stand-in for the about screen's builder: b(Context) opens LibrariesActivity with what was set.
package com.mikepenz.aboutlibraries;

import android.content.Context;
import android.content.Intent;

public class g {
    private final Intent intent = new Intent();

    public g a(d style) {
        intent.putExtra("style", style.name());
        return this;
    }

    /** Shows the app's name. */
    public g a(boolean showName) {
        intent.putExtra("showName", showName);
        return this;
    }

    /** Shows the description. */
    public g b(boolean showDescription) {
        intent.putExtra("showDescription", showDescription);
        return this;
    }

    /** Shows the info text. */
    public g c(boolean showInfo) {
        intent.putExtra("showInfo", showInfo);
        return this;
    }

    public g a(String description) {
        intent.putExtra("description", description);
        return this;
    }

    public g b(String info) {
        intent.putExtra("info", info);
        return this;
    }

    public g a(String[] libraries) {
        intent.putExtra("libraries", libraries);
        return this;
    }

    public void b(Context context) {
        context.startActivity(intent.setClass(context, LibrariesActivity.class));
    }
}
