/*
 * Builds the main screen and keeps it reachable statically. onCreateView stores the fragment as
 * instance, takes the activity and device manager from MainActivity, binds a MainViewModel and a
 * console, and fills the firmware list and the category spinner. loadDocument reads a picked .bin
 * or .hex document into the device manager's firmware buffer and reports it on the file row, and
 * it does nothing while instance is null. onBaudRateChanged swaps which sections are visible.
 */
package com.mideto;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;

/**
 * Fragment for the main screen.
 */
public final class MainFragment extends Fragment {

	public static MainFragment instance;
	public MainFragmentBinding binding;
	public static volatile DeviceConnectionManager controller;

	public FirmwareAdapter adapter;

	public MainActivity activity;

	public boolean created = false;




	/**
	 * Data is cleared first, so a read error or any other extension leaves it null and marks the
	 * file as not loaded.
	 */
	public static void loadDocument(DocumentFile mainDoc) {
		if (instance!=null) {

			FileData fileData = controller.reader.firmwareBuffer;

			Context context = instance.activity;
			fileData.data = null;

			if (DocumentFileUtils.hasExtension(mainDoc, "bin")) {
				try (final InputStream is = context.getContentResolver().openInputStream(mainDoc.getUri())) {
					fileData.data = IOUtils.toByteArray(is);
				} catch (IOException e) {
					// The error is only printed; data stays null and the row turns red below.
					e.printStackTrace();
				}
			}
			if (DocumentFileUtils.hasExtension(mainDoc, "hex")) {
				try (final InputStream is = context.getContentResolver().openInputStream(mainDoc.getUri())) {
					// HexFileParser converts the .hex text into the same buffer.
					fileData.data = new HexFileParser().readHex(is);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			boolean loaded;
			loaded = (fileData.data!=null);

			// An empty name shows "(not selected)"; the name is shown even when loading failed.
			instance.binding.fileInfoView.rightText = (mainDoc.getName().isEmpty()) ? "(not selected)" : mainDoc.getName();
			instance.binding.fileInfoView.invalidate();

			// Red flags a failed or unsupported file; otherwise the btp_color resource is used.
			instance.binding.fileInfoView.rightTextColor = (!loaded) ? Color.RED : App.appContext.getResources().getColor(R.color.btp_color);
			instance.binding.fileInfoView.invalidate();

			// The URI is saved under "LFW" whether or not the load succeeded.
			PreferenceStore.putString2("LFW", mainDoc.getUri().toString());
		}
	}


	/**
	 * Only 0 and 1200 change anything: 0 shows the main section alone, and 1200 hides it and shows
	 * the donate and log sections; other rates keep the current layout.
	 */
	public final void onBaudRateChanged(int rate) {
		if (rate == 0) {
			binding.mainSection.setVisibility(View.VISIBLE);
			binding.donateSection.setVisibility(View.GONE);
			binding.logSection.setVisibility(View.GONE);
		}

			if (rate==1200) {
				binding.mainSection.setVisibility(View.GONE);
				binding.donateSection.setVisibility(View.VISIBLE);
				binding.logSection.setVisibility(View.VISIBLE);
			}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		instance = this;
		activity = MainActivity.instance;
		controller = MainActivity.deviceManager;

		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false);

		binding.bindViewModel(new MainViewModel(activity, binding, controller));
		activity.console = new ConsoleLog( binding.statusText, binding.scrollView);

		// The saved "sb" flag, which the Bluetooth switch sets, picks the nc2 message over nc.
		final boolean sbEnabled = PreferenceStore.getBoolean2("sb", false);
		int messId = R.string.nc;
		if (sbEnabled) {
			messId = R.string.nc2;
		}

		MainActivity.showMessage(getString(messId));
		binding.hintLayout.setVisibility(View.GONE);
		instance.binding.overlayLayout.setVisibility(View.GONE);
		binding.bottomFrame.setVisibility(View.GONE);

		// Setup firmware list
		binding.deviceList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
		binding.deviceList.setLayoutManager(layoutManager);
		adapter = new FirmwareAdapter(binding);
		binding.deviceList.setAdapter(adapter);
		// Fetch the firmware lists; each answer refilters the list by the spinner's category (550).
		FirmwareManager.reload();

		// Collect the spinner labels from the catalog entries
		final String[] items;
		if (FirmwareManager.instance == null) {
			// Without a FirmwareManager, the spinner adapter gets a null array.
			items = null;
		} else {
			items = new String[FirmwareManager.instance.sources.size()];
			Iterator iterator = FirmwareManager.instance.sources.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				// One label per source, in iteration order, so spinner index i names source i.
				items[i] = ((FirmwareSource) iterator.next()).category;
				i++;
			}
		}
		StringArrayAdapter spinnerAdapter = new StringArrayAdapter(this.getActivity(), R.layout.spinner_dropdown_item2, items);
		binding.portSpinner.adapter = spinnerAdapter;
		binding.portSpinner.listView.setAdapter(spinnerAdapter);
		binding.portSpinner.refresh();
		// Index 0 is selected, so the text shows the first category, or stays empty when there is
		// none.
		binding.portSpinner.selectedIndex = 0;

		if (spinnerAdapter.getCount() > 0) {
			binding.portSpinner.setText(spinnerAdapter.getLabel(binding.portSpinner.selectedIndex).toString());
		}
		else {
			binding.portSpinner.setText("");
		}

		binding.diyContactText.setText(HtmlCompat.fromHtml(getString(R.string.diy_contact_text), 0));
		binding.diyContactText.setMovementMethod(LinkMovementMethod.getInstance());

		binding.emptyStateLayout.setVisibility(View.GONE);

		// The read length defaults to 64 when "RL" was never stored.
		binding.readLengthInput.setText(""+PreferenceStore.getPrefs().getInt("RL", 64));

		onBaudRateChanged(0);
		created = true;

		return binding.getRoot();
	}

}
