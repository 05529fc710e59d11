package jlelse.lowpolywalls;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.Toast;

class PermissionResultListener implements com.afollestad.assent.c {
    final SaveController controller;
    final Bitmap bitmap;
    final UriCallback callback;

    PermissionResultListener(SaveController controller, Bitmap bitmap, UriCallback callback) {
        this.controller = controller;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /**
     * On grant, saveImage is entered again with the original bitmap and callback. On denial, the
     * open dialog is dismissed and a toast shows.
     */
    @Override
    public void a(com.afollestad.assent.f result) {
        if (result.a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            controller.saveImage(bitmap, callback);
        } else {
            controller.dialog.dismiss();
            Toast.makeText(controller.activity, "Permission not granted!", Toast.LENGTH_SHORT).show();
        }
    }
}
