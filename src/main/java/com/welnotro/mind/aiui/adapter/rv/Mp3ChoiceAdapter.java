/*
 * Shows audio file entries with name, size and a choice icon, and tracks one selected row by
 * position. Changing the selection refreshes the old and new rows, and binding compares each row's
 * position with the stored one to pick the chosen or unchosen icon.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.Mp3Info;

public class Mp3ChoiceAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {

    /**
     * -1 means nothing is selected, and getSelectedItem returns null then.
     */
    private int selectedPosition = -1;

    public Mp3ChoiceAdapter() {
        super( R.layout.item_txt_word);
    }

    public Mp3ChoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int selectPosition) {
        if (selectPosition == selectedPosition) {
            return;
        }
        // Both rows are refreshed so the old icon clears and the new one shows, e.g. moving from 2
        // to 5 refreshes rows 2 and 5.
        int lastPosition = selectedPosition;
        selectedPosition = selectPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    public Mp3Info getSelectedItem() {
        return selectedPosition == -1 ? null : getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Mp3Info item) {
        ImageView ivChoice = holder.findView(R.id.m_choice_iv);
        TextView tvTitle = holder.findView(R.id.m_name_tv);
        TextView tvSize = holder.findView(R.id.m_size_tv);

        // The position is looked up from the item in the adapter's data, not taken from the
        // holder.
        int position = getItemPosition(item);
        if (selectedPosition == position) {
            // Each view is null-checked, so a layout given to the second constructor may omit any
            // of the three ids.
            if (null != ivChoice) {
                ivChoice.setImageResource(R.mipmap.icon_choice_blue);
            }
        } else {
            if (null != ivChoice) {
                ivChoice.setImageResource(R.mipmap.icon_unchoose);
            }
        }

        if (null != tvTitle) {
            tvTitle.setText(item.getFileName());
        }

        if (null != tvSize)
            tvSize.setText(item.getFileSize());
    }
}
