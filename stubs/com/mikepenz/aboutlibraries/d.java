// Stand-in for the about screen's styles, each with the framework theme it uses.
package com.mikepenz.aboutlibraries;

public enum d {
    LIGHT_DARK_TOOLBAR(android.R.style.Theme_Material_Light_DarkActionBar);

    final int theme;

    d(int theme) {
        this.theme = theme;
    }
}
