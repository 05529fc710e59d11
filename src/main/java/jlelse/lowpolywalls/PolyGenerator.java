/*
 * Builds an image through a WebView running a bundled page. generate loads the page once and then
 * calls its generate function with the current settings, directly or through PageLoadClient after
 * the load. The script returns a data URL through JsBridge, DecodeTask turns it into a bitmap, and
 * DecodeResultRunnable passes it to the callback on the UI thread. The loading flag blocks
 * overlapping runs until DecodeResultRunnable clears it.
 */
package jlelse.lowpolywalls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

public class PolyGenerator {
    Activity activity;
    PolyResultListener callback;
    com.afollestad.materialdialogs.h dialog;
    /**
     * Read by ShowDialogRunnable and DecodeResultRunnable to decide whether to show or hide the
     * dialog.
     */
    boolean showDialog = false;
    /**
     * Set by generate and cleared only by DecodeResultRunnable; while it is true further generate
     * calls are ignored.
     */
    boolean loading = false;
    private int width = 1200;
    private int height = 800;
    private int spacing = 150;
    private double scale = 0.75;
    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PolyGenerator(Activity activity) {
        this.activity = activity;

        webView = new WebView(this.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches JsBridge.loaded as Android.loaded.
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        dialog = new com.afollestad.materialdialogs.m(activity).b("Generating...").a(false).a(true, 0).b();
    }

    void handleDataUrl(String dataUrl) {
        new DecodeTask(this, dataUrl).d();
    }

    final void runGenerateScript() {
        // The settings are spliced into a script call, e.g. the defaults give
        // generate(1200,800,150,0.75).
        webView.loadUrl("javascript:generate(" + width + "," + height + "," + spacing + "," + scale + ");");
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void destroy() {
        webView.destroy();
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void generate(PolyResultListener callback) {
        if (!loading) {
            loading = true;
            // Replaced on each accepted run; DecodeResultRunnable delivers to whichever callback
            // is stored when it runs.
            this.callback = callback;
            activity.runOnUiThread(new ShowDialogRunnable(this));
            String url = webView.getUrl();
            // When the page is already loaded the script runs now; otherwise PageLoadClient runs
            // it once the load finishes.
            if(url != null && url.equals("file:///android_asset/index.html")) {
                runGenerateScript();
            } else {
                webView.setWebViewClient(new PageLoadClient(this));
                webView.loadUrl("file:///android_asset/index.html");
            }
        } else {
            Log.d("PolyLoader","Already loading");
        }
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }

    public double getScale() {
        return scale;
    }
}
