/*
 * Renders strings as selectable chips. The row whose position equals selectedIndex gets the theme
 * background and white text. Every other row gets a light background and title-colored text.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import androidx.annotation.NonNull;

public class GradeAndCourseAdapter extends BaseQuickAdapter<String, GradeAndCourseAdapter.GradeAndCourseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted by default.
     */
    private int selectedIndex = 0;

    public GradeAndCourseAdapter() {
        super(R.layout.adapter_grade_and_course);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; colors change when rows are next bound, so the caller refreshes the
     * affected rows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull GradeAndCourseViewHolder holder, String s) {
        // The position comes from looking the string up in the adapter data.
        int position = getItemPosition(s);
        if (selectedIndex == position) {
            holder.layout.setBackgroundResource(R.drawable.rect_theme_10);
            holder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        } else {
            holder.layout.setBackgroundResource(R.drawable.rect_f7f7fc_10);
            holder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.title_color));
        }
        holder.textView.setText(s);
    }

    static class GradeAndCourseViewHolder extends BaseViewHolder {
        LinearLayout layout;
        TextView textView;

        public GradeAndCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.m_ll);
            this.textView = itemView.findViewById(R.id.m_tv);
        }
    }
}
