// Stand-in for the about screen: the app's name, description and info, then the libraries' names.
package com.mikepenz.aboutlibraries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class LibrariesActivity extends Activity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setTheme(d.valueOf(intent.getStringExtra("style")).theme);
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 32, 32, 32);
        if (intent.getBooleanExtra("showName", false))
            add(getApplicationInfo().loadLabel(getPackageManager()));
        if (intent.getBooleanExtra("showDescription", false))
            add(intent.getStringExtra("description"));
        if (intent.getBooleanExtra("showInfo", false))
            add(intent.getStringExtra("info"));
        // The library's screen shows each library as a card with author, version and licence; this
        // stub lists only the given names as plain text.
        String[] libraries = intent.getStringArrayExtra("libraries");
        if (libraries != null)
            for (String library : libraries)
                add(library);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private void add(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(0, 16, 0, 16);
        list.addView(view);
    }
}
