/*
 * Stand-in for TagFlowLayout (com.zhy.view.flowlayout), a library no registry serves; written
 * from this app's calls. A FlowLayout whose children come from a TagAdapter; each setAdapter
 * replaces them, and a tag the adapter reports as selected starts in the selected state.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            T item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            tag.setSelected(adapter.setSelected(i, item));
            addView(tag);
        }
    }
}
