/*
 * Gets the size-limited bitmap; CropTask calls it only with a non-null result.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

public interface CropResultListener {
    void onCropped(Bitmap bitmap);
}
