// Stand-in for the icon library's font type, which the caller implements and maps to its id.
package com.mikepenz.iconics.a;

import android.content.Context;
import android.graphics.Typeface;

public interface b {
    /** The icon of that name, such as "abc_star", or null. */
    a a(String name);

    Typeface a(Context context);
}
