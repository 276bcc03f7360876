/*
 * Unwraps an Optional to its value or null, and parses HTML into a Spanned in compact mode, which
 * separates block elements by single newlines.
 */
package com.mideto;

import android.text.Html;
import android.text.Spanned;

import java.util.Optional;

public abstract class HtmlUtils {

    public static Object unwrapOptional(Optional optional) {
        return optional.orElse(null);
    }

    public static Spanned fromHtmlText(String htmlText) {
        return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
    }
}
