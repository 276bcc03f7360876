/*
 * Holds the main screen's views, captured once at construction, and the click handler that clicks
 * are forwarded to. Each numbered field is named after the binding slot its view came from, so
 * button18 is the view in slot 18. The named fields point at the same objects, and several names
 * can share one view. The subclass provides setViewClickHandler and the listener wiring.
 */
package com.mideto;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideto.stm32utils.R;
import com.mideto.views.EditTextView;
import com.mideto.views.SimpleTextView;
import com.mideto.views.WarningViewProgress;

/**
 * Views of the main_activity layout. The numbered fields are the binding slots that
 * MainActivityBindingImpl wires; the named fields are the same views under the names the rest of the
 * code uses.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Each suffix equals the bindings index the subclass fills the field from and the index of the
     * click listener attached to it, so a click on frameLayout17 arrives as index 17.
     */
    public final FrameLayout frameLayout1;
    public final Button button2;
    public final TextView textView3;
    public final Spinner spinner4;
    public final Switch switch5;
    public final SimpleTextView simpleTextView6;
    public final Switch switch7;
    public final Button button8;
    public final Button button9;
    public final Button button10;
    public final FrameLayout frameLayout11;
    public final FrameLayout frameLayout12;
    public final FrameLayout frameLayout13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final FrameLayout frameLayout17;
    public final Button button18;
    public final Button button19;

    /**
     * speedSpinner is the same Spinner as spinner4, so a selection listener set through either
     * name replaces the one the subclass installs.
     */
    public final Spinner speedSpinner;
    /**
     * autoOpenCheckBox, advancedSettingsSwitch and switch5 are one Switch; changing the checked
     * state through any of them changes it for all three.
     */
    public final Switch autoOpenCheckBox;
    public final Switch advancedSettingsSwitch;
    /**
     * sbCheckBox, enableSwitch and switch7 are likewise one Switch.
     */
    public final Switch sbCheckBox;
    public final Switch enableSwitch;
    public final EditTextView nameField;
    public final SimpleTextView versionText;
    /**
     * progressView and warningBox are the same WarningViewProgress, the one found in slot 22 by
     * the id warning_box.
     */
    public final WarningViewProgress progressView;
    public final WarningViewProgress warningBox;
    /**
     * The advice overlay, shown when the storage permission is denied.
     */
    public final FrameLayout bar;
    /**
     * adviceLayout, bar and frameLayout17 name one FrameLayout; donateLayout is frameLayout11 and
     * paypalButton is frameLayout13.
     */
    public final FrameLayout adviceLayout;
    public final FrameLayout donateLayout;
    public final FrameLayout paypalButton;
    /**
     * donateSection is the layout from slot 30, donateThanksText the title text from slot 25 and
     * googleplayText the separator image from slot 29; none of the three has a click listener.
     */
    public final LinearLayout donateSection;
    public final SimpleTextView donateThanksText;
    public final ImageView googleplayText;
    /**
     * The advice overlay's cancel button; tapping the overlay closes it as well.
     */
    public final Button sendButton;
    public final View contentLayout;
    public final View loadingLayout;

    /**
     * Read only when a click happens, so it can be set or replaced at any time after the views are
     * bound.
     */
    public ViewClickHandler clickHandler;

    public MainActivityBinding(DataBindingComponent component, View root, EditTextView bltNameEdit,
            FrameLayout adviceLayout, Button authCancelButton, SimpleTextView bltInstructionsTextView,
            Button contactButton, TextView donate10Btn, TextView donate1Btn, TextView donate5Btn,
            LinearLayout donateAmountLayout, Button donateButton, FrameLayout donateLayout,
            ImageView donateSeparator, Switch enableBLTSwitch, SimpleTextView fTextView,
            FrameLayout googleplayButton, TextView guideButton, FrameLayout infoLayout,
            FrameLayout paypalButton, Button pfv, Button rateAppButton, Spinner serialSpeedSpinner,
            Button settingsSystemBtn, Switch showAdvancedSettSwitch, SimpleTextView titleTextView,
            WarningViewProgress warningBox) {
        // The third argument, the count of observed local fields, is 0, so this binding tracks no
        // observable data.
        super(component, root, 0);
        this.frameLayout1 = infoLayout;
        this.button2 = donateButton;
        this.textView3 = guideButton;
        this.spinner4 = serialSpeedSpinner;
        this.switch5 = showAdvancedSettSwitch;
        this.simpleTextView6 = bltInstructionsTextView;
        this.switch7 = enableBLTSwitch;
        this.button8 = rateAppButton;
        this.button9 = pfv;
        this.button10 = contactButton;
        this.frameLayout11 = donateLayout;
        this.frameLayout12 = googleplayButton;
        this.frameLayout13 = paypalButton;
        this.textView14 = donate1Btn;
        this.textView15 = donate5Btn;
        this.textView16 = donate10Btn;
        this.frameLayout17 = adviceLayout;
        this.button18 = authCancelButton;
        this.button19 = settingsSystemBtn;

        this.speedSpinner = serialSpeedSpinner;
        this.autoOpenCheckBox = showAdvancedSettSwitch;
        this.advancedSettingsSwitch = showAdvancedSettSwitch;
        this.sbCheckBox = enableBLTSwitch;
        this.enableSwitch = enableBLTSwitch;
        this.nameField = bltNameEdit;
        this.versionText = fTextView;
        this.progressView = warningBox;
        this.warningBox = warningBox;
        this.bar = adviceLayout;
        this.adviceLayout = adviceLayout;
        this.donateLayout = donateLayout;
        this.paypalButton = paypalButton;
        this.donateSection = donateAmountLayout;
        this.donateThanksText = titleTextView;
        this.googleplayText = donateSeparator;
        this.sendButton = authCancelButton;
        // These two are found again by id under the root, because the subclass constructor does
        // not pass slots 20 and 21; findViewById gives null if an id is absent.
        this.contentLayout = root.findViewById(R.id.contentFrame);
        this.loadingLayout = root.findViewById(R.id.windowsFrame);
    }

    /**
     * The implementation below stores the handler in clickHandler and then marks the binding
     * dirty.
     */
    public abstract void setViewClickHandler(ViewClickHandler clickHandler);
}
