/*
 * Calls the page's generate function only after the page has loaded, so the script is present when
 * it is called.
 */
package jlelse.lowpolywalls;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
    final PolyGenerator generator;

    PageLoadClient(PolyGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        generator.runGenerateScript();
    }
}
