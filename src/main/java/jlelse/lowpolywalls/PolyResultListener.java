/*
 * Receives the decoded bitmap at the end of one generation run.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;

public interface PolyResultListener {
    void onBitmapReady(Bitmap bitmap);
}
