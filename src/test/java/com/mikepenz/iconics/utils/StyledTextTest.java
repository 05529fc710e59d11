/*
 * Robolectric tests for b.a. They pass it spannable text holding {font-icon} tokens together with
 * a map from font prefix to font, then check the returned text and list. They also pass that list
 * to the five-argument b.a and check the spans it leaves. Font answers two icon names with
 * private-use chars and the MONOSPACE typeface. bold() marks one word so the tests can follow
 * where its span ends up.
 */
package com.mikepenz.iconics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyledTextTest {
    /** A caller's font: "abc_star" is U+E001, "abc_heart" U+E002. */
    static class Font implements com.mikepenz.iconics.a.b {
        @Override
        public com.mikepenz.iconics.a.a a(String name) {
            if (name.equals("abc_star")) return () -> '\uE001';
            if (name.equals("abc_heart")) return () -> '\uE002';
            // Any other name gives null, which unknownTokensStayAsTyped relies on for {abc-nope}.
            return null;
        }

        @Override
        public Typeface a(Context context) {
            return Typeface.MONOSPACE;
        }
    }

    /**
     * Only the prefix "abc" is mapped, so {xyz-star} in unknownTokensStayAsTyped finds no font.
     */
    static HashMap fonts() {
        HashMap fonts = new HashMap();
        fonts.put("abc", new Font());
        return fonts;
    }

    static SpannableString bold(String text, String boldPart) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence is marked; if boldPart is absent, indexOf gives -1 and setSpan
        // throws.
        int start = text.indexOf(boldPart);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + boldPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Test
    public void tokensBecomeGlyphsAndStylesShift() {
        // Each token shrinks to one char. "{abc-star}" has 10 chars and "{abc-heart}" has 11, so
        // together they lose 19, and "good" moves from 22–26 to 3–7. The list's last entry is
        // expected to carry those bounds, and its second entry the heart at index 1, named with an
        // underscore instead of the dash.
        d result = b.a(bold("{abc-star}{abc-heart} good", "good"), fonts());
        assertEquals("\uE001\uE002 good", result.a.toString());
        c bold = (c) result.b.getLast();
        assertEquals(3, bold.a);
        assertEquals(7, bold.b);
        c heart = (c) result.b.get(1);
        assertEquals("abc_heart", heart.c);
        assertEquals(1, heart.a);
    }

    @Test
    public void unknownTokensStayAsTyped() {
        // Each token here fails in a different way: the font has no such icon, the prefix has no
        // font, there is no dash, or there is no closing brace. So the text must come back
        // unchanged with an empty list.
        String text = "{abc-nope} {xyz-star} {ab} {abc-star";
        d result = b.a(new SpannableString(text), fonts());
        assertEquals(text, result.a.toString());
        assertEquals(0, result.b.size());
    }

    @Test
    public void spansGetTypefaceAndStyles() {
        d result = b.a(bold("{abc-star} rated {abc-heart}", "rated"), fonts());
        // A SpannableString the test owns, so spans added by the second call can be read back.
        SpannableString text = new SpannableString(result.a);
        HashMap styles = new HashMap();
        styles.put("abc_heart", Arrays.asList(new UnderlineSpan()));
        List defaults = Arrays.asList(new ForegroundColorSpan(0xFFFF0000));
        // The heart has its own style list, so it should get the UnderlineSpan; the star has none,
        // so it falls back to defaults.
        b.a(RuntimeEnvironment.getApplication(), text, result.b, defaults, styles);

        IconicsTypefaceSpan[] typefaces = text.getSpans(0, text.length(), IconicsTypefaceSpan.class);
        assertEquals(2, typefaces.length);
        assertEquals(2, text.getSpanStart(text.getSpans(0, text.length(), StyleSpan.class)[0]));
        // Range 0–1 reaches the star and the last char reaches the heart. Index 3, checked below,
        // lies inside "rated", which is not an icon and must get no color.
        CharacterStyle[] star = text.getSpans(0, 1, CharacterStyle.class);
        CharacterStyle[] heart = text.getSpans(text.length() - 1, text.length(), CharacterStyle.class);
        assertSame(defaults.get(0), underlying(star, ForegroundColorSpan.class));
        assertSame(((List) styles.get("abc_heart")).get(0), underlying(heart, UnderlineSpan.class));
        assertEquals(null, underlying(heart, ForegroundColorSpan.class));
        assertEquals(null, underlying(text.getSpans(3, 4, CharacterStyle.class), ForegroundColorSpan.class));
    }

    /**
     * getUnderlying gives a plain span itself, or for a span made by CharacterStyle.wrap the span
     * inside it. assertSame therefore matches the very object from defaults or styles whichever
     * way it was applied. Returns the first match, or null if there is none.
     */
    static Object underlying(CharacterStyle[] spans, Class type) {
        for (CharacterStyle span : spans)
            if (type.isInstance(span.getUnderlying())) return span.getUnderlying();
        return null;
    }
}
