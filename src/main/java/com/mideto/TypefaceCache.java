/*
 * Loads a font file from the app's assets once per path and reuses the Typeface from a shared
 * static table.
 */
package com.mideto;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
    public static final Hashtable cache = new Hashtable();

    public static Typeface loadTypeface( Context context, final String s )
    {
        // The whole check-and-load runs under the table's lock, so concurrent callers for the same
        // path create it only once.
        synchronized ( TypefaceCache.cache ) {
            if ( !TypefaceCache.cache.containsKey( s ) ) {
                try {
                    TypefaceCache.cache.put( s, Typeface.createFromAsset( context.getAssets(), s ) );

                }
                catch ( Exception e ) {
                    // Nothing is stored on failure, so the next call for that path tries loading
                    // again.
                    return null;
                }
            }
            return (Typeface)TypefaceCache.cache.get( s );
        }
    }
}
