package com.mideto;

/**
 * setBaudRate sets the line speed. setEnabled and setReady drive the DTR and RTS lines.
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

    void setBaudRate(int baudRate);
}
