/*
 * Completion callback: it reads completeStage from its DataPipeline and, when that is set, only
 * casts the stage's target to ConnectionHandler; the packet is not kept.
 */
package com.mideto;

import io.reactivex.functions.Action;

public final class CompletionAction implements Action {
    public final DataPipeline owner;

    public CompletionAction(
        DataPipeline owner,
        Packet packet
    ) {
        this.owner = owner;
    }

    public final void run() {
        TaskDispatcher stage = this.owner.completeStage;
        if (stage != null) {
            ((ConnectionHandler) stage.target).getClass();
        }
    }
}
