/*
 * Holds every view of the main fragment's layout in final fields set once by the constructor, plus
 * settable panel views and the view model. MainFragment inflates a concrete subclass, calls
 * bindViewModel, and from then on reaches views through these fields, for example fileInfoView in
 * loadDocument and the three sections in onBaudRateChanged.
 */
package com.mideto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideto.stm32utils.ui.materialspinner.MaterialSpinner;
import com.mideto.views.DualTextView;
import com.mideto.views.SimpleTextView;

public abstract class MainFragmentBinding extends ViewDataBinding {

	/**
	 * MainFragment hides this frame when its view is created.
	 */
	public final FrameLayout bottomFrame;
	/**
	 * onBaudRateChanged shows this together with logSection for rate 1200 and hides it for rate 0.
	 */
	public final LinearLayout donateSection;
	/**
	 * Visible alone for rate 0, hidden for rate 1200.
	 */
	public final LinearLayout mainSection;
	public final Button clearButton;
	public final Button sendButton;

	public final EditText commandInput;
	/**
	 * Passed, together with scrollView, to the fragment's ConsoleLog.
	 */
	public final TextView statusText;
	/**
	 * Firmware list; MainFragment gives it a fixed size, a LinearLayoutManager and a
	 * FirmwareAdapter built from this binding.
	 */
	public final RecyclerView deviceList;
	public final ScrollView scrollView;
	public final LinearLayout logSection;

	public final SimpleTextView infoText;
	/**
	 * Shows the diy_contact_text HTML with clickable links.
	 */
	public final SimpleTextView diyContactText;
	public final SimpleTextView versionText;
	public final Button rateAppButton;

	public final Button paypalButton;
	public final Button googleplayButton;
	public final SimpleTextView donateThanksText;
	public final TextView googleplayText;

	public final FrameLayout infoLayout;
	public final FrameLayout donateLayout;
	public final LinearLayout infoSection;
	public final RelativeLayout contentLayout;
	public final FrameLayout progressLayout;
	/**
	 * Hidden on creation, along with hintLayout and bottomFrame.
	 */
	public final FrameLayout overlayLayout;

	public final SimpleTextView bottomLabel;
	public final Button connectButton;
	public final Button disconnectButton;
	public final Button enableButton;
	public final Button scanButton;
	/**
	 * Category spinner; MainFragment sets its adapter, list adapter, selected index and text
	 * directly.
	 */
	public final MaterialSpinner portSpinner;

	public final FrameLayout contactLayout;

	public final LinearLayout errorSection;
	public final SimpleTextView statusLabel;
	public final TextView titleText;

	public final SimpleTextView instructionsText;

	public final FrameLayout hintLayout;
	/**
	 * Hidden when the fragment's view is created.
	 */
	public final FrameLayout emptyStateLayout;

	/**
	 * loadDocument writes the document name into its right text and colours it red when loading
	 * failed.
	 */
	public final DualTextView fileInfoView;
	public final DualTextView deviceInfoView;

	public final Switch enableSwitch;
	public final Switch debugSwitch;
	public final Button retryButton;
	public final EditText writeInput;
	/**
	 * Prefilled with the saved "RL" value, 64 by default.
	 */
	public final EditText readLengthInput;

	/**
	 * Views the bootloader jobs and the full version show and hide; MainContentBinding sets them.
	 */
	public View actionPanel;
	public View firmwareLayout;
	public View firmwareButton;

	public MainViewModel viewModel;

	/**
	 * MainFragment passes a MainViewModel built from its activity, this binding and the device
	 * manager.
	 */
	public abstract void bindViewModel(MainViewModel viewModel);

	/**
	 * The parameters come in a different order from the fields, so a subclass must pass the views
	 * in exactly this order; swapping two views of the same type still compiles.
	 */
	public MainFragmentBinding(Object component, View view, FrameLayout progressLayout, RelativeLayout contentLayout, ScrollView scrollView, TextView statusText, Button clearButton, Button sendButton, SimpleTextView diyContactText, Button connectButton, TextView googleplayText, FrameLayout bottomFrame, RecyclerView deviceList, Button paypalButton, MaterialSpinner portSpinner, SimpleTextView infoText, SimpleTextView donateThanksText, Button disconnectButton, Button enableButton, LinearLayout donateSection, LinearLayout mainSection, SimpleTextView versionText, FrameLayout hintLayout, FrameLayout infoLayout, SimpleTextView bottomLabel, FrameLayout donateLayout, Button rateAppButton, LinearLayout logSection, LinearLayout infoSection, Button googleplayButton, SimpleTextView statusLabel, FrameLayout emptyStateLayout, EditText readLengthInput, EditText commandInput, FrameLayout contactLayout, LinearLayout errorSection, Button retryButton, DualTextView fileInfoView, DualTextView deviceInfoView, Button scanButton, SimpleTextView instructionsText, FrameLayout overlayLayout, TextView titleText, Switch debugSwitch, EditText writeInput, Switch enableSwitch) {
		// The 0 is ViewDataBinding's count of local observable fields; component is the data
		// binding component.
		super(component, view, 0);
		this.progressLayout = progressLayout;
		this.contentLayout = contentLayout;
		this.scrollView = scrollView;
		this.statusText = statusText;
		this.clearButton = clearButton;
		this.sendButton = sendButton;
		this.diyContactText = diyContactText;
		this.connectButton = connectButton;
		this.googleplayText = googleplayText;
		this.bottomFrame = bottomFrame;
		this.deviceList = deviceList;
		this.paypalButton = paypalButton;
		this.portSpinner = portSpinner;
		this.infoText = infoText;
		this.donateThanksText = donateThanksText;
		this.disconnectButton = disconnectButton;
		this.enableButton = enableButton;
		this.donateSection = donateSection;
		this.mainSection = mainSection;
		this.versionText = versionText;
		this.hintLayout = hintLayout;
		this.infoLayout = infoLayout;
		this.bottomLabel = bottomLabel;
		this.donateLayout = donateLayout;
		this.rateAppButton = rateAppButton;
		this.logSection = logSection;
		this.infoSection = infoSection;
		this.googleplayButton = googleplayButton;
		this.statusLabel = statusLabel;
		this.emptyStateLayout = emptyStateLayout;
		this.readLengthInput = readLengthInput;
		this.commandInput = commandInput;
		this.contactLayout = contactLayout;
		this.errorSection = errorSection;
		this.retryButton = retryButton;
		this.fileInfoView = fileInfoView;
		this.deviceInfoView = deviceInfoView;
		this.scanButton = scanButton;
		this.instructionsText = instructionsText;
		this.overlayLayout = overlayLayout;
		this.titleText = titleText;
		this.debugSwitch = debugSwitch;
		this.writeInput = writeInput;
		this.enableSwitch = enableSwitch;
	}
}
