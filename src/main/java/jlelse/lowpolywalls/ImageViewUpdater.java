/*
 * Shows the cropped bitmap in the activity's image view, reached through the listener that started
 * the crop.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

class ImageViewUpdater implements CropResultListener {
    final GeneratedBitmapListener parent;

    ImageViewUpdater(GeneratedBitmapListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        parent.activity.imageView.setImageBitmap(bitmap);
    }
}
