/*
 * setColors must be called before the first bind, because convert reads colors by position on
 * every bind.
 */
package com.welverex.majiabao.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welverex.majiabao.R;

import java.util.List;

/** A status label cell. The label at position i takes colour i; the selected one is filled with it. */
public class MyQaAdapter extends BaseQuickAdapter<String> {
    private List<Integer> colors;
    private int index = -1;

    public MyQaAdapter() {
        super(R.layout.item_label);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Marks the label at index as selected; -1 selects none. */
    public void setIndex(int index) {
        this.index = index;
        // Rebinds every row, since the previously selected label must also lose its fill.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(Holder helper, String item) {
        int position = helper.getLayoutPosition();
        // colors holds colour resource ids, not colour values, and needs an entry for each label:
        // label 3 needs colors.get(3).
        int color = helper.itemView.getResources().getColor(colors.get(position));
        TextView label = helper.getView(R.id.tv_label);
        label.setText(item);
        label.setSelected(position == index);
        label.setTextColor(position == index ? Color.WHITE : color);
        label.setBackgroundColor(position == index ? color : Color.TRANSPARENT);
    }
}
