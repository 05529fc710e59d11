// Stand-in for the icon library's icon type, which the caller implements: a() is its glyph.
package com.mikepenz.iconics.a;

public interface a {
    char a();
}
