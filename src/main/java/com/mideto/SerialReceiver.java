/*
 * Routes raw reply bytes into a FlashController. Each reply takes the code of the oldest pending
 * command, and a reply with no pending command is joined onto the previous one. The bytes are then
 * offered to a fixed chain of task handlers until one claims them. Unclaimed replies go through
 * the state-8 check and the follow-up from code 33 to code 34. Built around a Context, the object
 * instead sets the static appContext and keeps a Volley RequestQueue in target.
 */
package com.mideto;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class SerialReceiver {
    public static SerialReceiver instance;
    public static Context appContext;
    public Object target;

    public SerialReceiver(Context context) {
        SerialReceiver.appContext = context;
        // target is null on a fresh instance, so a new queue is always created.
        if ((RequestQueue) target == null) {
            target = Volley.newRequestQueue(context.getApplicationContext());
        }
        target = (RequestQueue) target;
    }

    /**
     * Casts target to DeviceConnectionManager, so only instances built from a DeviceConnectionManager can receive;
     * null or empty input is ignored.
     */
    public void onReceive(byte[] bytes) {
        if (((DeviceConnectionManager) target).reader == null) {
            return;
        }
        FlashController reader = ((DeviceConnectionManager) target).reader;
        boolean handled = false;
        if (bytes != null && bytes.length != 0) {
            CommandQueue queue = reader.transport;
            // -1 marks a reply that had no pending command.
            int code = -1;

            if (!queue.pending.isEmpty()) {
                code = ((ByteValue) queue.pending.get(0)).value;
                synchronized (queue.lock) {
                    queue.pending.remove(0);
                }
            }
            HexUtils.toHexString(bytes);
            // An unmatched reply is appended to the previous one and takes its code; a previous
            // reply [0x79, 0x10] and a new [0x79] become [0x79, 0x10, 0x79].
            if (code == -1) {
                byte[] previous = reader.lastReply;
                if (previous != null) {
                    byte[] merged = new byte[(bytes.length + previous.length)];
                    System.arraycopy(previous, 0, merged, 0, previous.length);
                    System.arraycopy(bytes, 0, merged, reader.lastReply.length, bytes.length);
                    bytes = merged;
                    code = reader.lastReplyCode;
                }
            }
            reader.lastReply = bytes;
            reader.lastReplyCode = code;
            // The first handler that returns true stops the chain, so earlier handlers claim the
            // bytes before later ones see them.
            if (reader.massEraseTask.handleResponse(bytes) || reader.eraseTask.handleResponse(bytes) || reader.writeTask.handleResponse(bytes) || reader.readTask.handleResponse(bytes) || reader.protectTask.onData(bytes) || reader.connectTask.handleResponse(bytes) || reader.chipCheckTask.handleResponse(bytes)) {
                handled = true;
            }
            if (!handled) {
                // In state 8, a one-byte reply reports 1209 unless it is 121, then returns; a
                // longer reply reports 1208 or 1209 by its first byte and goes on to the last-byte
                // check.
                if (reader.state == 8) {
                    if (bytes.length <= 1) {
                        if ((bytes[0] & 255) != 121) {
                            reader.onEvent(1209);
                        }
                        return;
                    } else if ((bytes[0] & 255) == 121) {
                        reader.onEvent(1208);
                    } else {
                        reader.onEvent(1209);
                    }
                }
                // With a last byte of 121, code 33 queues the bytes of 134217728 (0x08000000)
                // filed under 34, and code 34 raises event 1201.
                if ((bytes[bytes.length - 1] & 255) == 121) {
                    if (code != 33) {
                        if (code == 34) {
                            reader.onEvent(1201);
                            return;
                        }
                        return;
                    }
                    queue.enqueueCommand(HexUtils.intToBytes(134217728), 34);
                }
            }
        }
    }

    /**
     * This receiving constructor leaves appContext and any Volley queue untouched.
     */
    public SerialReceiver(DeviceConnectionManager manager) {
        target = manager;
    }
}
