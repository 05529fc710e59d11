/*
 * When the saved image's URI is ready, opens a chooser of apps that accept it through the
 * attach-data action; a null URI does nothing.
 */
package jlelse.lowpolywalls;

import android.content.Intent;
import android.net.Uri;

class ShareImageListener implements UriCallback {
    final PolyActivity activity;

    ShareImageListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_app)));
        }
    }
}
