/*
 * Main screen that generates an image at start and on each button tap, shows it after the crop
 * step, and lets the menu change the generator's width, height, spacing and scale or save and
 * share the image. Results flow from PolyGenerator through GeneratedBitmapListener and
 * CropController into imageView, while currentBitmap keeps the full-size result that save and
 * share use. The setting dialogs write straight to polyGenerator, so new values take effect on the
 * next generation. updateMenuTitles needs the menu item fields, which onCreateOptionsMenu sets.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.Formatter;

public class PolyActivity extends android.support.v7.a.u {
    /**
     * Shows the size-limited result; ImageViewUpdater sets it.
     */
    ImageView imageView;
    /**
     * Full-size generated bitmap before the crop step; it is null from the start of each
     * regenerate until that run delivers, and a save started then runs no save task.
     */
    Bitmap currentBitmap;

    /**
     * Package-visible so the listener classes can reach these helpers.
     */
    CropController cropController;
    PolyGenerator polyGenerator;
    private SaveController saveController;

    /**
     * These four are set in onCreateOptionsMenu and stay null until then.
     */
    private MenuItem widthItem;
    private MenuItem heightItem;
    private MenuItem spacingItem;
    private MenuItem scaleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize throws on any second call in the same process, for example when the activity
        // is recreated. The catch keeps that from aborting startup.
        try {
            AnalyticsTrackers.initialize(this);
            com.google.android.gms.analytics.v tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP);
            tracker.a(PolyActivity.this.getClass().getName());
            tracker.a(new com.google.android.gms.analytics.s().a());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same call is repeated in onResume, and onPause passes null in place of the activity
        // once it is finishing.
        com.afollestad.assent.a.a(this, this);

        setContentView(R.layout.activity_poly__activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setSubtitle(R.string.app_description2);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));

        imageView = findViewById(R.id.poly_image);

        // Each helper builds its own progress dialog; enabling them here makes generate, save and
        // crop show it.
        polyGenerator = new PolyGenerator(this);
        polyGenerator.setShowDialog(true);

        saveController = new SaveController(this);
        saveController.setShowProgress(true);

        cropController = new CropController(this);
        cropController.setShowProgress(true);

        // Starts the first generation right away; the bundled page is loaded inside generate.
        regenerate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_at_poly_, menu);

        // Kept so updateMenuTitles can rewrite the titles after each setting change.
        widthItem = menu.findItem(R.id.poly_width);
        heightItem = menu.findItem(R.id.poly_height);
        spacingItem = menu.findItem(R.id.poly_spacing);
        scaleItem = menu.findItem(R.id.poly_scale);

        // The titles show the values the generator holds now.
        updateMenuTitles();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.poly_width:
                // Each setting opens an input dialog prefilled with the current value; its
                // listener parses the text, updates polyGenerator and refreshes the titles.
                new com.afollestad.materialdialogs.m(this)
                        .a(R.string.poly_width)
                        .b(R.string.poly_width_hint)
                        .c(InputType.TYPE_CLASS_NUMBER)
                        .a(getResources().getString(R.string.poly_width),
                                String.valueOf(polyGenerator.getWidth()),
                                new WidthInputListener(this))
                        .c();
                break;
            case R.id.poly_height:
                new com.afollestad.materialdialogs.m(this)
                        .a(R.string.poly_height)
                        .b(R.string.poly_height_hint)
                        .c(InputType.TYPE_CLASS_NUMBER)
                        .a(getResources().getString(R.string.poly_height),
                                String.valueOf(polyGenerator.getHeight()),
                                new HeightInputListener(this))
                        .c();
                break;
            case R.id.poly_spacing:
                new com.afollestad.materialdialogs.m(this)
                        .a(R.string.poly_spacing)
                        .b(R.string.poly_spacing_hint)
                        .c(InputType.TYPE_CLASS_NUMBER)
                        .a(getResources().getString(R.string.poly_spacing),
                                String.valueOf(polyGenerator.getSpacing()),
                                new SpacingInputListener(this))
                        .c();
                break;
            case R.id.poly_scale:
                // Only scale accepts decimals; ScaleInputListener drops values outside 0 to 1.
                new com.afollestad.materialdialogs.m(this)
                        .a(R.string.poly_scale)
                        .b(R.string.poly_scale_hint)
                        .c(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .a(getResources().getString(R.string.poly_scale),
                                String.valueOf(polyGenerator.getScale()),
                                new ScaleInputListener(this))
                        .c();
                break;
            case R.id.action_share_poly:
                // Share and save both go through SaveController with currentBitmap and differ only
                // in the callback that gets the saved URI.
                shareImage();
                break;
            case R.id.action_save_poly:
                saveImage();
                break;
            case R.id.action_save_poly_without:
                // Saves with a null callback, so no URI listener is involved.
                saveController.saveImage(currentBitmap, null);
                break;
            case R.id.action_licences:
                new com.mikepenz.aboutlibraries.g()
                        .a(com.mikepenz.aboutlibraries.d.LIGHT_DARK_TOOLBAR)
                        .a(true)
                        .b(true)
                        .a(getResources().getString(R.string.app_description))
                        .c(true)
                        .b(getResources().getString(R.string.app_info))
                        .a(new String[]{"trianglify"})
                        .b(this);
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    /**
     * Each title is a format string from resources filled with one current value; calling this
     * before the menu exists fails on the null item fields.
     */
    final void updateMenuTitles() {
        widthItem.setTitle(
                new Formatter()
                        .format(
                                getResources().getString(R.string.poly_width_w),
                                polyGenerator.getWidth()
                        ).toString());
        heightItem.setTitle(new Formatter()
                .format(getResources().getString(R.string.poly_height_h),
                        polyGenerator.getHeight()).toString());
        spacingItem.setTitle(new Formatter()
                .format(getResources().getString(R.string.poly_spacing_s),
                        polyGenerator.getSpacing()).toString());
        scaleItem.setTitle(new Formatter()
                .format(getResources().getString(R.string.poly_scale_s),
                        polyGenerator.getScale()).toString());
    }

    /**
     * Clears the old image first, so save and share see null until the new bitmap arrives. If a
     * run is still in progress, generate ignores this call and that earlier run fills the image
     * when it delivers.
     */
    final void regenerate() {
        currentBitmap = null;
        imageView.setImageBitmap(null);
        try {
            polyGenerator.generate(new GeneratedBitmapListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Without this the progress dialog shown for the failed run would stay open.
            polyGenerator.dismissDialog();
        }
    }

    private void shareImage() {
        saveController.saveImage(currentBitmap, new ShareUriListener(this));
    }

    private void saveImage() {
        saveController.saveImage(currentBitmap, new ShareImageListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing; a pause that is not final keeps the registration.
        if (isFinishing()) com.afollestad.assent.a.a(this, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw permission results to the permission library.
        com.afollestad.assent.a.a(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView holds this activity through its script bridge.
        polyGenerator.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.afollestad.assent.a.a(this, this);
    }
}
