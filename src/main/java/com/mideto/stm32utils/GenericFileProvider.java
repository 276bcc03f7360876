/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.mideto.stm32utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
