/*
 * Fragment for entering a presentation outline, choosing whether the generated slides carry
 * content, and handing both to PPTOutlineStreamActivity. initView seeds the text box from the
 * "key" argument, registers with RxBus (undone in onDestroy), toggles the placeholder with the
 * keyboard and wires the buttons. setMode writes the shared flag hasContent[0], which
 * submitOutline reads when it builds the launch Intent. Submission passes three checks in order
 * (login, then VIP, then non-blank text), and each failing check returns before anything is
 * launched.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.MineRouter;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.FragmentListOutlineBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class PptOutlineInputFragment extends BaseViewBindingFragment<FragmentListOutlineBinding> {

    /**
     * Single-element array used as a mutable holder for the mode. It starts false, so a submit
     * made before any mode button is tapped sends HasContent=false.
     */
    boolean[] hasContent = {false};
    /**
     * Stays null when the fragment has no arguments, in which case initView leaves the text box as
     * the layout defines it.
     */
    private String initialContent;

    private void onWithoutContentClick(View view) {
        setMode(0);
    }

    private void onWithContentClick(View view) {
        setMode(1);
    }

    /**
     * The saved outline is read right after loadOutline is called on the router. It replaces the
     * input only when non-empty, so an empty saved outline keeps whatever the user typed.
     */
    private void loadSavedOutline() {
        MineRouter.getInstance().loadOutline(requireActivity());
        if (!StringUtil.isEmpty(MineRouter.getInstance().getSavedOutline())) {
            getBinding().inputEditText.setText(MineRouter.getInstance().getSavedOutline());
        }
    }

    /**
     * Checks run login, then VIP, then text. The text check trims first, so input such as "  \n"
     * counts as empty and shows the prompt instead of launching.
     */
    private void submitOutline() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        if (getBinding().inputEditText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is sent, so leading and trailing blank lines are dropped from the
        // outline passed on.
        intent.putExtra("CustomOutline", getBinding().inputEditText.getText().toString().trim());
        intent.putExtra("HasContent", hasContent[0]);
        startActivity(intent);
    }

    private void onSubmitClick(View view) {
        submitOutline();
    }

    /**
     * The placeholder is hidden while the soft keyboard is open and restored when it closes,
     * giving the editor the freed space.
     */
    private void onKeyboardVisibilityChanged(boolean isKeyboardVisible) {
        if (isKeyboardVisible) {
            getBinding().placeholderLayout.setVisibility(View.GONE);
        } else {
            getBinding().placeholderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode 0 sets the flag false and mode 1 sets it true; any other value leaves the flag as it
     * was and un-highlights both buttons. For example, setMode(1) gives withContentButton the
     * rect_blue_6 background and white text, while withoutContentButton gets background 0 (none)
     * and title_color text.
     */
    private void setMode(int mode) {
        if (mode == 0) {
            hasContent[0] = false;
        } else if (mode == 1) {
            hasContent[0] = true;
        }
        getBinding().withoutContentButton.setBackgroundResource(mode == 0 ? R.drawable.rect_blue_6 : 0);
        getBinding().withoutContentButton.setTextColor(ContextCompat.getColor(requireContext(), mode == 0 ? R.color.white : R.color.title_color));

        getBinding().withContentButton.setBackgroundResource(mode == 1 ? R.drawable.rect_blue_6 : 0);
        getBinding().withContentButton.setTextColor(ContextCompat.getColor(requireContext(), mode == 1 ? R.color.white : R.color.title_color));
    }

    /**
     * Overwrites any current input with a fixed sample whose numbering runs three levels deep (1,
     * 1.1, 1.1.1), with blank lines between second-level sections.
     */
    private void onSampleClick(View view) {
        getBinding().inputEditText.setText("大学生心理健康与压力管理\n" +
                "1 心理健康的重要性\n" +
                "1.1 心理健康与成长发展\n" +
                "1.1.1 对学业成就的影响\n" +
                "1.1.2 对人际关系的影响\n" +
                "1.1.3 对个人成长的影响\n\n" +
                "1.2 心理健康的定义与标准\n" +
                "1.2.1 心理健康的定义\n" +
                "1.2.2 心理健康的标准\n" +
                "1.2.3 心理健康与心理疾病的区别\n\n" +
                "1.3 大学生心理健康现状\n" +
                "1.3.1 当前大学生心理健康现状概述\n" +
                "1.3.2大学生心理健康问题典型案例\n" +
                "1.3.3 心理健康问题对大学生的影响\n\n" +
                "2 压力的来源与影响\n" +
                "2.1 大学生压力的来源\n" +
                "2.1.1 学业压力\n" +
                "2.1.2 人际关系压力\n" +
                "2.1.3 就业压力\n" +
                "2.1.4 自我期望压力\n\n" +
                "2.2 压力对大学生的影响\n" +
                "2.2.1 生理健康的影响\n" +
                "2.2.2 心理健康的影响\n\n" +
                "2.3 压力应对与自我调节\n" +
                "2.3.1 认知调整与压力应对\n" +
                "2.3.2 情绪调节与压力缓解\n" +
                "2.3.3 寻求支持与压力分担\n\n" +
                "3 心理健康促进与压力管理策略\n" +
                "3.1 心理健康促进措施\n" +
                "3.1.1 开展心理健康教导活动\n" +
                "3.1.2 建立健全心理咨询服务体系\n" +
                "3.1.3 营造积极的校园心理氛围\n\n" +
                "3.2 压力管理技巧与方法\n" +
                "3.2.1 放松训练与压力缓解\n" +
                "3.2.2 社交技巧与压力应对\n" +
                "3.2.3 寻求专业帮助与支持\n\n" +
                "3.3 培养良好的生活习惯与心态\n" +
                "3.3.1 健康饮食与规律作息\n" +
                "3.3.2 积极心态与乐观情绪\n" +
                "3.3.3 自我认知与情绪管理\n" +
                "3.3.4 培养兴趣爱好与社交能力\n\n" +
                "4 案例分析与实践经验\n" +
                "4.1 成功应对压力的案例\n" +
                "4.1.1 案例背景与问题描述\n" +
                "4.1.2 应对策略与方法\n" +
                "4.1.3 成果与收获\n\n" +
                "4.2 心理健康促进活动案例\n" +
                "4.2.1 活动背景与目标\n" +
                "4.2.2 活动效果与反馈\n" +
                "4.2.3 经验总结与改进建议\n\n" +
                "4.3 互动与讨论\n" +
                "4.3.1 分享个人压力管理经验\n" +
                "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
                "4.3.3 提出对未来心理健康与压力管理的展望");
    }

    private void onLoadSavedClick(View view) {
        loadSavedOutline();
    }

    private void onClearClick(View view) {
        // Clears the Editable in place rather than assigning new text.
        getBinding().inputEditText.getText().clear();
    }

    /**
     * Stores the content under "key", the same key initView reads it back from.
     */
    public static PptOutlineInputFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("key", content);
        PptOutlineInputFragment fragment = new PptOutlineInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupClickListeners() {
        getBinding().loadSavedButton.setOnClickListener(this::onLoadSavedClick);
        getBinding().clearButton.setOnClickListener(this::onClearClick);
        getBinding().sampleButton.setOnClickListener(this::onSampleClick);
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
        getBinding().withoutContentButton.setOnClickListener(this::onWithoutContentClick);
        getBinding().withContentButton.setOnClickListener(this::onWithContentClick);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);

        if (getArguments() != null) {
            // Bundle.getString returns the "" default when the key is absent or mapped to null, so
            // a null passed to newInstance leaves the box empty.
            initialContent = getArguments().getString("key", "");
        }
        if (initialContent != null) {
            getBinding().inputEditText.setText(initialContent);
        }

        // The listener is attached to the hosting activity, because keyboard visibility is tracked
        // at window level.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this::onKeyboardVisibilityChanged);

        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus holds no reference to this fragment
        // once it is destroyed.
        RxBus.get().unregister(this);
    }

}
