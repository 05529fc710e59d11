// Stand-in for the dialog library's input callback.
package com.afollestad.materialdialogs;

public interface p {
    void a(h dialog, CharSequence input);
}
