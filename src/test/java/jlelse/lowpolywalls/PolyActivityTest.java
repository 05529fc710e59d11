/*
 * Robolectric tests that drive PolyActivity end to end. The test plays the web page by hand: it
 * finishes loading the asset, reads the generate script the activity sends, and answers through
 * the "Android" JsBridge with a PNG built on the JVM. The tests then check the shown bitmap, the
 * menu settings, the licences screen, saving, sharing and the storage permission. PageWebView
 * keeps getUrl on the page across javascript: calls, start() reaches PolyGenerator's private
 * webView by reflection, and idleUntil waits for results that arrive only after real time passes.
 */
package jlelse.lowpolywalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.mikepenz.aboutlibraries.LibrariesActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PolyActivityTest.PageWebView.class)
public class PolyActivityTest {
    /**
     * The asset loaded at start; answer() finishes loading only while this is still the last
     * loaded URL.
     */
    static final String PAGE = "file:///android_asset/index.html";

    /** Like a real WebView, a javascript: URL runs on the page and leaves getUrl as it was. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Last non-javascript URL loaded; null until the first one.
         */
        private String page;

        @Implementation
        protected void loadUrl(String url) {
            // Scripts pass through to the shadow so getLastLoadedUrl still records them, but they
            // don't replace the page.
            if (!url.startsWith("javascript:")) page = url;
            super.loadUrl(url);
        }

