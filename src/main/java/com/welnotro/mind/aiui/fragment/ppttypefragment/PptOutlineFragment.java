/*
 * Takes long text from the user, shows its length, and opens PPTOutlineStreamActivity to generate
 * an outline once the input is non-empty, the user is logged in and the user is a VIP. None of
 * this fragment's own views opens the outline settings dialog. It opens when an RxBus event tagged
 * "refresh" arrives with type "refresh_the_collection" and position 1. The dialog's confirm button
 * writes the chosen mode into isInputAll, which submitOutline later passes as an intent extra.
 * initView registers the fragment on RxBus and onDestroy unregisters it, so events arrive only
 * between those two calls.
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
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Utils;
import calranex.AnimationStyles;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.ui.binding.FragmentTxtPptBinding;

public class PptOutlineFragment extends BaseViewBindingFragment<FragmentTxtPptBinding> {
    /**
     * 文件输入全部展开
     */
    private boolean isInputAll = false;
    //大纲设置弹窗
    private BottomDialog.Builder<BottomDialog.Builder<?>> bottomDialog;


    private void showOutlineSetDialog() {
        // On reuse the option views keep the selection they last had, and isInputAll is not
        // applied to them again.
        if (bottomDialog != null) {
            bottomDialog.show();
            return ;
        }
        bottomDialog = new BottomDialog.Builder<>(requireActivity());
        bottomDialog.setContentView(R.layout.dialog_outline_set);
        bottomDialog.setGravity(Gravity.BOTTOM)
                .setAnimationStyle(AnimationStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setFullWidth(true)
                .setOnClickListener(R.id.close_iv, (d, v) -> dismissDialog(d, v));

        LinearLayout asOutlinedOption = bottomDialog.findViewById(R.id.ll_0);
        LinearLayout expandOption = bottomDialog.findViewById(R.id.ll_1);
        TextView tvConfirm = bottomDialog.findViewById(R.id.tv_confirm);
        asOutlinedOption.setSelected(true);
        expandOption.setSelected(false);
        // Applies the stored mode on first build: with isInputAll true, ll_1 is selected and ll_0
        // is cleared.
        if (isInputAll) {
            asOutlinedOption.setSelected(false);
            expandOption.setSelected(true);
        } else {
            asOutlinedOption.setSelected(true);
            expandOption.setSelected(false);
        }
        // The two option handlers keep exactly one of ll_0 and ll_1 selected, and tapping an
        // option that is already selected changes nothing.
        asOutlinedOption.setOnClickListener(v -> selectFirstOption(asOutlinedOption, expandOption, v));
        expandOption.setOnClickListener(v -> selectSecondOption(expandOption, asOutlinedOption, v));
        tvConfirm.setOnClickListener(v -> toggleInputAll(asOutlinedOption, v));
        bottomDialog.show();
    }

    private void setupSendButton() {
        getBinding().sendBtn.setOnClickListener(this::onSendClick);
    }

    private void submitOutline() {
        // Only an empty string is rejected, so input of three spaces passes this check.
        if (getBinding().inputEt.getText().toString().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        // The checks run in the order empty, login, VIP, so a logged-out user who has typed text
        // goes to login before VIP status is looked at.
        if (!LoginManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");

            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
        } else {
            //需要用户去文字转大纲的生成展示页面
            Intent outlineShowIntent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
            outlineShowIntent.putExtra("LongText", getBinding().inputEt.getText().toString());
            outlineShowIntent.putExtra("isInputAll", isInputAll);
            outlineShowIntent.putExtra("IsOriginal", false);
            startActivity(outlineShowIntent);
        }
    }

    private void toggleInputAll(LinearLayout asOutlinedOption, View v) {
        // Derived from ll_0 alone: with ll_0 selected isInputAll becomes false, and otherwise it
        // becomes true.
        isInputAll = !asOutlinedOption.isSelected();
        bottomDialog.refreshOptions();
    }

    private static void selectFirstOption(LinearLayout asOutlinedOption, LinearLayout expandOption, View v) {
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

    private void onSendClick(View v) {
        submitOutline();
    }

    private static void dismissDialog(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilt on every change from the current length, so 25 characters show as
                // 25/10000.
                getBinding().counterTv.setText(charSequence.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setupSendButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEventData refresh) {
        // Both the type string and position 1 must match, and any other event on this tag is
        // ignored.
        if ("refresh_the_collection".equals(refresh.type) && refresh.getPosition() == 1) {
            showOutlineSetDialog();
        }
    }
}
