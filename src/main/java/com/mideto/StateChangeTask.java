/*
 * Reacts to one numeric kind code, doing nothing once App reports shutdown. A first switch shows
 * the message string for the code. For some codes it also resets the activity's progress view or
 * swaps the loading layout for the content. If MainFragment has a created instance, a second
 * switch then updates it: it shows firmware controls, reloads the firmware list, starts a flash,
 * prints chip details or calls onBaudRateChanged. Codes 0 and 1200 act in both switches, and codes
 * without a case are ignored.
 */
package com.mideto;

import android.view.View;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;
import com.mideto.stm32utils.ui.materialspinner.MaterialSpinner;

/**
 * Task class to be executed on the UI thread
 * when state has changed.
 */
public final class StateChangeTask implements Runnable
{
    /**
     * Only the values listed in the two switches have an effect, and one value may act in both.
     */
    public final int kind;

    public StateChangeTask(final int pKind)
    {
        kind = pKind;
    }

    @Override
    public final void run()
    {
        final MainActivity a = MainActivity.instance;
        // Returns before either switch, so no message or fragment update happens after shutdown.
        if (App.isShutdown())
        {
            return;
        }

        switch (kind)
        {
            case 0:
                // The text depends on the "sb" preference, which BluetoothController.canDiscover
                // requires and startDiscovery clears when location is off: nc2 when it is set and
                // nc otherwise.
                MainActivity.showMessage(a.getString(PreferenceStore.getBoolean2("sb", false) ? R.string.nc2 : R.string.nc));
                a.binding.progressView.reset();
                break;
            case 1:
                MainActivity.showMessage(a.getString(R.string.na));
                break;
            case 552:
                MainActivity.showMessage(a.getString(R.string.fwe));
                break;
            case 560:
                a.binding.loadingLayout.setVisibility(View.GONE);
                a.binding.contentLayout.setVisibility(View.VISIBLE);
                a.ready = true;
                break;
            case 1106:
                MainActivity.showMessage(a.getString(R.string.ems));
                // Posts a ProgressRunnable of kind 2 with progress 0, which draws the edata label
                // in red. When called on the UI thread, runOnUiThread runs it at once.
                a.runOnUiThread(new ProgressRunnable(a, 2, 0));
                break;
            case 1107:
                MainActivity.showMessage(a.getString(R.string.emf));
                // Resets the progress view only when the device manager's session state is 0;
                // otherwise the drawn progress stays on screen.
                if (MainActivity.deviceManager.session.state == 0)
                    a.binding.progressView.reset();
                break;
            case 1108:
                MainActivity.showMessage(a.getString(R.string.eme));
                a.binding.progressView.reset();
                break;
            case 1200:
                MainActivity.showMessage(a.getString(R.string.cs));
                a.binding.progressView.reset();
                break;
            case 1201:
                MainActivity.showMessage(a.getString(R.string.fr));
                break;
            case 1202:
                MainActivity.showMessage(a.getString(R.string.rdpok));
                break;
            case 1203:
                MainActivity.showMessage(a.getString(R.string.rdpko));
                break;
            case 1204:
                MainActivity.showMessage(a.getString(R.string.urdpok));
                break;
            case 1205:
                MainActivity.showMessage(a.getString(R.string.urdpko));
                break;
            case 1208:
                MainActivity.showMessage(a.getString(R.string.uwrpok));
                break;
            case 1209:
                MainActivity.showMessage(a.getString(R.string.uwrpko));
                break;
            case 1211:
                // Codes 1211 and 1212 show no message; they append the ok or ko string to the log
                // through an AppendLogTask.
                String s = a.getString(R.string.ok);
                if (MainActivity.instance == null)
                    break;
                MainActivity.instance.runOnUiThread(new AppendLogTask(s, false, true));
                break;
            case 1212:
                s = a.getString(R.string.ko);
                if (MainActivity.instance == null)
                    break;
                MainActivity.instance.runOnUiThread(new AppendLogTask(s, false, true));
                break;
            case 1300:
                MainActivity.showMessage(a.getString(R.string.rms));
                break;
            case 1301:
                MainActivity.showMessage(a.getString(R.string.rmf));
                a.binding.progressView.reset();
                break;
            case 1302:
                MainActivity.showMessage(a.getString(R.string.rme));
                a.binding.progressView.reset();
                break;
            case 1303:
                MainActivity.showMessage(a.getString(R.string.wms));
                break;
            case 1304:
                MainActivity.showMessage(a.getString(R.string.wmf));
                a.binding.progressView.reset();
                break;
            case 1305:
                MainActivity.showMessage(a.getString(R.string.wme));
                a.binding.progressView.reset();
                break;
            case 1306:
                MainActivity.showMessage(a.getString(R.string.wmvf));
                break;
            case 1307:
                MainActivity.showMessage(a.getString(R.string.wmve));
                break;
            default:
                break;
        }

        // Update the main fragment, if it is shown
        final MainFragment fragment = MainFragment.instance;
        // The second switch runs only when a MainFragment instance exists and has been created;
        // otherwise only the message above is shown.
        if (fragment == null
            || !fragment.created)
            return;

        switch (kind)
        {
            case 0:
                // kind is 0 here, so this makes the same call as the 1202 group at the end of this
                // switch.
                fragment.onBaudRateChanged(kind);
                break;
            case 500:
                // A firmware file is stored: show the firmware controls.
                for (String fileName : MainActivity.instance.storage.getPurchasedSkus()) {
                    // Takes the last two characters, so a name ending in "fv" matches. A name
                    // shorter than two characters throws StringIndexOutOfBoundsException.
                    String ext = fileName.substring(fileName.length() - 2);
                    if (ext.equals("fv"))  {
                        fragment.binding.firmwareButton.setVisibility(View.VISIBLE);
                        fragment.binding.firmwareLayout.setVisibility(View.VISIBLE);
                        FlashController.enabled = true;
                        // Stops at the first matching name, since this break leaves only the loop.
                        // When no name matches, the controls and FlashController.enabled keep
                        // their previous values.
                        break;
                    }
                }
                break;
            case 550:
            {
                // Reload the list for the item selected in the spinner
                final FirmwareAdapter adapter = fragment.adapter;
                final MaterialSpinner spinner = fragment.binding.portSpinner;
                // The label at the spinner's selectedIndex is the category passed to the firmware
                // manager.
                final String selected = spinner.adapter.getLabel(spinner.selectedIndex).toString();
                // The items are replaced before listeners are notified and position 0 is selected,
                // so the selection refers to the new list.
                adapter.items = adapter.manager.getFirmwaresByCategory(selected);
                adapter.notifyDataSetChanged();
                adapter.selectItem(null, 0);
                break;
            }
            case 551:
                fragment.binding.actionPanel.setVisibility(View.GONE);
                // Hides the action panel, then starts flashing at 0x08000000, the same base the
                // chip info case subtracts to get the flash size.
                MainFragment.controller.reader.startFlash(0x08000000, false, false);
                break;
            case 1200:
            {
                // Passes 1200 here, while the group at the end of this switch passes 0.
                fragment.onBaudRateChanged(kind);

                // Show the chip id, family, device and flash size
                final ProtocolSelector chip = MainFragment.controller.reader.chipInfo;
                // Builds HTML for showMessage; the &nbsp; runs indent the lines under "Chip ID".
                // For example, id 0x413 gives "Chip ID: 0x413".
                final StringBuilder info = new StringBuilder("Chip ID: 0x").append(Integer.toHexString(chip.protocolId))
                        .append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Family: <font color=\"#3382CC\">")
                        .append(DeviceCodeName.familyOf(chip.protocolId))
                        .append("</font><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Device: ");
                final String device;
                // Ids not listed give "Unknown"; for example, 0x413 gives "STM32F40xxx/41xxx".
                switch (chip.protocolId)
                {
                    case 0x410: device = "STM32F10xxx Medium-density"; break;
                    case 0x411: device = "STM32F2xxxx"; break;
                    case 0x412: device = "STM32F10xxx Low-density"; break;
                    case 0x413: device = "STM32F40xxx/41xxx"; break;
                    case 0x414: device = "STM32F10xxx High-density"; break;
                    case 0x416: device = "STM32L1xxx6(8/B) Medium-density ultralow power"; break;
                    case 0x417: device = "STM32L05xxx/06xxx"; break;
                    case 0x418: device = "STM32F105xx/107xx"; break;
                    case 0x419: device = "STM32F42xxx/43xxx"; break;
                    case 0x420: device = "STM32F10xxx Medium-density value line"; break;
                    case 0x421: device = "STM32F446xx"; break;
                    case 0x422: device = "STM32F30xxx/31xxx"; break;
                    case 0x423: device = "STM32F401xB(C)"; break;
                    case 0x425: device = "STM32L031xx/041xx"; break;
                    case 0x427: device = "STM32L1xxxC Medium-density plus ultralow power"; break;
                    case 0x428: device = "STM32F10xxx High-density value line"; break;
                    case 0x430: device = "STM32F10xxx XL-density"; break;
                    case 0x431: device = "STM32F411xx"; break;
                    case 0x432: device = "STM32F37xxx/38xxx"; break;
                    case 0x433: device = "STM32F401xD(E)"; break;
                    case 0x434: device = "STM32F469xx/479xx"; break;
                    case 0x436: device = "STM32L1xxxD High-density ultralow power"; break;
                    case 0x440: device = "STM32F05xxx/030x8"; break;
                    case 0x441: device = "STM32F412xx"; break;
                    case 0x444: device = "STM32F03xx4/6"; break;
                    case 0x447: device = "STM32L07xxx/08xxx"; break;
                    case 0x457: device = "STM32L01xxx/02xxx"; break;
                    case 0x458: device = "STM32F410xx"; break;
                    case 0x463: device = "STM32F413xx/423xx"; break;
                    default: device = "Unknown"; break;
                }
                info.append(device)
                        .append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Flash up to: ");

                // End address of the flash memory
                final long flashEnd;
                // Several ids share one end address. Ids not listed fall back to the base
                // 0x08000000, which gives a size of 0KB.
                switch (chip.protocolId)
                {
                    case 0x457:
                        flashEnd = 0x08004000L;
                        break;
                    case 0x412:
                    case 0x425:
                    case 0x444:
                        flashEnd = 0x08008000L;
                        break;
                    case 0x417:
                    case 0x440:
                        flashEnd = 0x08010000L;
                        break;
                    case 0x410:
                    case 0x416:
                    case 0x420:
                    case 0x458:
                        flashEnd = 0x08020000L;
                        break;
                    case 0x447:
                        flashEnd = 0x08030000L;
                        break;
                    case 0x418:
                    case 0x422:
                    case 0x423:
                    case 0x427:
                    case 0x431:
                    case 0x432:
                        flashEnd = 0x08040000L;
                        break;
                    case 0x436:
                        flashEnd = 0x08060000L;
                        break;
                    case 0x414:
                    case 0x421:
                    case 0x428:
                    case 0x433:
                        flashEnd = 0x08080000L;
                        break;
                    case 0x411:
                    case 0x413:
                    case 0x430:
                    case 0x441:
                        flashEnd = 0x08100000L;
                        break;
                    case 0x463:
                        flashEnd = 0x08180000L;
                        break;
                    case 0x419:
                    case 0x434:
                        flashEnd = 0x08200000L;
                        break;
                    default:
                        flashEnd = 0x08000000L;
                        break;
                }
                // The size is the span above 0x08000000 in units of 1024 bytes. For 0x413,
                // 0x08100000 - 0x08000000 = 1048576 bytes, shown as 1024KB.
                MainActivity.showMessage(info.append((flashEnd - 0x08000000L) / 1024L).append("KB").toString());

                final ProtocolSelector options = MainFragment.controller.reader.chipInfo;
                // A second message follows: "Not supported" when the chip has no optionBytes,
                // otherwise optionBytes formats the raw optionData.
                MainActivity.showMessage(options.optionBytes == null
                        ? "Option bytes:<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Not supported."
                        : "Option bytes:<br/>" + options.optionBytes.format(options.optionData));
                break;
            }
            // These codes only refresh the fragment through onBaudRateChanged(0). Codes 1206 and
            // 1210 have no case in the message switch, so this is all they do.
            case 1202:
            case 1204:
            case 1206:
            case 1208:
            case 1210:
                fragment.onBaudRateChanged(0);
                break;
            default:
                break;
        }
    }
}
