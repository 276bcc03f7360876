/*
 * Binds the main screen's views to a MainViewModel. The constructor collects 47 views by resource
 * id into a 48-slot array and hands them to MainFragmentBinding. executeBindings then attaches one
 * handler per control, and each handler forwards to the view model. dirtyFlags, guarded by this
 * object's monitor, records whether a rebind is pending: invalidateAll and bindViewModel set it
 * and request a rebind, and executeBindings clears it before wiring. Handlers are attached only
 * once a view model is present, so the controls do nothing until bindViewModel has been called.
 */
package com.mideto;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mideto.stm32utils.R;
import com.mideto.stm32utils.ui.materialspinner.MaterialSpinner;
import com.mideto.views.DualTextView;
import com.mideto.views.SimpleTextView;

/**
 * Binding of the main_fragment layout. Its views are found by id; the controls get their handlers
 * from the view model once it is bound.
 */
public final class MainContentBinding extends MainFragmentBinding {

    /**
     * mapBindings walks the view tree and stores each view whose id is in VIEW_ID_MAP at that id's
     * slot. 48 is the array length, one more than the highest slot (47), so slot 0 gets nothing
     * from this map.
     */
    public MainContentBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 48, null, VIEW_ID_MAP));
    }

    /**
     * Each slot is cast to the type MainFragmentBinding expects. A slot whose id is absent from
     * the inflated layout stays null, and a view of another type throws ClassCastException here.
     * Slots 1 to 44 go to the superclass constructor in order, and slots 45 to 47 are stored as
     * plain View fields afterwards. So the slot numbers in VIEW_ID_MAP and this argument order
     * must be changed together.
     */
    private MainContentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[1], (RelativeLayout) bindings[2], (ScrollView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (Button) bindings[6], (SimpleTextView) bindings[7], (Button) bindings[8], (TextView) bindings[9], (FrameLayout) bindings[10], (RecyclerView) bindings[11], (Button) bindings[12], (MaterialSpinner) bindings[13], (SimpleTextView) bindings[14], (SimpleTextView) bindings[15], (Button) bindings[16], (Button) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[19], (SimpleTextView) bindings[20], (FrameLayout) bindings[21], (FrameLayout) bindings[22], (SimpleTextView) bindings[23], (FrameLayout) bindings[24], (Button) bindings[25], (LinearLayout) bindings[26], (LinearLayout) bindings[27], (Button) bindings[28], (SimpleTextView) bindings[29], (FrameLayout) bindings[30], (EditText) bindings[31], (EditText) bindings[32], (FrameLayout) bindings[33], (LinearLayout) bindings[34], (Button) bindings[35], (DualTextView) bindings[36], (DualTextView) bindings[37], (Button) bindings[38], (SimpleTextView) bindings[39], (FrameLayout) bindings[40], (TextView) bindings[41], (Switch) bindings[42], (EditText) bindings[43], (Switch) bindings[44]);
        this.actionPanel = (View) bindings[45];
        this.firmwareLayout = (View) bindings[46];
        this.firmwareButton = (View) bindings[47];
        // Runs after every field is assigned, and invalidateAll comes last, so any rebind it
        // triggers finds all views in place.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Starts at -1, which is non-zero, so hasPendingBindings reports a pending bind even before
     * the constructor's invalidateAll sets it to 1. executeBindings resets it to 0. Every read and
     * write takes this object's monitor.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void bindViewModel(MainViewModel viewModel) {
        // Stores the model and forces a full rebind; handlers bound to an earlier model are
        // replaced only when executeBindings next runs.
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared under the lock before the wiring starts, so an invalidateAll
        // arriving meanwhile sets it again and is not lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Read once into a local, so every lambda below captures the same model even if the field
        // is swapped later. With no model, nothing is wired and the flag stays cleared.
        final MainViewModel model = viewModel;
        if (model == null) {
            return;
        }
        connectButton.setOnClickListener(v -> model.connect());
        disconnectButton.setOnClickListener(v -> model.disconnect());
        scanButton.setOnClickListener(v -> model.pickFile());
        sendButton.setOnClickListener(v -> model.flash());
        retryButton.setOnClickListener(v -> model.erase());
        enableButton.setOnClickListener(v -> model.writeUnprotect());
        // A Switch toggles before its click listener runs, so isChecked already holds the new
        // position: a click that turns it on calls protect(true).
        enableSwitch.setOnClickListener(v -> model.protect(enableSwitch.isChecked()));
        clearButton.setOnClickListener(v -> model.clearLog());
        firmwareButton.setOnClickListener(v -> model.downloadFirmware());
        // Both buttons pass the clicked view v, not the model, on to the activity binding's
        // clickHandler.
        rateAppButton.setOnClickListener(v -> model.activity.binding.clickHandler.handleClick(v));
        paypalButton.setOnClickListener(v -> model.activity.binding.clickHandler.handleClick(v));
        // Any text change in the spinner, whatever the new text, calls showCategory once the edit
        // is complete; the before and during callbacks do nothing.
        portSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.showCategory();
            }
        });
        // read() returns true on every path, so the editor action counts as handled whatever its
        // action id.
        readLengthInput.setOnEditorActionListener((v, actionId, event) -> model.read());
    }

    @Override
    public final boolean hasPendingBindings() {
        // True until executeBindings has run once since the last invalidation.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No layout variable is accepted by id; the view model arrives only through bindViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Maps each resource id to its slot in the array that mapBindings fills. Slots run from 1 to
     * 47 and must match the casts in the constructor: R.id.clearButton at slot 5, for example,
     * becomes the fifth view argument, a Button.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.progressLayout, 1);
        VIEW_ID_MAP.put(R.id.contentLayout, 2);
        VIEW_ID_MAP.put(R.id.scrollView, 3);
        VIEW_ID_MAP.put(R.id.statusText, 4);
        VIEW_ID_MAP.put(R.id.clearButton, 5);
        VIEW_ID_MAP.put(R.id.sendButton, 6);
        VIEW_ID_MAP.put(R.id.diyContactText, 7);
        VIEW_ID_MAP.put(R.id.connectButton, 8);
        VIEW_ID_MAP.put(R.id.googleplayText, 9);
        VIEW_ID_MAP.put(R.id.bottomFrame, 10);
        VIEW_ID_MAP.put(R.id.deviceList, 11);
        VIEW_ID_MAP.put(R.id.paypalButton, 12);
        VIEW_ID_MAP.put(R.id.portSpinner, 13);
        VIEW_ID_MAP.put(R.id.infoText, 14);
        VIEW_ID_MAP.put(R.id.donateThanksText, 15);
        VIEW_ID_MAP.put(R.id.disconnectButton, 16);
        VIEW_ID_MAP.put(R.id.enableButton, 17);
        VIEW_ID_MAP.put(R.id.donateSection, 18);
        VIEW_ID_MAP.put(R.id.mainSection, 19);
        VIEW_ID_MAP.put(R.id.versionText, 20);
        VIEW_ID_MAP.put(R.id.hintLayout, 21);
        VIEW_ID_MAP.put(R.id.infoLayout, 22);
        VIEW_ID_MAP.put(R.id.bottomLabel, 23);
        VIEW_ID_MAP.put(R.id.donateLayout, 24);
        VIEW_ID_MAP.put(R.id.rateAppButton, 25);
        VIEW_ID_MAP.put(R.id.logSection, 26);
        VIEW_ID_MAP.put(R.id.infoSection, 27);
        VIEW_ID_MAP.put(R.id.googleplayButton, 28);
        VIEW_ID_MAP.put(R.id.statusLabel, 29);
        VIEW_ID_MAP.put(R.id.emptyStateLayout, 30);
        VIEW_ID_MAP.put(R.id.readLengthInput, 31);
        VIEW_ID_MAP.put(R.id.commandInput, 32);
        VIEW_ID_MAP.put(R.id.contactLayout, 33);
        VIEW_ID_MAP.put(R.id.errorSection, 34);
        VIEW_ID_MAP.put(R.id.retryButton, 35);
        VIEW_ID_MAP.put(R.id.fileInfoView, 36);
        VIEW_ID_MAP.put(R.id.deviceInfoView, 37);
        VIEW_ID_MAP.put(R.id.scanButton, 38);
        VIEW_ID_MAP.put(R.id.instructionsText, 39);
        VIEW_ID_MAP.put(R.id.overlayLayout, 40);
        VIEW_ID_MAP.put(R.id.titleText, 41);
        VIEW_ID_MAP.put(R.id.debugSwitch, 42);
        VIEW_ID_MAP.put(R.id.writeInput, 43);
        VIEW_ID_MAP.put(R.id.enableSwitch, 44);
        VIEW_ID_MAP.put(R.id.actionPanel, 45);
        VIEW_ID_MAP.put(R.id.firmwareLayout, 46);
        VIEW_ID_MAP.put(R.id.firmwareButton, 47);
    }
}
