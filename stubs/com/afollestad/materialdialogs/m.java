// Stand-in for the dialog library's builder: makes the framework's AlertDialog with a message,
// an indeterminate progress bar or a text field whose OK button hands its text to the callback.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ProgressBar;

public class m {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private int inputType;
    private CharSequence hint;
    private CharSequence prefill;
    private p callback;
    private boolean cancelable = true;
    private boolean progress;
    private boolean indeterminate;
    private int max;

    public m(Context context) {
        this.context = context;
    }

    public m a(int title) {
        this.title = context.getText(title);
        return this;
    }

    public m b(int content) {
        this.content = context.getText(content);
        return this;
    }

    public m b(String content) {
        this.content = content;
        return this;
    }

    public m c(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public m a(CharSequence hint, CharSequence prefill, p callback) {
        this.hint = hint;
        this.prefill = prefill;
        this.callback = callback;
        return this;
    }

    public m a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public m a(boolean indeterminate, int max) {
        this.progress = true;
        this.indeterminate = indeterminate;
        this.max = max;
        return this;
    }

    public h b() {
        h dialog = new h(context);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setCancelable(cancelable);
        if (progress) {
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(indeterminate);
            bar.setMax(max);
            dialog.setView(bar);
        }
        if (callback != null) {
            EditText input = new EditText(context);
            input.setId(android.R.id.edit);
            input.setInputType(inputType);
            input.setHint(hint);
            input.setText(prefill);
            dialog.setView(input);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                    (d, which) -> callback.a(dialog, input.getText()));
        }
        return dialog;
    }

    public h c() {
        h dialog = b();
        dialog.show();
        return dialog;
    }
}
