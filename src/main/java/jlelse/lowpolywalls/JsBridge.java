/*
 * Exposed to page script under the name Android; loaded passes the image's data URL on to the
 * generator for decoding.
 */
package jlelse.lowpolywalls;

import android.webkit.JavascriptInterface;

class JsBridge {
    final PolyGenerator generator;

    JsBridge(PolyGenerator generator) {
        this.generator = generator;
    }

    @JavascriptInterface
    public void loaded(String dataUrl) {
        generator.handleDataUrl(dataUrl);
    }
}
