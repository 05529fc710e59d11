/*
 * Receives each generated bitmap, stores it on the activity as the current full-size image, and
 * sends it through the crop controller, whose result ImageViewUpdater shows.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

class GeneratedBitmapListener implements PolyResultListener {
    final PolyActivity activity;

    GeneratedBitmapListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        try {
            activity.cropController.crop(activity.currentBitmap, new ImageViewUpdater(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
