/*
 * Runs flash sessions with an STM32 bootloader over one CommandQueue, which is handed to the
 * command tasks it builds, and routes the numeric events they report. onStateChanged forwards each
 * event to eventSink and, while state is 2, moves on the run kept in stateRouter. Erase end 1107
 * starts writeTask, write end 1104 starts a read-back or finishes, and read end 1101 compares the
 * image before optional read protection. In state 1 a finished read is saved and shared as a file;
 * in state 4 it goes to connectTask. Some events also queue a chip check, command 0x00, through
 * chipCheckTask.
 */
package com.mideto;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public final class FlashController implements AppStateListener {

    /**
     * Supplies protocolName and extendedErase, which startErase uses to pick the erase task.
     */
    public final ProtocolSelector chipInfo;
    public final DeviceConnectionManager eventSink;
    /**
     * Holds the image to write; a state-1 export overwrites its data with the buffer that was
     * read.
     */
    public final FileData firmwareBuffer;
    public final ModeController massEraseTask;
    public final EraseTask eraseTask;
    public final BlockTransferHandler readTask;
    public final PacketSender writeTask;
    public final BootloaderResponseHandler connectTask;
    public final AckHandler chipCheckTask;
    public final DeviceResetter stateRouter;
    public final ProtocolStateMachine protectTask;
    public final CommandQueue transport;
    /**
     * While false, startFlash forces paused and closed to false, and setReadProtection does nothing.
     */
    public static volatile boolean enabled;
    /**
     * Last bootloader reply; null after construction and again whenever event 1201 arrives.
     */
    public volatile byte[] lastReply;
    /**
     * state selects how onStateChanged treats results: 2 is a write run, 1 a read to export, 4 a
     * read for connectTask, and 9 is cleared to 0 by 1107 or 1108.
     */
    public volatile int lastReplyCode, state;
    /**
     * This class only ever sets aborted, on events 1199 and 1200.
     */
    public volatile boolean aborted = false;

    public FlashController(DeviceConnectionManager manager, Transport driver) {
        eventSink = manager;
        lastReply = null;
        // Every task below gets this one queue, so it must exist before they are built. chipInfo
        // and readTask must exist before the tasks that take them.
        transport = new CommandQueue(driver);
        chipInfo = new ProtocolSelector();
        firmwareBuffer = new FileData();
        massEraseTask = new ModeController(transport, this);
        eraseTask = new EraseTask(transport, this);
        readTask = new BlockTransferHandler(transport, this);
        writeTask = new PacketSender(transport, this, massEraseTask, chipInfo);
        connectTask = new BootloaderResponseHandler(transport, this, chipInfo, readTask);
        chipCheckTask = new AckHandler(transport, this, chipInfo);
        protectTask = new ProtocolStateMachine(transport, this);
        stateRouter = new DeviceResetter(this);
    }

    /**
     * Stores the run's options on stateRouter: the image is written from startAddress, paused asks
     * for a read-back to verify it, and closed for read protection after it. protocolName must not
     * be null.
     */
    public final void startFlash(int startAddress, boolean paused, boolean closed) {
        // State 2 makes onStateChanged advance this run as each task's events come back.
        state = 2;
        if (!enabled) {
            paused = false;
            closed = false;
        }
        DeviceResetter router = stateRouter;
        ProtocolSelector chip = chipInfo;
        FileData firmware = firmwareBuffer;
        router.chip = chip;
        router.buffer = firmware;
        router.startAddress = startAddress;
        router.verify = paused;
        router.readProtect = closed;
        // Writing starts only when the erase reports 1107; 1108 instead ends the run with 1305.
        startErase();
    }

    /**
     * Starts the erase the chip's family needs; its end is reported as 1107 or 1108.
     */
    public final void startErase() {
        // router.chip is set here too, so calling startErase on its own still has chip info.
        DeviceResetter router = stateRouter;
        router.chip = chipInfo;
        // Only the "L0" and "L1" protocols start with eraseTask. All others start with massEraseTask.
        if (!router.chip.protocolName.equals("L0") && !router.chip.protocolName.equals("L1")) {
            router.owner.massEraseTask.start(router.chip.extendedErase);
        } else {
            router.owner.eraseTask.start();
        }
    }

    /**
     * Sends Readout Protect (0x82) when protect is true and Readout Unprotect (0x92) otherwise.
     * awaitingReply is set and the UI-thread action is posted before the command is queued.
     */
    public final void setReadProtection(boolean protect) {
        if (!enabled) return;
        if (protect) {
            ProtocolStateMachine reporter = protectTask;
            reporter.awaitingReply = true;
            MainActivity.instance.runOnUiThread(new DelayedAction(reporter, 6));
            // reporter.state records which command was sent, 1 for protect and 0 for unprotect,
            // before it is queued.
            reporter.state = 1;
            reporter.stream.enqueueCommandWithChecksum(0x82);
        } else {
            ProtocolStateMachine reporter = protectTask;
            reporter.awaitingReply = true;
            MainActivity.instance.runOnUiThread(new DelayedAction(reporter, 6));
            reporter.state = 0;
            reporter.stream.enqueueCommandWithChecksum(0x92);
        }
    }

    /**
     * Handles events in four stages: first cases tied to this controller's own state, then
     * forwarding to eventSink, then the write run when state is 2, then a chip check if one was
     * asked for. A case that returns early skips every later stage, including forwarding.
     */
    @Override
    public final void onStateChanged(int event) {
        // Set for 1108, 1203, 1205, 1302 and 1305, and read only after routing.
        boolean notifyChip = false;
        switch (event) {
            case 1100:
                // In state 1, 1100 is replaced by 1300 and is not itself forwarded.
                if (state == 1) {
                    onEvent(1300);
                    return;
                }
                break;
            case 1101:
            case 1102:
                if (state == 1) {
                    // In state 1, the buffer readTask read is saved to a temp file in the cache
                    // dir and offered through a share chooser. A null or empty buffer skips the
                    // file but still resets state.
                    firmwareBuffer.data = readTask.buffer;
                    FileData buffer = firmwareBuffer;
                    if (buffer.data != null && buffer.data.length > 0) {
                        File file = null;
                        // If createTempFile fails, file stays null, which skips both the write and
                        // the share.
                        File cacheDir = MainActivity.instance.getCacheDir();
                        try {
                            file = File.createTempFile("FW_STM32_", ".bin", cacheDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            // After a failed write the toast is shown and the share below still
                            // runs with the same file.
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                stream.write(buffer.data);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                App.showToast(App.instance.getResources().getString(R.string.err_save) + " " + file.getAbsolutePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                App.showToast(App.instance.getResources().getString(R.string.err_save) + " " + file.getAbsolutePath());
                            }
                            // Share the dumped firmware file
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            // The authority string must match a FileProvider declared in the app
                            // manifest, or getUriForFile throws IllegalArgumentException.
                            intent.putExtra("android.intent.extra.STREAM",
                                    FileProvider.getUriForFile(MainActivity.instance, "com.example.stm32utils.provider", file));
                            // The formatter is created on first use and kept in a shared static
                            // for later exports.
                            if (DocumentFileUtils.dateFormat == null) {
                                DocumentFileUtils.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            }
                            // Sizes are computed in hundredths to keep two decimals
                            double hundredthsKb = (int) file.length() * 100 / 1024;
                            String size;
                            if (hundredthsKb / 100.0 > 1000.0) {
                                double hundredthsMb = file.length() * 100L / 1024L / 1024L;
                                // The trailing parenthesis in size closes the one opened in the
                                // subject line.
                                size = (hundredthsMb / 100.0) + " MB)";
                            } else {
                                double hundredths = file.length() * 100L / 1024L;
                                size = (hundredths / 100.0) + " KB)";
                            }
                            intent.putExtra("android.intent.extra.SUBJECT", "STM32Utils Firmware Export "
                                    + DocumentFileUtils.dateFormat.format(Long.valueOf(file.lastModified())) + " (" + size);
                            MainActivity.instance.startActivity(Intent.createChooser(intent,
                                    MainActivity.instance.getResources().getText(R.string.send_to)));
                        }
                    }
                    // state returns to 0 whether or not a file was shared, and then 1101 is
                    // reported as 1301 and 1102 as 1302.
                    state = 0;
                    if (event == 1101) {
                        onEvent(1301);
                    } else {
                        onEvent(1302);
                    }
                    return;
                } else if (state == 4) {
                    // Both 1101 and 1102 end connectTask's step 5 here. Under its lock, the read
                    // buffer becomes the device's option data and 1200 is reported; resetting its
                    // state to 0 keeps this from repeating.
                    BootloaderResponseHandler handler = connectTask;
                    synchronized (handler) {
                        if (handler.state == 5) {
                            handler.device.optionData = handler.memoryReader.buffer;
                            handler.listener.onEvent(1200);
                            handler.state = 0;
                            handler.enabled = false;
                        }
                    }
                    // This case returns, so the event is not forwarded to eventSink.
                    state = 0;
                    return;
                }
                break;
            case 1107:
                if (state == 9) state = 0;
                break;
            case 1108:
                if (state == 9) state = 0;
                notifyChip = true;
                break;
            // 1199 only marks aborted, while 1200 also drops this controller to state 0.
            case 1199:
                aborted = true;
                break;
            case 1200:
                aborted = true;
                state = 0;
                break;
            case 1201:
                // Drops the last reply, then pulses the port for 10 ms and reports 1210 before 1201
                // itself is forwarded.
                lastReply = null;
                // The sleep blocks whichever thread delivered the event for the length of the
                // pulse.
                transport.port.setRTS(true);
                transport.port.setDTR(false);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt only shortens the pulse; RTS is still released afterwards.
                    e.printStackTrace();
                }
                transport.port.setRTS(false);
                eventSink.onEvent(1210);
                break;
            case 1203:
            case 1205:
            case 1302:
            case 1305:
                notifyChip = true;
                break;
            default:
                break;
        }
        // Every event that gets this far is forwarded, including those handled above.
        eventSink.onEvent(event);
        // stateRouter holds the options startFlash stored; each event below either moves the run
        // on or ends it with 1305.
        if (state == 2) {
            DeviceResetter router = stateRouter;
            switch (event) {
                case 1101:
                    // Compares the whole written image with the read-back buffer. 1306 reports a
                    // match; 1307 reports a mismatch and also ends the run with 1305. The
                    // protection step below runs in either case.
                    if (Arrays.equals(router.buffer.data, router.owner.readTask.buffer)) {
                        router.owner.eventSink.onEvent(1306);
                    } else {
                        router.owner.eventSink.onEvent(1307);
                        router.owner.state = 0;
                        router.owner.onEvent(1305);
                    }
                    // Repeats setReadProtection(true) without its enabled check; startFlash
                    // already cleared readProtect when enabled is false.
                    if (router.readProtect) {
                        ProtocolStateMachine reporter3 = router.owner.protectTask;
                        reporter3.awaitingReply = true;
                        MainActivity activity = MainActivity.instance;
                        DelayedAction action = new DelayedAction(reporter3, 6);
                        activity.runOnUiThread(action);
                        reporter3.state = 1;
                        reporter3.stream.enqueueCommandWithChecksum(0x82);
                    } else {
                        router.reset();
                    }
                    break;
                // A failed read, 1102, or event 1105 ends the run at state 0 with 1305.
                case 1102:
                case 1105:
                    router.owner.state = 0;
                    router.owner.onEvent(1305);
                    break;
                // 1103 is reported on to eventSink as 1303.
                case 1103:
                    router.owner.eventSink.onEvent(1303);
                    break;
                case 1104:
                    // With verify, the image is read back and compared at 1101. Otherwise the run
                    // finishes as after 1101. buffer.data must not be null here.
                    if (router.verify) {
                        router.owner.readTask.begin(router.startAddress, router.buffer.data.length);
                    } else {
                        if (router.readProtect) {
                            ProtocolStateMachine reporter2 = router.owner.protectTask;
                            reporter2.awaitingReply = true;
                            MainActivity activity = MainActivity.instance;
                            DelayedAction action2 = new DelayedAction(reporter2, 6);
                            activity.runOnUiThread(action2);
                            reporter2.state = 1;
                            reporter2.stream.enqueueCommandWithChecksum(0x82);
                        } else {
                            router.reset();
                        }
                    }
                    break;
                case 1108:
                    router.owner.state = 0;
                    router.owner.onEvent(1305);
                    break;
                default:
                    switch (event) {
                        case 1107:
                            // Starts writeTask at offset 0 over the whole image, and shows progress
                            // from 0 up to its length.
                            PacketSender sendHandler = router.owner.writeTask;
                            byte[] data = router.buffer.data;
                            sendHandler.active = true;
                            sendHandler.data = data;
                            sendHandler.offset = 0;
                            sendHandler.startAddress = router.startAddress;
                            // router.buffer.data must hold the image by the time the erase ends.
                            sendHandler.totalLength = data.length;
                            sendHandler.log.onEvent(1103);
                            MainActivity activity = MainActivity.instance;
                            activity.runOnUiThread(new ProgressRunnable(activity, 0, sendHandler.totalLength));
                            sendHandler.startTransfer(sendHandler.startAddress);
                            break;
                        // 1202 is reported as 1210 and then 1304.
                        case 1202:
                            router.owner.eventSink.onEvent(1210);
                            router.owner.eventSink.onEvent(1304);
                            break;
                        case 1203:
                            router.owner.state = 0;
                            router.owner.onEvent(1305);
                            break;
                        // 1199, already marked as aborted above, resets the run through the
                        // router.
                        case 1199:
                            router.reset();
                            break;
                        default:
                            break;
                    }
            }
        }
        // The check starts only when chipCheckTask is not already at state 1, so repeated triggers
        // queue a single 0x00 command.
        if (notifyChip) {
            AckHandler handler = chipCheckTask;
            if (handler.state != 1) {
                handler.pending = true;
                handler.state = 1;
                MainActivity activity = MainActivity.instance;
                // Without an activity, the log line and UI action are skipped, but the command is
                // still queued.
                if (activity != null) {
                    activity.runOnUiThread(new AppendLogTask("Checking Chip...", true, false));
                    activity.runOnUiThread(new DelayedAction(handler, 0));
                }
                handler.sender.enqueueCommandWithChecksum(0x00);
            }
        }
        // 1212 was forwarded as itself above and is now also handled as 1210.
        if (event == 1212) onEvent(1210);
    }

}
