/*
 * Writes one fixed character, set at construction, to each Writer passed to accept; the other
 * overrides hand to the IOConsumer defaults.
 */
package com.mideto;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class CharWriterConsumer implements IOConsumer {
    public final char ch;

    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        return IOConsumer.super.andThen(iOConsumer);
    }

    @Override
    public final Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    public CharWriterConsumer(char ch) {
        this.ch = ch;
    }

    @Override
    public final void accept(Object target) throws IOException {
        ((Writer) target).append(this.ch);
    }
}
