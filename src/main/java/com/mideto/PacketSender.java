package com.mideto;

import com.mideto.stm32utils.MainActivity;

import java.util.Timer;

// Запись данных из data блоками по 256 байт. Вызывающий код вызывает startTransfer()
// и передаёт в handleResponse() каждый пакет от МК.
// Состояния: 0 = ждём ACK на команду 49, 1 = ждём ACK на адрес, 2 = ждём ACK на блок данных.
public final class PacketSender {
    public final CommandQueue sender;
    public final AppStateListener log;
    public volatile int address;
    public volatile int written;
    public volatile int remaining;
    public volatile int step = 0; // 0 = ACK на команду, 1 = ACK на адрес, 2 = ACK на блок данных
    public volatile boolean active = false;
    public volatile int offset;
    public volatile int startAddress;
    public volatile byte[] data;
    public volatile int chunkLength;
    public volatile int totalLength;
    public Timer timer;
    public volatile byte[] packet;
    public int packetPos;
    public byte checksum;

    public PacketSender(CommandQueue sender, AppStateListener log, ModeController modeController, ProtocolSelector selector) {
        // The 258 bytes hold one length byte, 256 data bytes and one checksum byte.
        this.packet = new byte[258];
        this.sender = sender;
        this.log = log;
        this.active = false;
    }

    // Вызывается для каждого пакета от МК.
    public synchronized boolean handleResponse(byte[] data) {
        // data must be non-empty, because the first byte is checked for ACK.
        if (!this.active) return false;
        if ((data[0] & 0xFF) == 0x79) {
            switch (this.step) {
                case 0:
                    this.step = 1;
                    sender.enqueueCommand(HexUtils.intToBytes(address), 49); // адрес блока
                    break;
                case 1:
                    step = 2;
                    packetPos = 0;
                    // 0xFF is 256 - 1, because after padding every packet carries exactly 256 data
                    // bytes.
                    packet[packetPos++] = (byte) 0xFF; // число байтов в пакете - 1
                    while (chunkLength > 0) { // копируем данные в пакет
                        // The XOR starts at 0xFF for each block and covers only the data bytes.
                        // XOR with the zero padding leaves it unchanged.
                        checksum = (byte) ((checksum ^ this.data[offset]) & 0xFF); // контрольная сумма XOR
                        packet[packetPos++] = this.data[offset];
                        written++;
                        offset++;
                        chunkLength--;
                        remaining--;
                        // Example: with 100 bytes left, 100 are copied and then 156 zeros follow,
                        // so packetPos is 257 when the checksum is stored.
                        if (chunkLength == 0 && written < 256) // данные кончились, а пакет не заполнен
                            while (written < 256) { // дополняем нулями до 256 байт
                                packet[packetPos++] = 0;
                                written++;
                            }
                    }
                    packet[packetPos++] = checksum;
                    sender.enqueueCommand(packet, 49);
                    break;
                case 2:
                    if (remaining > 0)
                        startTransfer(address + 256); // следующий блок по адресу + 256
                    else {
                        active = false; // все данные отправлены
                        timer.cancel();
                        timer.purge();
                        log.onEvent(1104);
                    }
                    break;
            }
        } else if (active) { // ответ не ACK — запись прерывается
            active = false;
            log.onEvent(1105);
        }
        return true;
    }

    public void startTransfer(int address) { // начинаем запись блока по address длиной не больше 256 байт
        MainActivity m = MainActivity.instance;
        m.runOnUiThread(new ProgressUpdateTask(m, offset));
        this.address = address;
        // remaining is recomputed from offset, so data and offset must be set before the first
        // call.
        remaining = this.data.length - offset;
        if (remaining > 256)
            chunkLength = 256;
        else
            chunkLength = remaining;
        written = 0;
        step = 0;
        checksum = (byte) 0xFF; // начальное значение контрольной суммы
        // 0x31 is 49, the same command that carries the address and the data packet.
        sender.enqueueCommandWithChecksum(0x31);
        // The previous retry timer is cancelled, so only one periodic task runs at a time.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new UsbDeviceScanTask(this, 2), 1000, 1000);
    }
}
