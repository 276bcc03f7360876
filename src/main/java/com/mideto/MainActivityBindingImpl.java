/*
 * Binds the main screen's views to one click handler. The constructor collects the views from the
 * inflated tree, clears their lookup tags and builds one indexed listener per clickable slot, each
 * given this binding and its slot number. It then calls invalidateAll, and the executeBindings
 * pass that requestRebind leads to attaches those listeners. onItemClick passes clicks on listed
 * indices to the current ViewClickHandler. dirtyFlags, guarded by this object's monitor, is the
 * only state the setters and the binding pass share.
 */
package com.mideto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.mideto.stm32utils.R;
import com.mideto.views.EditTextView;
import com.mideto.views.SimpleTextView;
import com.mideto.views.WarningViewProgress;

public final class MainActivityBindingImpl
extends MainActivityBinding
implements IndexedClickListener,
UiHost {

    /**
     * Each tagged view must be in the layout: a missing one leaves its slot null, and its setTag
     * call in the next constructor throws NullPointerException; a missing id-mapped view only
     * leaves its field null.
     */
    public MainActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // There are 31 slots because the highest index used, in VIEW_ID_MAP, is 30. Lower slots
        // come from the layout's binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 31, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings, indexed by binding tag or view id slot
    private MainActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each index must match the layout tag or the VIEW_ID_MAP slot for that view. Slot 0 is
        // the root, and slots 20, 21, 23, 26 and 28 are found but never stored.
        super(component, view, (EditTextView)bindings[27], (FrameLayout)bindings[17], (Button)bindings[18], (SimpleTextView)bindings[6], (Button)bindings[10], (TextView)bindings[16], (TextView)bindings[14], (TextView)bindings[15], (LinearLayout)bindings[30], (Button)bindings[2], (FrameLayout)bindings[11], (ImageView)bindings[29], (Switch)bindings[7], (SimpleTextView)bindings[24], (FrameLayout)bindings[12], (TextView)bindings[3], (FrameLayout)bindings[1], (FrameLayout)bindings[13], (Button)bindings[9], (Button)bindings[8], (Spinner)bindings[4], (Button)bindings[19], (Switch)bindings[5], (SimpleTextView)bindings[25], (WarningViewProgress)bindings[22]);
        // The tags mapBindings used to locate these views are cleared once the views are captured.
        this.frameLayout17.setTag(null);
        this.button18.setTag(null);
        this.simpleTextView6.setTag(null);
        this.button10.setTag(null);
        this.textView16.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.button2.setTag(null);
        this.frameLayout11.setTag(null);
        this.switch7.setTag(null);
        this.frameLayout12.setTag(null);
        this.textView3.setTag(null);
        this.frameLayout1.setTag(null);
        ((RelativeLayout)bindings[0]).setTag(null);
        this.frameLayout13.setTag(null);
        this.button9.setTag(null);
        this.button8.setTag(null);
        this.spinner4.setTag(null);
        this.button19.setTag(null);
        this.switch5.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        this.setRootTag(view);
        // The index given to each handler equals its view slot, and onItemClick switches on it.
        // Slot 4 is the spinner, so it gets a selection listener instead of a click handler.
        this.clickListener15 = new IndexedClickHandler(this, 15);
        // Each listener is built once here and kept in a final field, so every later binding pass
        // reattaches the same instances.
        this.clickListener11 = new IndexedClickHandler(this, 11);
        this.clickListener19 = new IndexedClickHandler(this, 19);
        this.clickListener6 = new IndexedClickHandler(this, 6);
        this.clickListener2 = new IndexedClickHandler(this, 2);
        this.clickListener16 = new IndexedClickHandler(this, 16);
        this.clickListener12 = new IndexedClickHandler(this, 12);
        this.clickListener9 = new IndexedClickHandler(this, 9);
        this.clickListener5 = new IndexedClickHandler(this, 5);
        this.clickListener1 = new IndexedClickHandler(this, 1);
        this.clickListener17 = new IndexedClickHandler(this, 17);
        this.clickListener13 = new IndexedClickHandler(this, 13);
        this.clickListener8 = new IndexedClickHandler(this, 8);
        // The spinner's listener is built the same way with slot 4, an index on which onItemClick
        // returns without action.
        this.itemSelectedListener4 = new SerialSpeedSelectionListener(this, 4);
        this.clickListener14 = new IndexedClickHandler(this, 14);
        this.clickListener10 = new IndexedClickHandler(this, 10);
        this.clickListener18 = new IndexedClickHandler(this, 18);
        this.clickListener7 = new IndexedClickHandler(this, 7);
        this.clickListener3 = new IndexedClickHandler(this, 3);
        // Marks the binding dirty so the first executeBindings installs every listener.
        this.invalidateAll();
    }

    /**
     * Run by the binding framework after requestRebind; it does only what the copied dirty bits
     * ask for.
     */
    @Override
    public final void executeBindings() {
        long l;
        // The flags are copied and cleared under the lock, so an invalidation arriving during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, reattaches listeners. Bit 1 from setViewClickHandler
        // alone does not, because the handlers read clickHandler when a click happens.
        if ((2 & l) != 0) {
            // Each view gets the listener whose index equals its field suffix; a later pass with
            // bit 2 just sets the same listeners again.
            this.frameLayout17.setOnClickListener((View.OnClickListener)this.clickListener17);
            this.button18.setOnClickListener((View.OnClickListener)this.clickListener18);
            this.simpleTextView6.setOnClickListener((View.OnClickListener)this.clickListener6);
            this.button10.setOnClickListener((View.OnClickListener)this.clickListener10);
            this.textView16.setOnClickListener((View.OnClickListener)this.clickListener16);
            this.textView14.setOnClickListener((View.OnClickListener)this.clickListener14);
            this.textView15.setOnClickListener((View.OnClickListener)this.clickListener15);
            this.button2.setOnClickListener((View.OnClickListener)this.clickListener2);
            this.frameLayout11.setOnClickListener((View.OnClickListener)this.clickListener11);
            this.switch7.setOnClickListener((View.OnClickListener)this.clickListener7);
            this.frameLayout12.setOnClickListener((View.OnClickListener)this.clickListener12);
            this.textView3.setOnClickListener((View.OnClickListener)this.clickListener3);
            this.frameLayout1.setOnClickListener((View.OnClickListener)this.clickListener1);
            this.frameLayout13.setOnClickListener((View.OnClickListener)this.clickListener13);
            this.button9.setOnClickListener((View.OnClickListener)this.clickListener9);
            this.button8.setOnClickListener((View.OnClickListener)this.clickListener8);
            // Only item selection is wired; the nothing-selected and inverse-binding callbacks are
            // left null.
            AdapterViewBindingAdapter.setOnItemSelectedListener((Spinner)this.spinner4, (AdapterViewBindingAdapter.OnItemSelected)this.itemSelectedListener4, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
            this.button19.setOnClickListener((View.OnClickListener)this.clickListener19);
            this.switch5.setOnClickListener((View.OnClickListener)this.clickListener5);
        }
    }

    /**
     * The constructor's invalidateAll leaves 2 and only executeBindings resets the flags to 0, so
     * a new binding reports pending work until its first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the initial -1, counts as pending.
        synchronized (this) {
            long l = this.dirtyFlags;
            if (l == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: if setViewClickHandler has left 1, invalidateAll makes it 2, and the next pass
     * reattaches every listener, which also serves the new handler.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bit 1 is replaced by bit 2, which also
            // covers it.
            this.dirtyFlags = 2;
        }
        // requestRebind is called after the lock is released, so the pass is scheduled without
        // this object's monitor held.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object ignored2, int ignored3) {
        // No observable fields are bound, so a field change never marks the binding dirty.
        return false;
    }

    /**
     * Example: setVariable(1, h) stores h and returns true; setVariable(2, h) changes nothing and
     * returns false; a value for id 1 that is not a ViewClickHandler throws ClassCastException
     * before any state changes.
     */
    @Override
    public final boolean setVariable(int bindingIdentifier, Object value) {
        boolean result = true;
        // Variable id 1 is the click handler. Other ids return false so the caller knows the
        // variable is not used here.
        if (1 == bindingIdentifier)
            this.setViewClickHandler((ViewClickHandler)value);
        else
            result = false;
        return result;
    }

    @Override
    public final void setViewClickHandler(ViewClickHandler clickHandler) {
        // The field is set before the dirty bit, so a rebind on another thread sees the new
        // handler. The id passed to notifyPropertyChanged matches the one in setVariable.
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers of property 1 are told that the handler changed, then a rebind is requested so
        // the pending bit gets cleared.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The handler is read into a local once, so a concurrent setViewClickHandler cannot change it
     * between the null check and the call.
     */
    @Override
    public final void onItemClick(int n, View view) {
        ViewClickHandler handler = this.clickHandler;
        // Index 4 and any unknown index return without calling the handler. All listed indices
        // share one handler, and only the view argument tells them apart.
        switch (n) {
            // Example: an n of 4 or 20 reaches this return, while 7 matches a case below and,
            // since those cases are empty, falls out of the switch to the handler call.
            default: {
                return;
            }
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
        }
        // While no handler is set, clicks are ignored silently.
        if (handler != null)
            handler.handleClick(view);
    }

    /**
     * Filled in the static initializer before any instance exists, and passed to mapBindings so
     * that it can find the untagged views by id.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Views without binding tags are placed in slots 20 to 30, after the tagged views in 0 to
        // 19.
        VIEW_ID_MAP.put(R.id.contentFrame, 20);
        VIEW_ID_MAP.put(R.id.windowsFrame, 21);
        // Slot 22 becomes warningBox, 24 versionText, 25 donateThanksText, 27 nameField, 29
        // googleplayText and 30 donateSection.
        VIEW_ID_MAP.put(R.id.warning_box, 22);
        VIEW_ID_MAP.put(R.id.info1Layout, 23);
        VIEW_ID_MAP.put(R.id.fTextView, 24);
        VIEW_ID_MAP.put(R.id.titleTextView, 25);
        VIEW_ID_MAP.put(R.id.introText, 26);
        VIEW_ID_MAP.put(R.id.BLTNameEdit, 27);
        VIEW_ID_MAP.put(R.id.donateButtonsLayout, 28);
        VIEW_ID_MAP.put(R.id.donateSeparator, 29);
        VIEW_ID_MAP.put(R.id.donateAmountLayout, 30);
    }

    /**
     * One listener per clickable slot; there is no clickListener4 because slot 4 uses
     * itemSelectedListener4.
     */
    public final IndexedClickHandler clickListener1;
    public final IndexedClickHandler clickListener2;
    public final IndexedClickHandler clickListener3;
    public final IndexedClickHandler clickListener5;
    public final IndexedClickHandler clickListener6;
    public final IndexedClickHandler clickListener7;
    public final IndexedClickHandler clickListener8;
    public final IndexedClickHandler clickListener9;
    public final IndexedClickHandler clickListener10;
    public final IndexedClickHandler clickListener11;
    public final IndexedClickHandler clickListener12;
    public final IndexedClickHandler clickListener13;
    public final IndexedClickHandler clickListener14;
    public final IndexedClickHandler clickListener15;
    public final IndexedClickHandler clickListener16;
    public final IndexedClickHandler clickListener17;
    public final IndexedClickHandler clickListener18;
    public final IndexedClickHandler clickListener19;
    public final SerialSpeedSelectionListener itemSelectedListener4;
    /**
     * Starts at -1, which sets every bit, until the constructor's invalidateAll replaces it with
     * 2.
     */
    public long dirtyFlags = -1L;
}
