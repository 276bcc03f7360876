/*
 * On a dialog button press, puts the trimmed field text into the EditTextView's right text and
 * redraws it.
 */
package com.mideto;

import android.content.DialogInterface;
import android.widget.EditText;

import com.mideto.views.EditTextView;

public final class EditTextDialogListener implements DialogInterface.OnClickListener {

    public final EditTextView textView;
    public final EditText editText;

    public EditTextDialogListener(final EditTextView textView, final EditText editText) {
        this.textView = textView;
        this.editText = editText;

    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        textView.rightText = editText.getText().toString().trim();
        textView.invalidate();

        // The listener is never called; its presence only decides whether the text is also saved
        // under "bln".
        if (textView.textListener!=null) {
            final String bln = editText.getText().toString().trim();
            PreferenceStore.putString2("bln", bln);
        }
    }
}
