/*
 * Caps a bitmap at 4096 pixels per side for CropController. c returns the result of cropBitmap,
 * and a casts the result and passes it to deliverBitmap, which closes the controller's dialog and
 * calls the listener.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

class CropTask extends com.afollestad.a.a {
    final CropController controller;
    final Bitmap bitmap;
    final CropResultListener callback;

    CropTask(CropController controller, Bitmap bitmap, CropResultListener callback) {
        this.controller = controller;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /**
     * The dialog is always dismissed, but the listener runs only for a non-null result, so a
     * failed scale leaves it uncalled.
     */
    protected void deliverBitmap(Bitmap resultBitmap) {
        controller.dialog.dismiss();
        if (resultBitmap != null) {
            if (callback != null) {
                callback.onCropped(resultBitmap);
            }
        }
    }

    @Override
    protected void a(Object o) {
        deliverBitmap((Bitmap) o);
    }

    @Override
    public String b() {
        return "crop";
    }

    @Override
    protected Object c() {
        return cropBitmap();
    }

    protected Bitmap cropBitmap() {
        Bitmap resultBitmap = null;
        try {
            // Only images wider or taller than 4096 are scaled; smaller ones are returned as the
            // same object.
            if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int newWidth = -1;
                int newHeight = -1;
                // The longer side becomes 4096 and the other keeps the aspect ratio, e.g.
                // 5000x8000 gives (int)(0.625 * 4096) = 2560, so 2560x4096.
                if (height > width) {
                    newWidth = (int) ((float) width / height * 4096);
                    newHeight = 4096;
                } else if (width > height) {
                    newWidth = 4096;
                    newHeight = (int) ((float) height / width * 4096);
                } else if (height == width) {
                    newWidth = 4096;
                    newHeight = 4096;
                }
                // The false argument turns off filtering during scaling.
                resultBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
            } else {
                resultBitmap = bitmap;
            }
        } catch (Exception e) {
            // On any failure resultBitmap stays null and that null is returned.
            e.printStackTrace();
        }
        return resultBitmap;
    }
}
