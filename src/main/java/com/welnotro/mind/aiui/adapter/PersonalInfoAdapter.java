/*
 * Holds one list of PersonalInfo rows plus a mode flag that decides how getView draws them and
 * whether rows take taps. setData wraps bare titles into items with null content, while setInfos
 * copies the given items in. Both clear the list first and then notify the view. Mode and data are
 * set separately, and nothing ties a mode to the setter that was used.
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
import com.welnotro.mind.network.bean.PersonalInfo;
import com.welnotro.mind.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of the personal-information screens. Mode 1 (PersonalActivity): one category title per
 * row with an arrow, the row opens the category. Mode 2 (Personal2Activity): a collected item,
 * its title and the text below it, without an arrow.
 */
public class PersonalInfoAdapter extends BaseAdapter {

    public static final int MODE_CATEGORY = 1;
    public static final int MODE_DETAIL = 2;

    private final Context context;
    /**
     * Final and owned here: both setters copy entries into it rather than keeping the caller's
     * list or array.
     */
    private final List<PersonalInfo> items = new ArrayList<>();
    /**
     * Defaults to category mode; any value other than MODE_CATEGORY is drawn the detail way, not
     * only MODE_DETAIL.
     */
    private int mode = MODE_CATEGORY;

    public PersonalInfoAdapter(Context context) {
        this.context = context;
    }

    /** Category titles (mode 1). */
    public void setData(String[] titles) {
        items.clear();
        if (titles != null) {
            // Each title becomes an item with null content, so such items would show no value line
            // even in detail mode.
            for (String title : Arrays.asList(titles)) {
                items.add(new PersonalInfo(title, null));
            }
        }
        notifyDataSetChanged();
    }

    /** Collected items with their text (mode 2). */
    public void setInfos(List<PersonalInfo> infos) {
        items.clear();
        if (infos != null) {
            items.addAll(infos);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies at once so visible rows switch between the arrow and the value line without waiting
     * for new data.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PersonalInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only category rows are tappable.
        return mode == MODE_CATEGORY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder caches the three child views in the row's tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonalInfo item = getItem(position);
        holder.titleText.setText(item.getTitle());
        // Both views' visibility is set in each branch, because a recycled row may come from the
        // other mode or from an item that had content.
        if (mode == MODE_CATEGORY) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.GONE);
        } else {
            holder.arrowImage.setVisibility(View.GONE);
            // Content that StringUtil treats as empty hides the line instead of leaving a blank
            // gap under the title.
            holder.valueText.setVisibility(StringUtil.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
            holder.valueText.setText(item.getContent());
        }
        return convertView;
    }

    /**
     * Built once per inflated row; the three ids must exist in adapter_personal, or findViewById
     * returns null and getView fails on the first setText.
     */
    private static class ViewHolder {
        final TextView titleText;
        final TextView valueText;
        final ImageView arrowImage;

        ViewHolder(View view) {
            titleText = view.findViewById(R.id.m_title_tv);
            valueText = view.findViewById(R.id.m_value_tv);
            arrowImage = view.findViewById(R.id.m_arrow_iv);
        }
    }
}
