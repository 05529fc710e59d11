/*
 * Turns the data URL sent back by the page script into a bitmap. c decodes it, and a forwards the
 * result to deliverBitmap, which posts DecodeResultRunnable to the UI thread so the generator's UI
 * and callback are touched only there.
 */
package jlelse.lowpolywalls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;

class DecodeTask extends com.afollestad.a.a {
    final PolyGenerator generator;
    final String dataUrl;

    DecodeTask(PolyGenerator generator, String dataUrl) {
        this.generator = generator;
        this.dataUrl = dataUrl;
    }

    protected void deliverBitmap(Bitmap resultBitmap) {
        generator.activity.runOnUiThread(new DecodeResultRunnable(this, resultBitmap));
    }

    @Override
    protected void a(Object o) {
        deliverBitmap((Bitmap) o);
    }

    @Override
    public String b() {
        return "handle";
    }

    @Override
    protected Object c() {
        return decodeBitmap();
    }

    protected Bitmap decodeBitmap() {
        // Keeps everything after the first comma, the base64 payload; with no comma indexOf gives
        // -1, so the whole string is decoded.
        String base64Data = dataUrl.substring(dataUrl.indexOf(",") + 1);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(base64Data.getBytes(), Base64.DEFAULT));
        // decodeStream gives null for bytes that are not an image, and that null still reaches the
        // generator's callback.
        return BitmapFactory.decodeStream(byteArrayInputStream);
    }
}
