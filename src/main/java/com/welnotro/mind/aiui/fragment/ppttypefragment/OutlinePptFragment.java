/*
 * Collects outline text and shows a live character count. On submit it opens the outline streaming
 * screen with the trimmed text and a hasContent flag. The flag is chosen in a bottom dialog, which
 * appears when an RxBus "refresh" event arrives with type "refresh_the_collection" and position 3.
 * The dialog offers two options, and exactly one is selected at a time. Confirming sets hasContent
 * to true when the second option is the one selected. The dialog builder is created on the first
 * such event and reused for every later one. Registration with the bus happens in initView and is
 * undone in onDestroy.
 */
package com.welnotro.mind.aiui.fragment.ppttypefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.fragment.BaseViewBindingFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Utils;

import calranex.AnimationStyles;
import app.ui.binding.FragmentOutlinePptBinding;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 大纲PPT的片段，允许用户输入和提交大纲内容。
 */

public class OutlinePptFragment extends BaseViewBindingFragment<FragmentOutlinePptBinding> {

    /**
     * Null until the first dialog request builds it. After that the same builder, views and
     * listeners are reused, so later code can assume it is set whenever toggleHasContent runs.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> dialogBuilder;
    /**
     * Passed to the next screen as "HasContent". It stays false until the dialog is confirmed with
     * the second option selected.
     */
    private boolean hasContent = false;


    private void showOutlineDialog() {
        // On reuse the dialog is shown as it was last left. The selection setup below runs only
        // when the builder is first built.
        if (dialogBuilder != null) {
            dialogBuilder.show();
            return;
        }

        dialogBuilder = new BottomDialog.Builder<>(requireActivity());
        dialogBuilder.setContentView(R.layout.dialog_outline_set);
        dialogBuilder.setGravity(Gravity.BOTTOM)
                .setAnimStyle(AnimationStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, OutlinePptFragment::dismissDialog);

        TextView descTv = dialogBuilder.findViewById(R.id.tv_desc);
        LinearLayout asOutlinedOption = dialogBuilder.findViewById(R.id.ll_0);
        LinearLayout expandOption = dialogBuilder.findViewById(R.id.ll_1);
        TextView confirmTv = dialogBuilder.findViewById(R.id.tv_confirm);

        // 设置描述文案
        descTv.setText("1.大纲生成PPT目前仅支持中文。\n" +
                "2.利用大纲生成PPT时会保留大纲原有内容，不会对其进行任何修改。\n" +
                "3.大纲需按照规范进行使用，不规范的大纲会影响系统的识别效果。");

        // 初始化选中状态
        asOutlinedOption.setSelected(true);
        expandOption.setSelected(false);
        // The two unconditional calls above are always overridden here. The selection mirrors
        // hasContent: true selects the second option, false selects the first.
        if (hasContent) {
            asOutlinedOption.setSelected(false);
            expandOption.setSelected(true);
        } else {
            asOutlinedOption.setSelected(true);
            expandOption.setSelected(false);
        }

        // 绑定点击事件（Lambda）
        asOutlinedOption.setOnClickListener(v -> selectFirstOption(asOutlinedOption, expandOption, v));
        expandOption.setOnClickListener(v -> selectSecondOption(expandOption, asOutlinedOption, v));
        // Confirming only records the choice and calls refresh on the builder. Nothing here
        // dismisses the dialog, which closes through the close icon, a cancel, or a touch outside.
        confirmTv.setOnClickListener(v -> toggleHasContent(asOutlinedOption, v));

        dialogBuilder.show();
    }

    private void bindSubmitButton() {
        getBinding().submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void checkAndStartOutline() {
        String text = getBinding().inputEdit.getText().toString().trim();
        if (text.isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is sent, so leading and trailing whitespace never reaches the outline
        // screen.
        intent.putExtra("CustomOutline", getBinding().inputEdit.getText().toString().trim());
        intent.putExtra("HasContent", hasContent);
        startActivity(intent);
    }

    // 第一项未选中时表示保留已有内容
    private void toggleHasContent(LinearLayout asOutlinedOption, View v) {
        // Example: if the second option is selected, the first is not, so hasContent becomes true
        // and the next submit sends HasContent=true.
        hasContent = !asOutlinedOption.isSelected();
        dialogBuilder.refresh();
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length of the whole current text; for example, 25
                // characters display as "25/10000". Nothing in this listener limits the length.
                getBinding().wordCount.setText(s.length() + "/10000");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bindSubmitButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    // 收到位置为3的收藏刷新事件时弹出大纲设置对话框
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) {
        // Putting the constant first means a null event type simply fails the test instead of
        // throwing. Both the type and position 3 must match before the dialog is shown.
        if ("refresh_the_collection".equals(refresh.type) && refresh.getPosition() == 3) {
            showOutlineDialog();
        }
    }

    // region 事件处理方法
    private void onSubmitClicked(View v) {
        checkAndStartOutline();
    }

    /**
     * Its signature fits the builder's click listener, which receives the dialog and the clicked
     * view. The dialog is dismissed only when a non-null instance is passed in.
     */
    private static void dismissDialog(BottomDialog dialog, View v) {
        if (dialog != null) dialog.dismiss();
    }


    private static void selectFirstOption(LinearLayout asOutlinedOption, LinearLayout expandOption, View v) {
        // Clicking an option that is already selected changes nothing, so a click can never leave
        // both options unselected.
        if (!asOutlinedOption.isSelected()) {
            asOutlinedOption.setSelected(true);
            expandOption.setSelected(false);
        }
    }

    private static void selectSecondOption(LinearLayout expandOption, LinearLayout asOutlinedOption, View v) {
        if (!expandOption.isSelected()) {
            expandOption.setSelected(true);
            asOutlinedOption.setSelected(false);
        }
    }
    // endregion
}
