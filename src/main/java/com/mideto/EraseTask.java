package com.mideto;

// Задача из нескольких шагов: команда 130, затем при необходимости команда 146.
// Вызывающий код вызывает start() и передаёт в handleResponse() каждый пакет от МК.
public final class EraseTask {

    /**
     * Every state reads data[0], so each packet passed to handleResponse() must hold at least one
     * byte.
     */
    public final CommandQueue   sender;
    public final AppStateListener log;

    // Состояние: -1 = завершено, 0 = ждём ответ на 130, 1 = ждём ответ после enqueueSync(),
    //             3 = ждём ответ на 146, 4 = ждём ответ после enqueueSync()
    public volatile int state  = 0;
    /**
     * handleResponse() ignores packets while this is false. Every end path clears it, and so does
     * the 3 s timer when it runs out.
     */
    public volatile boolean active = false;

    // Таймаут 3 с
    public final TimeoutTimer timeoutTimer = new TimeoutTimer(this);

    public EraseTask(CommandQueue sender, AppStateListener log) {
        this.sender = sender;
        this.log    = log;
    }

    // Запускает задачу: отправляет 130 и ждёт результата в handleResponse()
    public void start() {
        active = true;
        log.onEvent(1106);
        state = 0;
        // Cancel before start so that calling start() again restarts the full 3 s countdown.
        timeoutTimer.cancel();
        timeoutTimer.start();
        sender.enqueueCommandWithChecksum(130);
    }

    // Вызывается для каждого пакета от МК.
    // Возвращает true (пакет потреблён), false (задача неактивна).
    public synchronized boolean handleResponse(byte[] data) {
        if (!active) return false;

        // States -1 and 2, and any other unlisted value, change nothing but still report the
        // packet as consumed.
        switch (state) {
            case 0:
                // Ждём ответ на 130
                if ((data[0] & 0xFF) == 0x79) {
                    if (data.length == 1) break; // только ACK — ждём следующий пакет
                    try {
                        // The pause runs while the method holds this object's monitor, so the next
                        // packet waits up to 100 ms.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The state is set before the sync is queued, so an immediate reply is
                    // handled as the reply to the sync.
                    state = 1;
                    sender.enqueueSync();
                } else {
                    // Не ACK: пробуем команду 146
                    state = 3;
                    sender.enqueueCommandWithChecksum(146);
                }
                break;

            case 3:
                // Ждём ответ на 146
                if ((data[0] & 0xFF) == 0x79) {
                    if (data.length == 1) break; // только ACK — ждём следующий пакет
                    try {
                        // The same kind of pause is used here, but it lasts 500 ms before the
                        // sync.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    state = 4;
                    sender.enqueueSync();
                } else {
                    active = false;
                    log.onEvent(1108);
                }
                break;

            case 4:
                // Ответ после enqueueSync(): задача завершена
                state  = -1;
                if ((data[0] & 0xFF) == 0x79)
                    log.onEvent(1107); // успех
                else
                    log.onEvent(1108); // ответ не ACK
                active = false;
                break;

            case 1:
                // Ждём ACK после enqueueSync()
                if ((data[0] & 0xFF) == 0x79) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    state = 3;
                    sender.enqueueCommandWithChecksum(146);
                } else {
                    active = false;
                    log.onEvent(1108);
                }
                break;
        }

        return true;
    }
}
