/*
 * Checks the extension in a document file's name.
 */
package com.mideto;

import androidx.documentfile.provider.DocumentFile;

import java.text.SimpleDateFormat;

public final class DocumentFileUtils {
    public static SimpleDateFormat dateFormat = null;

    public static boolean hasExtension(DocumentFile documentFile, String extension) {
        int index = documentFile.getName().lastIndexOf(".");
        // Compares the text after the last dot, ignoring case: "data.CSV" with "csv" gives true,
        // and a name with no dot gives false.
        return (index != -1) && documentFile.getName().substring(index + 1).toLowerCase().equals(extension.toLowerCase());
    }
}
