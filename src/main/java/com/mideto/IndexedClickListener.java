/*
 * Callback that receives a clicked item's position and its view.
 */
package com.mideto;

import android.view.View;

public interface IndexedClickListener {
    void onItemClick(int position, View view);
}
