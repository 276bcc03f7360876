package com.mideto;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int mode;

    public IntentSanitizerConsumer( final int mode ) { this.mode = mode; }

    @Override
    public void accept(Object action) {

        // Mode 0 calls a and every other mode calls b. A non-String argument throws
        // ClassCastException.
        switch ( this.mode ) {
            case 0:
                IntentSanitizer.a( (String) action );
                break;
            default:
                IntentSanitizer.b( (String) action );
                break;
        }
    }
}
