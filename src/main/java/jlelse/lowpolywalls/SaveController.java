package jlelse.lowpolywalls;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

public class SaveController {
    com.afollestad.materialdialogs.h dialog;
    Activity activity;
    private boolean showProgress = false;

    public SaveController(Activity activity) {
        this.activity = activity;
        this.dialog = new com.afollestad.materialdialogs.m(activity).b("Saving...").a(false).a(true, 0).b();
    }

    /**
     * The dialog shows before the permission check. Without the permission, the request runs and
     * saveImage is retried. With a null bitmap no task starts and the dialog is dismissed again.
     */
    public void saveImage(Bitmap bitmap, UriCallback callback) {
        if (showProgress)
            dialog.show();
        if(!com.afollestad.assent.a.a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Request code 1, with the same bitmap and callback kept for the retry.
            com.afollestad.assent.a.a(new PermissionResultListener(this, bitmap, callback), 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (bitmap != null) {
            new SaveTask(this, bitmap, callback).d();
        } else {
            dialog.dismiss();
        }
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
