package com.mideto;

/**
 * setTimeout sets the baud rate. setEnabled and setReady drive the DTR and RTS lines.
 */
public interface Transport {
    void begin();

    void close();

    boolean open();

    void write(byte[] data);

    void reset();

    void flush();

    int read(SerialReceiver receiver);

    void setEnabled(boolean dtrFlag);

    void setReady(boolean rtsFlag);

    void setTimeout(int baudRate);
}
