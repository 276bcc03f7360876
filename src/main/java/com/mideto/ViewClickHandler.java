/*
 * Routes clicks by view id. Some ids close overlays; others open system settings, mail, the store
 * or web pages, or call MainActivity.saveFile with a fixed name and flag, and one toggles
 * Bluetooth discovery. Web links and the donation panels first check NetworkChecker.isOnline and
 * show the connect_internet toast when it returns 0. The Bluetooth switch reuses one
 * BluetoothController across clicks and registers it with App once the adapter is on.
 */
package com.mideto;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

public final class ViewClickHandler {

	// The speed spinner's first selection event comes from setting its saved speed, not from a tap.
	public boolean skipSpeedSelection=true;
	// The controller the switch registered, so turning it off removes that one.
	public BluetoothController bltManager;
	public final MainActivityBinding bindings;
	public final Context context;

	public ViewClickHandler(MainActivityBinding bindings, Context context) {
		this.bindings = bindings;
		this.context = context;
	}

	public final void handleClick(View view) {


		Intent accessIntent, intent, chooser;

		switch (view.getId()) {
			case R.id.infoLayout:
				view.setVisibility(View.GONE);
				break;
			case R.id.adviceLayout:
			// The advice overlay closes on a tap on itself or on its cancel button.
			case R.id.authCancelButton:
				bindings.adviceLayout.setVisibility(View.GONE);
				break;
			case R.id.donateLayout:
				bindings.donateLayout.setVisibility(View.GONE);
				break;
			case R.id.settingsSystemBtn:
				bindings.adviceLayout.setVisibility(View.GONE);
				intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.parse("package:" + context.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case R.id.enableBLTSwitch:
				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				// The controller is built once, only when the device has an adapter; later clicks
				// reuse it.
				if (adapter != null && bltManager == null) {
					bltManager = new BluetoothController(adapter);
				}

				// When discovery is not yet possible, the click tries to enable it; otherwise it
				// turns it off and clears "sb".
				if (!BluetoothController.canDiscover()) {
					final Activity a = MainActivity.instance;
					// Nothing is enabled without a controller, or when checkPermissions(true)
					// returns false.
					if (bltManager != null && BluetoothController.checkPermissions(true)) {
						LocationManager locationManager =
								(LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
						// With network location off, location settings open with request code 1,
						// and the steps below still run.
						if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
							accessIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							a.startActivityForResult(accessIntent, 1);
						}

						bltManager.adapter = BluetoothAdapter.getDefaultAdapter();
						// A disabled adapter gets an enable request with code 12351232; "sb" and
						// the registration are not touched on this path.
						if (bltManager.adapter != null && !bltManager.adapter.isEnabled()) {
							intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
							a.startActivityForResult(intent, 12351232);
						} else {
							PreferenceStore.putBoolean2("sb", true);
							App.addListener(bltManager);
						}
					}

				} else {
					PreferenceStore.putBoolean2("sb", false);
					if (!App.isShutdown() && App.instance != null) {
						// Removal is skipped when App is shut down or has no instance.
						App.instance.listeners.remove(bltManager);
					}
				}

				// The switch mirrors canDiscover after the steps above, not the tap itself.
				bindings.enableSwitch.setChecked(BluetoothController.canDiscover());

				if (!BluetoothController.canDiscover()) {
					// The device manager gets event 24 whenever discovery is still not possible.
					MainActivity.deviceManager.onEvent(24);
				}
				break;
			case R.id.donateButton:
				// Any non-zero isOnline result counts as online.
				if (NetworkChecker.isOnline(context) != 0) {
					// Shows the thanks text in the donate panel, hiding the PayPal button and the
					// Google Play text.
					bindings.donateThanksText.setVisibility(View.VISIBLE);
					bindings.paypalButton.setVisibility(View.GONE);
					bindings.googleplayText.setVisibility(View.GONE);

					bindings.donateSection.setVisibility(View.VISIBLE);
					bindings.donateLayout.setVisibility(View.VISIBLE);
				} else {
					App.showToastResource(R.string.connect_internet);
				}
				break;
			case R.id.googleplayButton:
				if (NetworkChecker.isOnline(context) != 0) {
					// Hides the donate section and brings back the PayPal button and the Google
					// Play text.
					bindings.donateSection.setVisibility(View.GONE);
					bindings.paypalButton.setVisibility(View.VISIBLE);
					bindings.googleplayText.setVisibility(View.VISIBLE);
				} else {
					App.showToastResource(R.string.connect_internet);
				}
				break;
			case R.id.paypalButton:
				if (NetworkChecker.isOnline(context) != 0) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.me/exampleuser"));
					MainActivity.instance.startActivity(intent);
					bindings.donateLayout.setVisibility(View.GONE);
				} else {
					App.showToastResource(R.string.connect_internet);
				}
				break;
			case R.id.pfv:
				MainActivity.instance.saveFile("fv", false);
				break;
			case R.id.contactButton:
				// SENDTO with a bare mailto: URI offers only mail apps; the address, subject and
				// an empty body go in extras.
				intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT, "STM32 HWUtils enquiry");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				chooser = Intent.createChooser(intent, "Send Email");
				MainActivity.instance.startActivity(chooser);
				break;
			case R.id.rateAppButton:
				Uri marketUri = Uri.parse("market://details?id=" + MainActivity.instance.getPackageName());
				intent = new Intent(Intent.ACTION_VIEW, marketUri);
				// NO_HISTORY keeps the store off the back stack once left; NEW_DOCUMENT with
				// MULTIPLE_TASK opens it as a separate task.
				intent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				);
				try {
					MainActivity.instance.startActivity(intent);
				} catch (ActivityNotFoundException ignored) {
					MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.instance.getPackageName())));
				}
				break;
			case R.id.donate1Btn:
				MainActivity.instance.saveFile("donation_1", true);
				break;
			case R.id.donate5Btn:
				MainActivity.instance.saveFile("donation_5", true);
				break;
			case R.id.donate10Btn:
				MainActivity.instance.saveFile("donation_10", true);
				break;
			case R.id.guideButton:
				if (NetworkChecker.isOnline(context) != 0) {

					intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://stm32utils.vendor.example/")
					);
					MainActivity.instance.startActivity(intent);
				} else {
					App.showToastResource(R.string.connect_internet);
				}
				break;
			case R.id.bltInstructionsTextView:
				if (NetworkChecker.isOnline(context) != 0) {

					intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://www.vendor.example/stm32utils/bluetooth-instructions/")
					);
					MainActivity.instance.startActivity(intent);
				} else {
					App.showToastResource(R.string.connect_internet);
				}
				break;
			case R.id.showAdvancedSettSwitch:
				// Saves the advanced-settings switch's checked state after the tap under "AO".
				PreferenceStore.putBoolean2("AO", bindings.advancedSettingsSwitch.isChecked());
				break;
		}
	}

}
