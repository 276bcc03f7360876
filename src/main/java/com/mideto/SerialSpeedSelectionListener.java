package com.mideto;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.R;

public final class SerialSpeedSelectionListener implements AdapterViewBindingAdapter.OnItemSelected {
    public final UiHost host;

    /**
     * mode is accepted but never stored or used.
     */
    public SerialSpeedSelectionListener(UiHost host, int mode) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // host must be a MainActivityBindingImpl. While no click handler is set, selections are
        // ignored.
        ViewClickHandler handler = ((MainActivityBindingImpl) this.host).clickHandler;
        if (handler != null) {
            if (parent.getId() == R.id.serialSpeedSpinner) {
                // The first selection event is skipped; later ones store the new baud rate.
                if (handler.skipSpeedSelection) {
                    handler.skipSpeedSelection = false;
                } else {
                    // position indexes R.array.array_speed, so every entry must parse as an int.
                    // Otherwise Integer.valueOf throws NumberFormatException.
                    String baudrate = handler.context.getResources().getStringArray(R.array.array_speed)[position];
                    int speed = Integer.valueOf(baudrate);
                    // commit() writes synchronously, so the speed under "SS" is stored before the
                    // toast shows.
                    PreferenceStore.getPrefs().edit().putInt("SS", speed).commit();
                    App.showToastResource(R.string.reconnect);
                }

            }
        }
    }
}
