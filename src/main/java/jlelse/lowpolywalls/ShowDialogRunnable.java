/*
 * Shows the generator's progress dialog on the UI thread when dialog display is turned on.
 */
package jlelse.lowpolywalls;

class ShowDialogRunnable implements Runnable {
    final PolyGenerator generator;

    ShowDialogRunnable(PolyGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void run() {
        if (generator.showDialog) {
            generator.dialog.show();
        }
    }
}
