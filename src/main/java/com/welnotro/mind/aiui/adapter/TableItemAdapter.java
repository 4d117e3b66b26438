/*
 * Fills a list-style view with string items, each drawn as one text cell whose background and text
 * color mark a single selected position. Callers set items, selectedPosition and optionally
 * itemHeight, and the host view then asks getView for each row.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.Utils;

public class TableItemAdapter extends BaseAdapter {

    String[] items;
    Context context;
    public int itemHeight;
    private int type = 0;
    /**
     * Compared with each row's position in getView. It defaults to 0, so the first row starts
     * highlighted.
     */
    public int selectedPosition = 0;

    public TableItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null items count as zero rows, so the host shows nothing until setItems is called.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Rows are recycled. A fresh row gets a holder stored in its tag, and a reused row
            // gets its holder back from that tag.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // itemHeight is in dp. A value of 0 or less keeps the layout's own size, while 40, for
        // example, gives a cell 88 dp wide and 40 dp tall, both converted to pixels.
        if (itemHeight > 0) {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 88), Utils.dip2px(context, itemHeight)));
        }
        if (selectedPosition == position) {
            holder.nameText.setBackgroundResource(R.drawable.rect_theme_7);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.rect_theme_7_s);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        holder.nameText.setText(items[position]);
        return view;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    static class ViewHolder {
        TextView nameText;

        ViewHolder(View view) {
            nameText = view.findViewById(R.id.m_name_tv);
        }
    }
}
