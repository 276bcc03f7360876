/*
 * Consumer that DataPipeline uses twice. Kind 0 takes a Packet and passes its bytes to the
 * listener of the dataStage's ConnectionHandler. Any other kind takes a Throwable and passes it to
 * handleError on the errorStage's ConnectionHandler. A null stage or listener drops the value
 * without any effect.
 */
package com.mideto;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final DataPipeline owner;

    public ResultConsumer(
        DataPipeline owner,
        int i
    ) {
        this.kind = i;
        this.owner = owner;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DataPipeline pipeline = this.owner;
                Packet packet = (Packet) obj;
                TaskDispatcher dataStage = pipeline.dataStage;
                if (dataStage != null) {
                    // The stage's target must be a ConnectionHandler, or the cast throws.
                    ConnectionHandler handler = (ConnectionHandler) dataStage.target;
                    if (handler.listener != null) {
                        handler.listener.onReceive(packet.data);
                        return;
                    }
                    return;
                }
                return;
            default:
                Throwable error = (Throwable) obj;
                TaskDispatcher errorStage = this.owner.errorStage;
                if (errorStage != null) {
                    ((ConnectionHandler) errorStage.target).handleError(error);
                    return;
                }
                return;
        }
    }
}
