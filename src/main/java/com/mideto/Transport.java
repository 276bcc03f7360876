package com.mideto;

/**
 * setBaudRate sets the line speed. setDTR and setRTS drive those serial control lines.
 */
public interface Transport {
    void setDataBits8();

    void close();

    boolean open();

    void write(byte[] data);

    void setParityOdd();

    void setFlowControlOff();

    int read(SerialReceiver receiver);

    void setDTR(boolean dtrFlag);

    void setRTS(boolean rtsFlag);

    void setBaudRate(int baudRate);
}
