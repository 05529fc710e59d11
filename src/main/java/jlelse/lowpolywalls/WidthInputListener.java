/*
 * Applies the width typed into the dialog and refreshes the menu titles; text that is not an
 * integer is logged and the old width stays.
 */
package jlelse.lowpolywalls;

class WidthInputListener implements com.afollestad.materialdialogs.p {
    final PolyActivity activity;

    WidthInputListener(PolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, CharSequence input) {
        try {
            activity.polyGenerator.setWidth(Integer.valueOf(input.toString()));
            activity.updateMenuTitles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
