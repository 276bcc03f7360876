/*
 * Static wrappers that pass their arguments straight to single Android calls for a permission
 * check, icon creation from bytes, and StaticLayout building.
 */
package com.mideto;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public abstract class ApiHelper {
    public static int checkFullScreenPermission(Context context) {
        // Yields PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as checkSelfPermission
        // reports it.
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static Icon createIcon(byte[] data, int length) {
        return Icon.createWithData(data, 0, length);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint) {
        // Only characters 0 to end are laid out, at a width of Integer.MAX_VALUE, so width never
        // forces a wrap.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, Integer.MAX_VALUE);
    }

    public static void buildLayout(StaticLayout.Builder builder) {
        builder.build();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
