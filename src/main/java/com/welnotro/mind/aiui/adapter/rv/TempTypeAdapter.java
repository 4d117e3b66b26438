/*
 * Single-choice list of strings where the row at one tracked index is drawn highlighted with a
 * white title and the rest are plain. setSelectedIndex moves the mark and rebinds only the old and
 * new rows.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import androidx.annotation.NonNull;

public class TempTypeAdapter extends BaseQuickAdapter<String, TempTypeAdapter.TempTypeViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    public TempTypeAdapter() {
        super(R.layout.item_temp_type_adapter);
    }

    public void setSelectedIndex(int selectedIndex) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        // Both rows rebind. Going from 0 to 2, row 0 loses the highlight and row 2 gains it. Equal
        // indexes rebind one row twice.
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedIndex);
    }

    @Override
    protected void convert(@NonNull TempTypeViewHolder helper, String item) {
        helper.titleView.setText(item);
        if (getItemPosition(item) == selectedIndex) {
            helper.titleView.setBackgroundResource(R.drawable.stoke_c15c335_s41e560_r10);
            helper.titleView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            // Resource 0 clears the highlight background.
            helper.titleView.setBackgroundResource(0);
            helper.titleView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
    }

    static class TempTypeViewHolder extends BaseViewHolder {

        private final TextView titleView;

        public TempTypeViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
        }
    }
}
