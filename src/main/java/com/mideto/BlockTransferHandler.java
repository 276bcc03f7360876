package com.mideto;

import com.mideto.stm32utils.MainActivity;

import java.util.Arrays;
import java.util.Timer;

// Чтение данных блоками не больше 256 байт в buffer. Вызывающий код вызывает begin() и передаёт
// в handleResponse() каждый пакет от МК.
public final class BlockTransferHandler {
    public final CommandQueue sender;
    public final AppStateListener log;
    public volatile byte[] buffer;
    public volatile int blockSize;
    public volatile int bufferPos;
    public volatile int totalSize;
    public volatile int remaining;
    public volatile int step = 0;   // 0 = ждём ACK на команду, 1 = ждём ACK на адрес, 2 = ждём данные блока
    public volatile boolean running = false;
    public Timer timer;

    // sender — передатчик команд, log — приёмник событий
    public BlockTransferHandler(CommandQueue sender, AppStateListener log) {
        this.sender = sender;
        this.log = log;
    }

    // Запускает чтение очередного блока и таймер повторов с периодом 1 с
    public void startBlock(int blockSize) {
        this.blockSize = blockSize;
        final DeviceWorkerThread thread = new DeviceWorkerThread(this, 2);
        thread.start();
        // The previous retry timer is cancelled, so only one periodic task runs at a time.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new UsbDeviceScanTask(this, 1), 1000, 1000);
    }

    // Вызывается для каждого пакета от МК.
    public synchronized boolean handleResponse(byte[] data) {
        // data must be non-empty, because the first byte is checked for ACK.
        if (!running) return false;
        if ((data[0] & 0xFF) == 0x79) {
            switch (step) {
                case 0:
                    step = 1;
                    // totalSize holds the address of the current block. begin() sets it to the
                    // start address, and it grows by 256 per block.
                    sender.enqueueCommand(HexUtils.intToBytes(totalSize), 17); // адрес блока
                    break;
                case 1:
                    step = 2;
                    // Operator precedence makes this (blockSize - 1) & 0xFF. A block of 256 gives
                    // 0xFF and its complement 0x00; a block of 16 gives 0x0F and 0xF0.
                    byte dataLength = (byte) (blockSize - 1 & 0xFF);
                    byte length = (byte) ((blockSize - 1 ^ 0xFF) & 0xFF);
                    sender.enqueueCommand(new byte[]{dataLength, length}, 17); // длина блока - 1 и её дополнение
                    break;
                case 2:
                    // The reply is one ACK byte followed by the data, so data.length - 1 must
                    // reach blockSize.
                    if (data.length - 1 < blockSize)
                        break; // блок ещё не получен целиком
                    System.arraycopy(data, 1, buffer, bufferPos, blockSize);
                    bufferPos += blockSize;
                    if (remaining - blockSize > 0) {
                        // This steps by a fixed 256 rather than blockSize. That is correct because
                        // every block that has another after it is 256 bytes. Example: 600 bytes
                        // are read as 256, 256 and 88.
                        totalSize = totalSize + 256;
                        remaining = remaining - 256;
                        MainActivity m = MainActivity.instance;
                        m.runOnUiThread(new ProgressUpdateTask(m, bufferPos));
                        step = 0;
                        if (remaining > 256)
                            startBlock(256); // блок не больше 256 байт
                        else
                            startBlock(remaining);
                    } else { // все данные получены
                        running = false;
                        timer.cancel();
                        timer.purge();
                        log.onEvent(1101);
                    }
            }
        } else if (running) {
            running = false;
            buffer = null;
            log.onEvent(1102);
        }
        return true;
    }

    public void begin(int total, int dataSize) { // total — начальный адрес, dataSize — размер данных
        // A second begin() while a read is running is ignored.
        if (running) return;
        running = true;
        buffer = new byte[dataSize];
        Arrays.fill(buffer, (byte) 0);
        bufferPos = 0;
        log.onEvent(1100);
        MainActivity m = MainActivity.instance;
        m.runOnUiThread(new ProgressRunnable(m, 1, dataSize));
        m.runOnUiThread(new ProgressUpdateTask(m, bufferPos));
        totalSize = total;
        remaining = dataSize;
        step = 0;
        if (dataSize > 256)
            startBlock(256); // блок не больше 256 байт
        else
            startBlock(dataSize);
    }
}
