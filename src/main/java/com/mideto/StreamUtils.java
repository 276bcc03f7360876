package com.mideto;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Utility class for creating {@link Stream}s.
 */
public abstract class StreamUtils {
    /**
     * Creates a Spliterator that traverses and splits elements from an iterator.
     * It assumes the size is unknown.
     *
     * @param iterator the iterator to traverse.
     * @return a new Spliterator.
     */
    public static Spliterator spliteratorOf(Iterator iterator) {
        // The flag 16 is Spliterator.ORDERED, so encounter order follows the iterator. No size
        // estimate is reported.
        return Spliterators.spliteratorUnknownSize(iterator, 16);
    }

    /**
     * Creates a sequential stream from a supplier of a Spliterator.
     *
     * @param source the supplier of the source Spliterator.
     * @return a new stream.
     */
    public static Stream streamOf(SourceSupplier source) {
        // The flag 16 means ORDERED, and false makes the stream sequential. The supplier is not
        // called until the terminal operation begins.
        return StreamSupport.stream(source, 16, false);
    }

    /**
     * Seeks to a specific position in a SeekableByteChannel.
     *
     * @param channel the channel to seek in.
     * @param position the target position.
     * @throws IOException if an I/O error occurs.
     */
    public static void seekTo(SeekableByteChannel channel, long position) throws IOException {
        // The channel contract allows a position past the current size, while a negative position
        // throws IllegalArgumentException.
        channel.position(position);
    }
}
