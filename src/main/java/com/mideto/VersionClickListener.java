/*
 * Handles clicks, with kind choosing the action. Kinds 0 to 2 ask the row's adapter to select that
 * version index. Any other kind opens a dialog for editing an EditTextView's rightText.
 */
package com.mideto;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mideto.stm32utils.R;
import com.mideto.views.EditTextView;

public final class VersionClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions runs
    public final int kind;
    public final Object target;

    /**
     * The target comes first and kind second. The target must be a FirmwareViewHolder for kinds 0
     * to 2 and an EditTextView otherwise.
     */
    public VersionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FirmwareViewHolder holder = (FirmwareViewHolder) this.target;
                holder.adapter.selectVersion(holder, 0);
                break;
            case 1:
                FirmwareViewHolder holder2 = (FirmwareViewHolder) this.target;
                holder2.adapter.selectVersion(holder2, 1);
                break;
            case 2:
                FirmwareViewHolder holder3 = (FirmwareViewHolder) this.target;
                holder3.adapter.selectVersion(holder3, 2);
                break;
            default:
                // The dialog's field starts with the current rightText and the view's input type.
                // OK passes the view and the field to EditTextDialogListener; cancel uses
                // DialogCancelListener.
                EditTextView editTextView = (EditTextView) this.target;
                String oldValue = editTextView.rightText;
                AlertDialog.Builder alert = new AlertDialog.Builder(editTextView.getContext());
                EditText inputText = new EditText(editTextView.getContext());
                inputText.setText(oldValue);
                inputText.setInputType(editTextView.inputType);
                alert.setView(inputText);
                alert.setPositiveButton("OK", new EditTextDialogListener(editTextView, inputText));
                alert.setNegativeButton(editTextView.getContext().getString(R.string.cancelText), new DialogCancelListener());
                alert.show();
                break;
        }
    }
}
