/*
 * Lists language names as rows and ticks the row that matches the stored language setting. Row
 * views are recycled, but their two child views are looked up again on every bind. The ticked
 * position is read from preferences each time a row is drawn, so a changed setting shows once the
 * list redraws.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.SPUtils;

/**
 * Rows of the language screen: follow system, Chinese, English, in that order. The row of the
 * stored choice (SP "language": "zh-CN" follow system, "zh" Chinese, "en" English) is ticked.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Never null: setData maps a null array to an empty one.
     */
    private String[] items = new String[0];

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] items) {
        this.items = items == null ? new String[0] : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, parent, false);
        }
        TextView nameTv = view.findViewById(R.id.m_language_tv);
        ImageView choiceIv = view.findViewById(R.id.m_choice_iv);
        nameTv.setText(items[position]);
        // INVISIBLE rather than GONE keeps the space the tick takes, so names in every row line up
        // the same way.
        choiceIv.setVisibility(position == selectedPosition() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Maps the stored value to a row index: "zh" gives 1, "en" gives 2, and the default "zh-CN" or
     * any other value gives 0. This only matches the right row if setData received the names in
     * that order.
     */
    private static int selectedPosition() {
        String language = (String) SPUtils.get("language", "zh-CN");
        if ("zh".equals(language)) {
            return 1;
        }
        if ("en".equals(language)) {
            return 2;
        }
        return 0;
    }
}
