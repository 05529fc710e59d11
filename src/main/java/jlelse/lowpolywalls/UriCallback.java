/*
 * Receives the URI of a saved image so the caller can act on it.
 */
package jlelse.lowpolywalls;

import android.net.Uri;

public interface UriCallback {
    void onUriReady(Uri uri);
}
