/*
 * Applies the spacing typed into the dialog and refreshes the menu titles; text that is not an
 * integer is logged and the old spacing stays.
 */
package jlelse.lowpolywalls;

class SpacingInputListener implements com.afollestad.materialdialogs.p {
    final PolyActivity activity;

    SpacingInputListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, CharSequence input) {
        try {
            activity.polyGenerator.setSpacing(Integer.valueOf(input.toString()));
            activity.updateMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
