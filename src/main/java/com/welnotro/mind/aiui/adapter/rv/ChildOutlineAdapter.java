/*
 * Displays outline entries as rows with a title and a content line. The content line is the title
 * of the entry's first child. Tapping either view opens a centered dialog whose input starts with
 * the targeted text. Submitting writes the cleaned text back into the bean, adding a level-5 child
 * when there is none. It then rebinds the row, sets the changed flag and notifies the edit
 * listener.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.baseutils.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.network.bean.PptOutlineItemBean;
import com.welnotro.mind.utils.StringUtil;
import calranex.AnimationStyles;
import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ChildOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, ChildOutlineAdapter.PptOutlineViewHolder> {
    /**
     * Told after every successful edit submit.
     */
    public interface OnEditListener {
        void onEditChanged(boolean isEdit);
    }

    public static String languageCode = "zh_hans";
    /**
     * Both flags are static, so a value set on one instance applies to every instance; convert
     * reads them only for rows without children.
     */
    public static boolean allowEditing;
    public static boolean allowAddingChild;
    /**
     * Becomes true once any submit stores text.
     */
    private boolean changed = false;
    private OnEditListener onEditListener;

    public ChildOutlineAdapter(OnEditListener listener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Only the row's edit icon (iv_edit_3) reports child clicks; the title and content views
        // get their own click listeners in convert.
        addChildClickViewIds(R.id.iv_edit_3);
        this.onEditListener = listener;
    }

    // 关闭正在显示的弹窗
    private static void dismissDialog(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 清空输入框中的内容
    private static void clearInput(BottomDialog.Builder builder, BottomDialog dialog, View view) {
        EditText inputEt = (EditText) builder.findViewById(R.id.input_cet);
        if (StringUtil.isEmpty(inputEt.getText().toString()))
            return;
        inputEt.setText("");
    }

    /**
     * Level 4 uses dialog_retitle and targets the row's own title; any other level uses
     * dialog_retitle2 and targets the first child's title. The builder is captured by the clear
     * and submit lambdas so they read the same input view.
     */
    private void showEditDialog(int position, int level) {
        final BottomDialog.Builder builder = new BottomDialog.Builder<>(getContext());
        builder.setContentView(level == 4 ?
                        R.layout.dialog_retitle
                        : R.layout.dialog_retitle2)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> dismissDialog(dialog, view))
                .setOnClickListener(R.id.m_clear_iv, (dialog, view) -> clearInput(builder, dialog, view))
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> submitEdit(builder, level, position, dialog, view));
        // 大纲级别层级不同显示不同的内容
        final EditText inputEt = (EditText) builder.findViewById(R.id.input_cet);
        // With no children the field starts empty, like the hinted content line in convert.
        if (level == 4)
            inputEt.setText(getData().get(position).getTitle());
        else if (getData().get(position).getChildren() == null || getData().get(position).getChildren().size() == 0)
            inputEt.setText("");
        else
            inputEt.setText(getData().get(position).getChildren().get(0).getTitle());
        // 显示弹窗
        builder.show();
    }

    /**
     * On an empty cleaned value a toast is shown and the method returns before dismissing, so the
     * dialog stays open for another try.
     */
    private void submitEdit(BottomDialog.Builder builder, int level, int position, BottomDialog dialog, View view) {
        final EditText inputEt = (EditText) builder.findViewById(R.id.input_cet);
        // Trims, then drops any leading run of '#', '-' or whitespace: "## - Intro" becomes
        // "Intro", while "---" becomes empty and is rejected below.
        final String content = inputEt.getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
        // 如果内容为空，提示用户
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show(getContext(), "请输入内容");
            return;
        }
        // 大纲等级为4级时
        if (level == 4) {
            getItem(position).setTitle(content);
        } else if (getItem(position).getChildren() == null || getItem(position).getChildren().size() == 0) { // 如果没有该对象的下一级
            // 给对象赋值
            getItem(position).setChildren(new ArrayList<>());
            // The fresh list holds one level-5 child, so the next submit on this row takes the
            // else branch and edits that child.
            getItem(position).getChildren().add(0, new PptOutlineItemBean());
            getItem(position).getChildren().get(0).setLevel(5);
            getItem(position).getChildren().get(0).setTitle(content);
        } else { // 如果有，则修改内容
            getItem(position).getChildren().get(0).setTitle(content);
        }
        // 刷新当前的条目
        setData(position, getItem(position));
        // setData hands the same bean back at its index so the library rebinds that row and
        // convert redraws it; only then are the flag and listener updated.
        changed = true;
        if (onEditListener != null)
            onEditListener.onEditChanged(true);
        if (dialog != null)
            dialog.dismiss();
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @Override
    protected void convert(@NonNull PptOutlineViewHolder holder, PptOutlineItemBean item) {
        // The position is looked up from the bean at bind time and captured by both click
        // listeners as the index the dialog edits.
        final int position = getItemPosition(item);
        holder.titleView.setText(item.getTitle());
        holder.pointView.setImageResource(R.mipmap.icon_point_outline_3);
        holder.contentView.setVisibility(View.VISIBLE);
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.contentView.setText(item.getChildren().get(0).getTitle());
        } else {
            // With no children, editing or adding enabled keeps the view visible and tappable with
            // a hint; otherwise it is hidden and cannot be clicked.
            if (allowEditing || allowAddingChild) {
                holder.contentView.setText("");
                holder.contentView.setHint("点击输入内容");
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
        }
        // The title passes the item's level and the content passes level + 1: a level-4 row's
        // title edits its own title, its content click arrives as 5 and edits the child.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(position, item.getLevel());
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(position, item.getLevel() + 1);
            }
        });
    }

    public OnEditListener getOnEditListener() {
        return onEditListener;
    }


    static class PptOutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView pointView;
        public final TextView contentView;

        public PptOutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.pointView = itemView.findViewById(R.id.iv_point);
            this.contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
