// Stand-in for the dialog library's dialog: the framework's AlertDialog, built by m.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class h extends AlertDialog {
    h(Context context) {
        super(context);
    }
}
