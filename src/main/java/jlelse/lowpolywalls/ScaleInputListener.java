/*
 * Applies a scale typed into the dialog, accepting only values from 0 to 1 inclusive; other values
 * and unparsable text leave the old scale.
 */
package jlelse.lowpolywalls;

class ScaleInputListener implements com.afollestad.materialdialogs.p {
    final PolyActivity activity;

    ScaleInputListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, CharSequence input) {
        try {
            Double scale = Double.valueOf(input.toString());
            // A value such as 1.5 is ignored with no message, and the menu keeps its old title.
            if (scale >= 0 && scale <= 1) {
                activity.polyGenerator.setScale(scale);
                activity.updateMenuTitles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
