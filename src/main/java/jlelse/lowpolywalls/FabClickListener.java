package jlelse.lowpolywalls;

import android.view.View;

/**
 * The button starts a new generation. generate ignores it while one is running.
 */
class FabClickListener implements View.OnClickListener {
    final PolyActivity activity;

    FabClickListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.regenerate();
    }
}
