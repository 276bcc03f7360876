package com.mideto;

/**
 * setBaudRate sets the line speed. setDTR and setRTS drive those serial control lines.
 */
public interface Transport {
    void begin();

    void close();

    boolean open();

    void write(byte[] data);

    void reset();

    void flush();

    int read(SerialReceiver receiver);

    void setDTR(boolean dtrFlag);

    void setRTS(boolean rtsFlag);

    void setBaudRate(int baudRate);
}
