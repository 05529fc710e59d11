// Stand-in for the icon library's constants: a_3 is its log tag.
package com.mikepenz.iconics;

public class a_2 {
    public static final String a_3 = "Iconics";
}
