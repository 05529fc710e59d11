/*
 * Starts a CropTask that limits a bitmap's size and hands the result to a listener, optionally
 * showing a progress dialog while it runs.
 */
package jlelse.lowpolywalls;

import android.app.Activity;
import android.graphics.Bitmap;

public class CropController {

    /**
     * Package-visible so CropTask can dismiss it when the task ends.
     */
    com.afollestad.materialdialogs.h dialog;
    private Activity activity;
    private boolean showProgress = false;

    public CropController(Activity activity) {
        this.activity = activity;
        this.dialog = new com.afollestad.materialdialogs.m(activity).b("Preparing...").a(false).a(true, 0).b();
    }

    public void crop(Bitmap bitmap, CropResultListener listener) {
        // CropTask dismisses the dialog whether or not it was shown here.
        if (showProgress)
            dialog.show();
        new CropTask(this, bitmap, listener).d();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
