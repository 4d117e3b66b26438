/*
 * Shows an array of titles as list items whose look depends on a map from position to Boolean.
 * Positions mapped to true get the rect_blue_light_8 background with theme_color text, and all
 * others get rect_white_8 with title_color text. The titles array and the map are supplied through
 * setters, and the type value is only stored and returned.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

import java.util.HashMap;

public class TextTitleAdapter extends BaseAdapter {
    public int currentPosition;
    HashMap<Integer,Boolean> checkedMap = new HashMap<>();
    String[] titles;
    Context context;
    private int type = 0;
    public int selectedPosition = 0;
    public TextTitleAdapter(Context context)
    {
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null array counts as empty, so the adapter can be attached before setTitles is called.
        return null == titles ? 0 : titles.length;

    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A missing key returns null, and checking it first keeps it from being unboxed; with the
        // map {2=true}, only row 2 is highlighted.
        if (checkedMap.get(position) != null && checkedMap.get(position) )
        {
            holder.nameText.setBackgroundResource(R.drawable.rect_blue_light_8);
            holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
        }else {
            holder.nameText.setBackgroundResource(R.drawable.rect_white_8);
            holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.title_color));
        }
        holder.nameText.setText(titles[position]);
        return convertView;
    }
    public void setType(int type)
    {
        this.type = type;
    }
    public void setTitles(String[] titles)
    {
        this.titles = titles;
    }
    public int getType()
    {
        return type;
    }

    public void setCheckedMap(HashMap<Integer,Boolean> checkedMap)
    {
        // Replaces the map by reference, so later changes the caller makes to it show up on the
        // next getView.
        this.checkedMap = checkedMap;
    }
    static class ViewHolder
    {
        TextView nameText;
        ViewHolder(View itemView) {
            nameText = itemView.findViewById(R.id.m_name_tv);
        }
    }
}
