/*
 * Shows the app's permission dialog on the main activity's shared instance for any kind other than
 * zero. It fills the dialog's title and HTML body from string resources, wires the OK and cancel
 * buttons, and then shows the dialog. The OK listener gets a FunctionAdapter of kind 0 as well as
 * the dialog, while the cancel listener gets only the dialog.
 */
package com.mideto;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

/**
 * Kind 0 does nothing (the scheduler broadcast receiver's callback is empty). Any other kind
 * builds and shows the permission dialog.
 */
public final class DialogTask implements Runnable {
    /**
     * Chosen at construction and read only by run to pick the branch.
     */
    public final int kind;

    public DialogTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // dropped: empty onReceive lambda of AlarmManagerSchedulerBroadcastReceiver, no public counterpart
                return;
            default:
                MainActivity activity = MainActivity.instance;
                String string = MainActivity.instance.getString(R.string.system_auth_title);
                String string2 = MainActivity.instance.getString(R.string.blt_enable_permission);
                final FunctionAdapter runnable = new FunctionAdapter(0);
                final CustomDialog cDialog = new CustomDialog(activity);
                TextView textView = (TextView) cDialog.findViewById(R.id.dialogTitleTextView);
                // A null title hides the title view with GONE, so it takes no layout space instead
                // of showing empty text.
                if (string != null) {
                    textView.setText(string);
                } else {
                    textView.setVisibility(View.GONE);
                }
                TextView textView2 = (TextView) cDialog.findViewById(R.id.text_dialog);
                // On API 24 and up the body goes through HtmlUtils.fromHtmlText; older releases
                // fall back to the single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView2.setText(HtmlUtils.fromHtmlText(string2));
                } else {
                    textView2.setText(Html.fromHtml(string2));
                }
                // Without a movement method, links in the HTML body would be drawn but would not
                // respond to taps.
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                Button btnOK = cDialog.findViewById(R.id.btn_dialog_ok);
                Button btnCancel = cDialog.findViewById(R.id.btn_dialog_cancel);
                btnOK.setOnClickListener(new LocationSettingsClickListener(runnable, cDialog));
                btnCancel.setOnClickListener(new LocationSettingsClickListener(cDialog));
                // Called last, after every view is filled and both listeners are set.
                cDialog.show();
                return;
        }
    }
}