        @Implementation
        protected String getUrl() {
            return page;
        }
    }

    PolyActivity activity;
    WebView webView;
    Menu menu;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(PolyActivity.class).setup().get();
        Field field = PolyGenerator.class.getDeclaredField("webView");
        field.setAccessible(true);
        // The field is private, so reflection is the only way in; this breaks if the field is
        // renamed.
        webView = (WebView) field.get(activity.polyGenerator);
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Polls up to 1000 rounds of a 10 ms sleep plus draining the main looper, about 10 s in all.
     * The final assert turns a timeout into a failure instead of a hang.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Plays the page: finishes loading if asked to, then answers the script with a PNG. */
    String answer(int width, int height) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // Finishing the page is what makes the activity send its generate script; after the first
        // image it is already sent, so this step is skipped.
        if (PAGE.equals(shadow.getLastLoadedUrl())) shadow.getWebViewClient().onPageFinished(webView, PAGE);
        String script = shadow.getLastLoadedUrl();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A black PNG of the requested size; its width and height are all the tests look at.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        ((JsBridge) shadow.getJavascriptInterface("Android"))
                .loaded("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        idleUntil(() -> shown() != null);
        return script;
    }

    Bitmap shown() {
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    /**
     * Takes the latest dialog, so the menu item must open one.
     */
    AlertDialog openSetting(int id) {
        activity.onOptionsItemSelected(menu.findItem(id));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void enter(AlertDialog dialog, String value) {
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so the OK callback's effects, such as new menu titles, are in place
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsScreenAndLoadsPage() {
        assertEquals(activity.getString(R.string.app_description2),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle().toString());
        assertNotNull(activity.findViewById(R.id.fab));
        assertNotNull(activity.findViewById(R.id.poly_image));
        assertEquals("Width: 1200", menu.findItem(R.id.poly_width).getTitle().toString());
        assertEquals("Height: 800", menu.findItem(R.id.poly_height).getTitle().toString());
        assertEquals("Spacing: 150", menu.findItem(R.id.poly_spacing).getTitle().toString());
        assertEquals("Scale: 0.75", menu.findItem(R.id.poly_scale).getTitle().toString());
        // The page is loading and no script has been sent yet, so the loading dialog is still up.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.polyGenerator.dialog.isShowing());
        assertEquals(PolyActivity.class.getName(),
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).screenName);
    }

    @Test
    public void firstImageReachesTheScreen() throws Exception {
        // The script's arguments follow the menu order: width 1200, height 800, spacing 150, scale
        // 0.75.
        assertEquals("javascript:generate(1200,800,150,0.75);", answer(300, 200));
        // currentBitmap keeps the decoded size, 300 here.
        assertEquals(300, activity.currentBitmap.getWidth());
        assertSame(activity.currentBitmap, shown());
        assertFalse(activity.polyGenerator.dialog.isShowing());
        assertFalse(activity.cropController.dialog.isShowing());
    }

    @Test
    public void buttonMakesNewImageUnlessOneIsLoading() throws Exception {
        answer(300, 200);
        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        // Clicking drops the old bitmap at once and sends a new script without reloading the page.
        assertNull(activity.currentBitmap);
        assertEquals("javascript:generate(1200,800,150,0.75);", shadowOf(webView).getLastLoadedUrl());
        PolyResultListener pending = activity.polyGenerator.callback;
        // A second click while the first request is pending must leave the same callback in place,
        // so no second request starts.
        fab.performClick();
        assertSame(pending, activity.polyGenerator.callback);
        answer(400, 100);
        assertEquals(400, shown().getWidth());
    }

    @Test
    public void largeImagesAreShownScaledTo4096() throws Exception {
        // The longer side is capped at 4096 and the ratio kept: 6000×3000 becomes 4096 ×
        // 3000·4096/6000 = 4096×2048, while currentBitmap keeps all 6000.
        answer(6000, 3000);
        assertEquals(6000, activity.currentBitmap.getWidth());
        assertEquals(4096, shown().getWidth());
        assertEquals(2048, shown().getHeight());
        // regenerate sends a new script; without it answer() would have no pending request to
        // fulfil.
        activity.regenerate();
        answer(3000, 6000);
        assertEquals(2048, shown().getWidth());
        assertEquals(4096, shown().getHeight());
    }

    @Test
    public void settingChangesTitleAndNextScript() throws Exception {
        AlertDialog dialog = openSetting(R.id.poly_width);
        assertEquals("1200", ((EditText) dialog.findViewById(android.R.id.edit)).getText().toString());
        enter(dialog, "640");
        assertEquals("Width: 640", menu.findItem(R.id.poly_width).getTitle().toString());
        // Only the first argument changes, to 640.
        assertEquals("javascript:generate(640,800,150,0.75);", answer(300, 200));
    }

    @Test
    public void badSettingsChangeNothing() {
        // A fraction for a width and 2 for the scale are rejected, and the titles keep their old
        // values.
        enter(openSetting(R.id.poly_width), "1.5");
        enter(openSetting(R.id.poly_scale), "2");
        assertEquals("Width: 1200", menu.findItem(R.id.poly_width).getTitle().toString());
        assertEquals("Scale: 0.75", menu.findItem(R.id.poly_scale).getTitle().toString());
    }

    @Test
    public void licencesScreenShowsDescriptionAndLibraries() {
        activity.onOptionsItemSelected(menu.findItem(R.id.action_licences));
        // Robolectric only records started activities, so the screen is built by hand from the
        // recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LibrariesActivity screen = Robolectric.buildActivity(LibrariesActivity.class, intent).setup().get();
        String text = text(screen.getWindow().getDecorView());
        assertTrue(text.contains(activity.getString(R.string.app_description)));
        assertTrue(text.contains(activity.getString(R.string.app_info)));
        assertTrue(text.contains("trianglify"));
    }

    /**
     * Depth-first concatenation of every TextView's text, each followed by a newline. A TextView
     * subclass counts as text and is not searched further.
     */
    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(text(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the folder doesn't exist, which counts as no pictures.
        return files == null ? new File[0] : files;
    }

    /** Waits for the save to end, as the "Saving..." dialog closes, and returns the saved file. */
    static File saved() throws InterruptedException {
        // Must be called right after the save starts, while the latest dialog is the saving
        // dialog. The assert then requires exactly one file in the folder.
        Dialog saving = ShadowDialog.getLatestDialog();
        idleUntil(() -> !saving.isShowing());
        assertEquals(1, pictures().length);
        return pictures()[0];
    }

    Intent chosen() throws InterruptedException {
        // Save and share both end by opening a chooser; the intent inside it is what the tests
        // check.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void saveOnlyWritesPng() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving before any image arrives must leave no dialog showing. saved() later finds a
        // single file, which shows this attempt wrote nothing.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_save_poly_without));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answer(300, 200);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_save_poly_without));
        File file = saved();
        assertTrue(file.getName().endsWith(".png"));
        // The full 300-wide bitmap is written, not the scaled copy shown on screen.
        assertEquals(300, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void saveAndShareOfferTheSavedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(300, 200);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_save_poly));
        // Save and set offers the file as ACTION_ATTACH_DATA; share below sends it as ACTION_SEND
        // with EXTRA_STREAM.
        Intent attach = chosen();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(new File(attach.getData().getPath()).isFile());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_share_poly));
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
    }

    /** Answers the permission request the way the framework does. */
    void answerPermission(String[] permissions, int result) {
        // The permission request travels as an activity started for result; feeding it back with
        // the framework's two extras delivers the answer. The result array has one entry, so only
        // one permission is answered.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void saveAsksForPermission() throws Exception {
        answer(300, 200);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onOptionsItemSelected(menu.findItem(R.id.action_save_poly_without));
        // Without the permission, save asks for it with request code 1 instead of writing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        answerPermission(permissions, PackageManager.PERMISSION_DENIED);
        // A denial shows a toast, leaves no dialog showing and writes no file.
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, pictures().length);

        activity.onOptionsItemSelected(menu.findItem(R.id.action_save_poly_without));
        // Granted in the app's state before answering, so a check made after the answer also
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        answerPermission(permissions, PackageManager.PERMISSION_GRANTED);
        saved();
    }
}
