/*
 * Turns each control's action into a bootloader job on the FlashController that
 * DeviceConnectionManager holds as reader. Every job first goes through link(), which needs an
 * open link, or chip(), which also needs a protocolName. On failure each shows one message and
 * returns null, so callers simply return. Jobs that await a reply set the controller's state
 * before starting, and all of them read switches and fields at the moment of the click.
 */
package com.mideto;

import android.content.Intent;

import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

import java.util.HashMap;

/**
 * Starts the bootloader jobs from the main screen's controls, over the link the device manager
 * holds.
 */
public final class MainViewModel {
    public final MainActivity activity;
    public final MainFragmentBinding binding;
    public final DeviceConnectionManager controller;

    public MainViewModel(MainActivity activity, MainFragmentBinding binding, DeviceConnectionManager controller) {
        this.activity = activity;
        this.binding = binding;
        this.controller = controller;
    }

    /**
     * The jobs of the open link, or null after telling the user that nothing is connected.
     */
    public final FlashController link() {
        // reader is read once; null means there is no link, and the nc message is shown.
        FlashController flash = controller.reader;
        if (flash == null) {
            MainActivity.showMessage(activity.getString(R.string.nc));
        }
        return flash;
    }

    /**
     * The jobs of a connected chip, or null after saying what is missing.
     */
    public final FlashController chip() {
        FlashController flash = link();
        // A link whose chipInfo has no protocolName fails here. The nc message is skipped because
        // link() succeeded, and connect_chip_first is shown instead.
        if (flash != null && flash.chipInfo.protocolName == null) {
            MainActivity.showMessage(activity.getString(R.string.connect_chip_first));
            return null;
        }
        return flash;
    }

    public final void connect() {
        // Nothing is sent when no link exists, since link() has already shown why.
        if (link() != null) controller.connectChip();
    }

    public final void disconnect() {
        // Runs whether or not a link is open, then reports state 0 to the activity.
        controller.resetConnection();
        activity.onStateChanged(0);
    }

    /**
     * Opens the document picker; the picked .bin or .hex file comes back to MainActivity under
     * request 4524 and is loaded into the link's image.
     */
    public final void pickFile() {
        if (link() == null) return;
        // The adapter is placed on storageHelper before the picker activity is started.
        activity.storageHelper.pendingRequest = new FunctionAdapter(0);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(intent, 4524);
    }

    /**
     * Erases, writes the loaded image at 0x08000000, then verifies and read-protects when the
     * switches ask for it (full version), else starts the program.
     */
    public final void flash() {
        FlashController flash = chip();
        if (flash == null) return;
        // With no image loaded, the user is told to load a file and nothing is sent.
        if (flash.firmwareBuffer.data == null) {
            MainActivity.showMessage(activity.getString(R.string.load_file_first));
            return;
        }
        // Both switches are read at the moment of the click: debugSwitch is passed first and
        // enableSwitch second.
        flash.startFlash(0x08000000, binding.debugSwitch.isChecked(), binding.enableSwitch.isChecked());
    }

    /**
     * Reads readLengthInput bytes from 0x08000000 into a file that is then shared.
     */
    public final boolean read() {
        FlashController flash = chip();
        if (flash == null) return true;
        // The leading "0" makes an empty field parse as 0, and "16" parse as 16 (from "016"). Text
        // like "-5" becomes "0-5" and throws NumberFormatException, as does any number beyond int
        // range.
        int length = Integer.parseInt("0" + binding.readLengthInput.getText().toString().trim());
        // commit writes synchronously, so the saved length is stored before the read begins.
        PreferenceStore.getPrefs().edit().putInt("RL", length).commit();
        flash.state = 1;
        flash.readTask.begin(0x08000000, length);
        return true;
    }

    public final void erase() {
        FlashController flash = chip();
        if (flash == null) return;
        flash.state = 9;
        flash.startErase();
    }

    /**
     * Read-protects (0x82) or read-unprotects (0x92) the chip; full version only.
     */
    public final void protect(boolean on) {
        FlashController flash = chip();
        if (flash != null) flash.setReadProtection(on);
    }

    /**
     * Sends Write Unprotect (0x73); SerialReceiver reports its reply in state 8.
     */
    public final void writeUnprotect() {
        FlashController flash = chip();
        if (flash == null) return;
        // The state is set before the command is queued, so the reply is reported in state 8
        // however quickly it arrives.
        flash.state = 8;
        flash.transport.enqueueCommandWithChecksum(0x73);
    }

    /**
     * Downloads the selected version of the selected firmware into the link's image; its arrival
     * (551) flashes it at 0x08000000.
     */
    public final void downloadFirmware() {
        FlashController flash = chip();
        // chip() runs first, so a missing chip shows its message even when no firmware is
        // selected. A missing item, or an item with no files, returns without a message.
        FirmwareItem item = FirmwareManager.getSelected();
        if (flash == null || item == null || item.files.isEmpty()) return;
        // The download's result is pointed at the link's own buffer before the request is queued.
        item.result = flash.firmwareBuffer;
        // selectedVersion indexes files; an index past the end throws IndexOutOfBoundsException.
        String url = item.files.get(FirmwareManager.instance.selectedVersion).url;
        FirmwareManager.requestQueue().add(new BinaryRequest(0, url, item, item, new HashMap<>()));
    }

    /**
     * Shows the firmware of the category picked in the spinner.
     */
    public final void showCategory() {
        // Only reports state 550 to the activity; the spinner's text is not passed along.
        activity.onStateChanged(550);
    }

    public final void clearLog() {
        // The log's HTML is emptied first and then redrawn.
        activity.console.html = "";
        activity.console.refresh();
    }
}
