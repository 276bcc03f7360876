package com.mideto;

/**
 * setTimeout takes milliseconds. setDTR and setRTS drive those serial control lines.
 */
public interface Transport {
    void begin();

    void close();

    boolean open();

    void write(byte[] data);

    void configureDevice();

    void flush();

    int read(SerialReceiver receiver);

    void setDTR(boolean dtrFlag);

    void setRTS(boolean rtsFlag);

    void setTimeout(int millis);
}
