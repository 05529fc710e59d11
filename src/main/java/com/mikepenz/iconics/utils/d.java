/*
 * Pairs the rebuilt text with the list of span records that belong on it.
 */
package com.mikepenz.iconics.utils;

import android.text.SpannableStringBuilder;

import java.util.LinkedList;

public class d {
    public SpannableStringBuilder a;
    public LinkedList b;

    public d(SpannableStringBuilder text, LinkedList spans) {
        this.a = text;
        this.b = spans;
    }
}
