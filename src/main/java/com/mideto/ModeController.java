package com.mideto;

import com.mideto.stm32utils.MainActivity;

// Стирание всей памяти: команда 68 (extendedErase) или 67.
// Вызывающий код вызывает start(extendedErase) и передаёт в handleResponse() каждый пакет от МК.
public final class ModeController {

    public final CommandQueue   sender;
    public final AppStateListener log;

    // Состояние: 0 = ждём ACK на 67, 1 = ждём ACK на 68, 2 = ждём последний ACK, 3 = завершено
    public volatile int     state  = 0;
    public volatile boolean active = false;

    public ModeController(CommandQueue sender, AppStateListener log) {
        this.sender = sender;
        this.log    = log;
    }

    // Запускает стирание: отправляет 68 (extendedErase) или 67,
    // дальнейшие шаги выполняются в handleResponse()
    public void start(boolean extendedErase) {
        // active must be true before anything is queued, or the first reply would be rejected as
        // inactive.
        active = true;
        log.onEvent(1106);
        // Запускаем DelayedStarter в UI-потоке
        MainActivity.instance.runOnUiThread(new DelayedStarter(this, extendedErase));
        if (extendedErase) {
            state = 1;
            sender.enqueueCommandWithChecksum(68);
        } else {
            state = 0;
            sender.enqueueCommandWithChecksum(67);
        }
    }

    // Вызывается для каждого пакета от МК.
    // Возвращает true (пакет потреблён), false (задача неактивна).
    public synchronized boolean handleResponse(byte[] data) {
        // data must be non-empty, because the first byte decides between ACK and failure.
        if (!active) return false;

        // A reply that is not ACK ends the task in every state. An ACK in state 3 is consumed with
        // no effect.
        if ((data[0] & 0xFF) == 0x79) { // ACK
            switch (state) {
                case 0:
                    // ACK на 67: пишем 0xFF в порт и ставим enqueueGlobalEraseChecksum()
                    state = 2;
                    // This byte is written straight to the port, outside the queue, before its checksum
                    // 0x00 is queued.
                    sender.port.write(new byte[]{(byte) 0xFF});
                    sender.enqueueGlobalEraseChecksum();
                    break;
                case 1:
                    // ACK на 68: отправляем параметры {0xFF, 0xFF, 0}
                    state = 2;
                    sender.enqueueCommand(new byte[]{(byte) 0xFF, (byte) 0xFF, 0}, 68);
                    break;
                case 2:
                    // Последний ACK: стирание завершено
                    active = false;
                    state = 3;
                    log.onEvent(1107);
                    break;
            }
        } else {
            active = false;
            log.onEvent(1108);
        }
        return true;
    }

}
