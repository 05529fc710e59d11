/*
 * Span record with start offset a and end offset b, holding either an icon name and its font
 * object or a StyleSpan.
 */
package com.mikepenz.iconics.utils;

import android.text.style.StyleSpan;

public class c {
    public int a;
    public int b;
    public String c;
    public com.mikepenz.iconics.a.b d;
    /**
     * Set only by the second constructor; a null here marks an icon record.
     */
    public StyleSpan e;

    public c(int start, int end, String iconName, com.mikepenz.iconics.a.b font) {
        this.a = start;
        this.b = end;
        this.c = iconName;
        this.d = font;
    }

    public c(int start, int end, StyleSpan styleSpan) {
        this.a = start;
        this.b = end;
        this.e = styleSpan;
    }
}
