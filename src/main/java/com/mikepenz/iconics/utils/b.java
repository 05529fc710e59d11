package com.mikepenz.iconics.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;

import com.mikepenz.iconics.a_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns brace-delimited icon tokens in styled text into single glyph characters and records the
 * spans needed to render them.
 */
public class b {

    /**
     * Find all {iii-icon} in the given Spanned
     */
    public static d a(Spanned text, HashMap mappings) {
        LinkedList spans = new LinkedList();
        LinkedList oldStyleSpans = new LinkedList();
        for (StyleSpan s : text.getSpans(0, text.length(), StyleSpan.class)) {
            // StyleSpan bounds are copied up front because each replaced token shortens the text.
            // The copies are shifted as tokens are consumed.
            oldStyleSpans.add(new c(text.getSpanStart(s), text.getSpanEnd(s), s));
        }
        SpannableStringBuilder tmp = new SpannableStringBuilder();
        SpannableStringBuilder iconValue = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            Character c = text.charAt(i);
            // Start of an icon
            if (c == '{') {
                // A second '{' flushes the unfinished token as literal text. "{a{abc-x}" keeps
                // "{a" and then parses "{abc-x}".
                tmp.append(iconValue);
                iconValue = new SpannableStringBuilder();
                iconValue.append(c);
            }
            // End of an icon
            else if (c == '}') {
                iconValue.append(c);
                // Is there enough content inside the braces?
                if (iconValue.length() > 5) {
                    c info = a(tmp, iconValue, mappings);
                    if (info != null) {
                        spans.add(info);
                        // Adjust existing StyleSpans. They already moved for earlier tokens, so
                        // the token's end is taken in those offsets, not in the text's.
                        int end = info.a + iconValue.length() - 1;
                        for (c spanInfo : (LinkedList<c>) oldStyleSpans) {
                            // A token of length L becomes one glyph, so later offsets move back by
                            // L - 1. For "{abc-star}" (10 chars), that is 9.
                            if (spanInfo.a > end)
                                spanInfo.a = spanInfo.a - iconValue.length() + 1;
                            if (spanInfo.b > end)
                                spanInfo.b = spanInfo.b - iconValue.length() + 1;
                        }
                    }
                }
                // This was pointless, append it literally
                else
                    tmp.append(iconValue);
                // Resetting to empty marks that we are outside a token again.
                iconValue = new SpannableStringBuilder();
            }
            // Append character to current value
            else {
                // Append character to text, because we are not inside an icon
                if (iconValue.length() == 0)
                    tmp.append(c);
                    // Append character to icon
                else
                    iconValue.append(c);
            }
        }
        // Append rest of unterminated icon to text
        tmp.append(iconValue);
        // Icon and style records share one list. The apply method tells them apart by whether e is
        // set.
        spans.addAll(oldStyleSpans);
        return new d(tmp, spans);
    }

    /**
     * Appends either the glyph or the raw token to builder. Returns a record covering the last
     * appended character, or null when the token stays literal.
     */
    private static c a(SpannableStringBuilder builder, SpannableStringBuilder iconValue, HashMap mappings) {
        if (iconValue.length() >= 6) {
            // "{abc-star}" gives iconName "abc_star" and fontId "abc". The name keeps the font
            // prefix.
            String iconName = iconValue.subSequence(1, iconValue.length() - 1).toString().replace("-", "_");
            String fontId = iconValue.subSequence(1, 4).toString();
            try {
                com.mikepenz.iconics.a.b font = (com.mikepenz.iconics.a.b) mappings.get(fontId);
                if (font != null) {
                    com.mikepenz.iconics.a.a icon = font.a(iconName);
                    if (icon != null) {
                        // The record spans only the final character of builder after this append.
                        builder.append(icon.a());
                        return new c(builder.length() - 1, builder.length(), iconName, font);
                    }
                    Log.e(a_2.a_3, "Wrong icon name: " + iconName);
                } else
                    Log.e(a_2.a_3, "Wrong fontId: " + iconName);
            } catch (IllegalArgumentException e) {
                Log.e(a_2.a_3, "Wrong icon name: " + iconName);
            }
        }
        // Every failure path ends here, so unmatched tokens are kept as typed.
        builder.append(iconValue);
        return null;
    }

    /**
     * Style records get their StyleSpan back. Icon records get the font's typeface, then either
     * their per-name styles from map or the default list ds. They never get both, and style
     * records get neither.
     */
    public static void a(Context ctx, Spannable spannable, List iconSpans, List ds, HashMap map) {
        for (c spanInfo : (List<c>) iconSpans) {
            if (spanInfo.e != null)
                spannable.setSpan(spanInfo.e, spanInfo.a, spanInfo.b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                spannable.setSpan(new IconicsTypefaceSpan("sans-serif", spanInfo.d.a(ctx)), spanInfo.a, spanInfo.b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (map != null && map.containsKey(spanInfo.c)) {
                for (CharacterStyle characterStyle : (List<CharacterStyle>) map.get(spanInfo.c))
                    spannable.setSpan(CharacterStyle.wrap(characterStyle), spanInfo.a, spanInfo.b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (ds != null && spanInfo.e == null) {
                for (CharacterStyle characterStyle : (List<CharacterStyle>) ds)
                    spannable.setSpan(CharacterStyle.wrap(characterStyle), spanInfo.a, spanInfo.b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
