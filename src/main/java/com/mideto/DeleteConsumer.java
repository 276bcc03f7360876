/*
 * Deletes each accepted Path with Files.delete, as an IOConsumer whose other methods use the
 * interface defaults.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class DeleteConsumer implements IOConsumer {
    @Override
    public final void accept(Object obj) throws IOException {
        // A missing file throws NoSuchFileException, and a non-Path argument throws
        // ClassCastException.
        Files.delete( (Path) obj );
    }

    @Override
    public final IOConsumer andThen(IOConsumer after) {
        return IOConsumer.super.andThen( after );
    }

    @Override
    public final Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }
}
