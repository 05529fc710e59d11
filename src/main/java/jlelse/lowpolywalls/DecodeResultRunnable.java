/*
 * Ends one generation on the UI thread: it hides the generator's dialog if it was shown, clears
 * the loading flag so generate accepts a new run, and passes the bitmap to the callback.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

class DecodeResultRunnable implements Runnable {
    final DecodeTask decodeTask;
    final Bitmap bitmap;

    DecodeResultRunnable(DecodeTask decodeTask, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (decodeTask.generator.showDialog) {
            decodeTask.generator.dialog.dismiss();
        }
        decodeTask.generator.loading = false;
        decodeTask.generator.callback.onBitmapReady(bitmap);
    }
}
