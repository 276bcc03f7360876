package com.mideto;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int mode;

    public IntentSanitizerConsumer( final int mode ) { this.mode = mode; }

    @Override
    public void accept(Object action) {

        // Mode 0 ignores the message, as sanitizeByFiltering does; every other mode throws it as a
        // SecurityException, and there a non-String argument throws ClassCastException.
        switch ( this.mode ) {
            case 0:
                // sanitizeByFiltering's penalty is a no-op: nothing to call
                break;
            default:
                throw new SecurityException( (String) action );
        }
    }
}
