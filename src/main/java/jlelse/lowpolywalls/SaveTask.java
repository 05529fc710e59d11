/*
 * Writes the bitmap to a new PNG in the public pictures folder and reports its Uri, or null on
 * failure. c() returns saveBitmap's Uri as an Object, which a(Object) casts back and passes to
 * deliverUri, which closes the controller's dialog and then calls the optional callback.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class SaveTask extends com.afollestad.a.a {
    final SaveController controller;
    final Bitmap bitmap;
    final UriCallback callback;

    SaveTask(SaveController controller, Bitmap bitmap, UriCallback callback) {
        this.controller = controller;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /**
     * The dialog is dismissed even on failure, when the callback gets null.
     */
    protected void deliverUri(Uri uri) {
        controller.dialog.dismiss();
        if (callback != null) {
            callback.onUriReady(uri);
        }
    }

    @Override
    protected void a(Object o) {
        deliverUri((Uri) o);
    }

    @Override
    public String b() {
        return "save";
    }

    @Override
    protected Object c() {
        return saveBitmap();
    }

    /**
     * Writes a PNG file into the public pictures folder. Returns its Uri, or null when writing
     * failed.
     */
    protected Uri saveBitmap() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond clock gives each save a new file name.
        File file = new File(directory, "LowPoly_" + System.currentTimeMillis() + ".png");
        try {
            // If the folder is missing and can't be made, opening the stream throws and the catch
            // returns null.
            directory.mkdirs();
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
