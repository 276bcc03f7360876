// Stand-in for a third-party material spinner widget (not the real library): a TextView that opens a
// PopupWindow with a ListView of the adapter's labels. Only the members the app's code uses.
package com.mideto.stm32utils.ui.materialspinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mideto.DropdownAdapter;
import com.mideto.SpinnerDismissListener;

public class MaterialSpinner extends TextView {
    /**
     * Read by DelayedAction kind 5; this stand-in gives it no meaning.
     */
    public static int mode;

    public DropdownAdapter adapter;
    public final ListView listView;
    public int selectedIndex;
    /**
     * True while the shown text is not the label of an item.
     */
    public boolean nothingSelected;

    private final PopupWindow popup;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> select(position));

        popup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new SpinnerDismissListener(this));

        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0) {
                popup.setWidth(getWidth());
                popup.showAsDropDown(this);
            }
        });
    }

    /**
     * Shows the label of selectedIndex, or nothing when there is no item.
     */
    public void refresh() {
        if (adapter == null || adapter.getCount() == 0) {
            nothingSelected = true;
            setText("");
            return;
        }
        if (selectedIndex < 0 || selectedIndex >= adapter.getCount()) {
            selectedIndex = 0;
        }
        nothingSelected = false;
        setText(adapter.getLabel(selectedIndex));
    }

    /**
     * Redraws the popup list after the adapter's data changed, then shows the selected label again.
     */
    public void update() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refresh();
    }

    private void select(int position) {
        selectedIndex = position;
        nothingSelected = false;
        // setText fires the TextWatchers added to this view.
        setText(adapter.getLabel(position));
        popup.dismiss();
    }
}
