package com.mideto;

// Ожидание ACK в последнем байте ответа от МК
public final class AckHandler {
    public final CommandQueue sender;
    public volatile boolean pending = false;
    public volatile int state = 0;   // 1 = ждём ответ с данными и ACK
    public volatile AppStateListener log;

    // log — приёмник событий
    public AckHandler(CommandQueue sender, AppStateListener log, ProtocolSelector selector) {
        this.sender = sender;
        this.state = 0;
        this.log = log;
    }

    // Вызывается для каждого пакета от МК (возврат true если пакет потреблён)
    public synchronized boolean handleResponse(byte[] response) {
        // The constructor leaves pending false, so replies are consumed only after pending is set
        // elsewhere.
        if (!pending) return false;
        // The ACK is read from the last byte, so data may come before it. response must be
        // non-empty.
        if ((response[response.length - 1] & 0xFF) == 0x79) { // последний байт — ACK
            // A lone ACK byte, or an ACK while state is not 1, leaves the handler pending.
            if (state == 1 && response.length > 1) {
                state = 0;
                pending = false;
                log.onEvent(1211);
            }
        } else if (pending) {
            state = 0;
            pending = false;
            log.onEvent(1212);
        }
        return true;
    }
}
