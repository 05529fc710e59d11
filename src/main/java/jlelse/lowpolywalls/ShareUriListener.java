/*
 * Turns a saved image's Uri into an ACTION_SEND intent for PNG data and opens a chooser titled
 * with choose_app. A null Uri, which SaveTask delivers on failure, starts nothing.
 */
package jlelse.lowpolywalls;

import android.content.Intent;
import android.net.Uri;

class ShareUriListener implements UriCallback {
    final PolyActivity activity;

    ShareUriListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_app)));
        }
    }
}
