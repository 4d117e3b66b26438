/*
 * Shows a two-level slide outline in a RecyclerView: each top-level row is bound in convert and
 * hosts its own nested ChildOutlineAdapter built from the item's children. Tapping a row title
 * opens a centered dialog whose submit handler writes the new title back into the item. A
 * child-row click opens a bottom dialog whose buttons add a sibling, add a subsection or delete
 * that child. Each of these changes sets the shared edited flag, and nested adapters can also
 * overwrite it through editListener, so isEdited reflects whichever wrote last.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calranex.AnimationStyles;
import com.bl.baseutils.utils.ToastUtils;
import com.bl.baseutils.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvero.common.utils.DateUtils;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.network.bean.PptOutlineItemBean;
import com.welnotro.mind.utils.StringUtil;
import logging.LogUtils;

import java.util.ArrayList;

public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.OutlineViewHolder> {
    /**
     * Set to true by a retitle, a sibling add, a subsection add or a delete, and mirrored
     * from child lists through editListener. Callers read it with isEdited().
     */
    private boolean edited = false;
    // Receives edit state changes from the nested child outline lists
    ChildOutlineAdapter.OnEditListener editListener = new ChildOutlineAdapter.OnEditListener() {
        @Override
        public void onEditChanged(boolean isEdit) {
            // Assigned as given, so a child reporting false also clears a flag set earlier by a
            // retitle or by an add or delete.
            edited = isEdit;
        }
    };

    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        // Registers the edit icon so clicks on it go to the item-child click listener of whoever
        // hosts this adapter, not to the handlers below.
        addChildClickViewIds(R.id.iv_edit);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean item) {

        // The position is resolved once per bind and captured by the title click handler, so the
        // retitle dialog targets the index the row had when it was bound.
        int position = getItemPosition(item);
        if (position == 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
        }

        // Titles that StringUtil treats as empty are shown as a blank string instead.
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText("");
        }
        LogUtils.d("getTvTitle" + item.getTitle());

        if (item.getChildren() != null) {
            // A fresh child adapter is made on every bind, so the nested list always shows the
            // current children list of this item.
            ChildOutlineAdapter childAdapter = new ChildOutlineAdapter(editListener);
            childAdapter.setNewData(item.getChildren());
            holder.recyclerView.setAdapter(childAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            childAdapter.setOnEditListener(editListener);
            holder.recyclerView.setVisibility(View.VISIBLE);
            // The child adapter is handed to the dialog so that its actions change the right
            // nested list.
            childAdapter.setOnItemChildClickListener((adapter, view, childPosition) -> onChildItemClick(childAdapter, adapter, view, childPosition));
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.headView.setBackgroundResource(R.mipmap.bg_level_1);
            holder.headView.setText("");
        } else {
            // Rows after the first are numbered from one, zero padded; position 2 gives seq 3 and
            // the label "03".
            int seq = getItemPosition(item) + 1;
            holder.headView.setBackgroundResource(R.mipmap.bg_level_other);
            holder.headView.setText(String.format("%02d", seq));
        }

        // Level 1 rows get the cover label and lose the edit icon; every other level gets the
        // chapter label and shows it.
        if (item.getLevel() == 1) {
            holder.levelView.setText("封面");
            holder.editIcon.setVisibility(View.GONE);
        } else {
            holder.levelView.setText("章节");
            holder.editIcon.setVisibility(View.VISIBLE);
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRetitleDialog(position);

            }
        });


    }

    /**
     * The child position comes from the nested adapter, so it indexes that child list and not this
     * adapter's data.
     */
    private void onChildItemClick(ChildOutlineAdapter childAdapter, BaseQuickAdapter adapter, View view, int childPosition) {
        showOutlineEditDialog(childPosition, childAdapter);
    }

    private static void dismissDialog(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Adds a level 4 entry under the chosen child, creating its children list first if it is null.
     */
    private void addSubsection(int position, ChildOutlineAdapter mAdapter, BottomDialog dialog, View v) {
        LogUtils.d("position2===  " + position);
        PptOutlineItemBean update = mAdapter.getItem(position);
        if (update.getChildren() == null) {
            update.setChildren(new ArrayList<>());
        }

        // A full list leaves the dialog open after the toast; with 4 children already present,
        // nothing is added.
        if (update.getChildren().size() >= 4) {
            ToastUtils.showToast(getContext(), "最多添加 4 个页面小标题");
            return;
        }
        PptOutlineItemBean item = new PptOutlineItemBean();
        item.setChildren(null);
        item.setLevel(4);
        item.setTime(String.valueOf(DateUtils.now()));
        // Index 0 puts the new entry first, before any existing subsections.
        update.getChildren().add(0, item);

        mAdapter.setData(position, update);
        edited = true;
        mAdapter.notifyDataSetChanged();

        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Inserts a blank level 3 entry right after the chosen child in the same nested list.
     */
    private void addSibling(int position, ChildOutlineAdapter mAdapter, BottomDialog dialog, View v) {
        LogUtils.d("position1===  " + position);
        PptOutlineItemBean newItems = new PptOutlineItemBean();
        newItems.setChildren(null);
        newItems.setLevel(3);
        newItems.setTime(String.valueOf(DateUtils.now()));
        mAdapter.addData(position + 1, newItems);
        // With the child at position 1 in a list of 4, the entry goes to index 2 and, with 5 items
        // now, the range covers the 3 rows from index 2.
        mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - position - 1);
        mAdapter.notifyDataSetChanged();

        edited = true;
        if (dialog != null) {
            dialog.dismiss();
        }

    }


    /**
     * A child with a null children list is removed at once; otherwise it is removed only when none
     * of its children has a non-empty title.
     */
    private void deleteItem(int position, ChildOutlineAdapter mAdapter, BottomDialog dialog, View v) {
        LogUtils.d("position3===  " + position);

        if (mAdapter.getItem(position).getChildren() == null) {
            mAdapter.remove(position);
            edited = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }

        int count = 0;
        for (PptOutlineItemBean item : mAdapter.getItem(position).getChildren()) {
            // Subsections whose titles are empty do not block deletion and are removed along with
            // their parent.
            if (StringUtil.isNotEmpty(item.getTitle())) {
                count++;
            }
        }

        // On refusal the dialog stays open and the data is untouched.
        if (count > 0) {
            ToastUtils.showToast(getContext(), "当前内容存在下属节点，无法删除");
            return;
        }
        mAdapter.remove(position);
        edited = true;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    private static void closeDialog(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Opens a centered, dismissable dialog prefilled with the current title of the row at
     * position.
     */
    private void showRetitleDialog(int position) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClick(R.id.cancel_tv, (dialog, v) -> dismissDialog(dialog, v))
                .setOnClick(R.id.submit_tv, (dialog, v) -> confirmRetitle(builder, position, dialog, v));



        ClearEditText input = builder.findViewById(R.id.input_cet);
        input.setText(getData().get(position).getTitle());

        builder.show();
    }

    private void confirmRetitle(BottomDialog.Builder builder, int position, BottomDialog dialog, View v) {
        ClearEditText inputEditText = (ClearEditText) builder.findViewById(R.id.input_cet);

        // Blank input shows a toast and leaves the dialog open without changing the title.
        String input = inputEditText.getText().toString();
        if (StringUtil.isEmpty(input)){
            ToastUtils.showToast(getContext(),"请输入内容");
            return;
        }
        getItem(position).setTitle(input);
        // Writing the same item back through setData is what refreshes the row on screen.
        setData(position,getItem(position));
        edited = true;

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private void showOutlineEditDialog(int position, ChildOutlineAdapter mAdapter) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_outline_edit)
                .setGravity(Gravity.BOTTOM)
                .setAnimations(AnimationStyles.BOTTOM_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        builder.setOnClick(R.id.tv_add, (dialog, v) -> addSibling(position, mAdapter, dialog, v));
        builder.setOnClick(R.id.tv_add_item, (dialog, v) -> addSubsection(position, mAdapter, dialog, v));
        builder.setOnClick(R.id.tv_delete, (dialog, v) -> deleteItem(position, mAdapter, dialog, v));
        builder.setOnClick(R.id.iv_close, (dialog, v) -> closeDialog(dialog, v));
        builder.show();
    }


    /**
     * Lets the host set or clear the flag directly, for example to reset it.
     */
    public void setEdited(boolean edit) {
        this.edited = edit;
    }

    public boolean isEdited() {
        return edited;
    }


    /**
     * Looks up each row view once, when the holder is created, and keeps it in a field.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView levelView;
        public final TextView headView;
        public final EditText tipEdit;
        public final ImageView editIcon;
        public final RecyclerView recyclerView;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            levelView = itemView.findViewById(R.id.tv_level);
            headView = itemView.findViewById(R.id.tv_head);
            tipEdit = itemView.findViewById(R.id.tv_tip);
            editIcon = itemView.findViewById(R.id.iv_edit);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }


    }


}
