/*
 * Collects a Markdown outline typed by the user and starts PPTOutlineStreamActivity with it once
 * the user passes login, membership and format checks. Two tabs set a shared hasContent flag that
 * travels with the outline as an extra. The footer hides while the soft keyboard is open. The
 * fragment registers on RxBus in initView and unregisters in onDestroy, so these two calls must
 * stay paired.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.Intent;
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

import binding.FragmentMarkdownOutlineBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class MarkdownOutlineInputFragment extends BaseViewBindingFragment<FragmentMarkdownOutlineBinding> {

    // Selected by the tabs and passed on as the "HasContent" extra.
    boolean[] hasContent = {false};

    private void onFirstTabClick(View v) {
        updateTabs(0);
    }

    private void onSecondTabClick(View v) {
        updateTabs(1);
    }

    /**
     * The saved outline is loaded into MineRouter before it is read. The input is replaced only
     * when that value is non-empty, so an empty saved outline leaves whatever the user has typed.
     */
    private void restoreSavedText() {
        MineRouter.getInstance().loadSavedOutline(requireActivity());
        if (!StringUtil.isEmpty(MineRouter.getInstance().getSavedOutline())) {
            getBinding().inputEditText.setText(MineRouter.getInstance().getSavedOutline());
        }
    }

    /**
     * Checks run in a fixed order: login, then membership, then empty text, then format. Each
     * failed check shows a prompt or opens another screen and returns before any Intent is built.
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
        // Trimming makes whitespace-only input count as empty. Because the else-if runs only after
        // that check, charAt(0) always has a character to read.
        if (getBinding().inputEditText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        } else if (getBinding().inputEditText.getText().toString().trim().charAt(0) != '#') {
            showToast("大纲格式不正确！");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is sent, so leading and trailing whitespace never reaches the next
        // screen.
        intent.putExtra("CustomOutline", getBinding().inputEditText.getText().toString().trim());
        // The flag stays false until the second tab is tapped, because the array starts as
        // {false}.
        intent.putExtra("HasContent", hasContent[0]);
        startActivity(intent);
    }

    private void onSubmitClick(View v) {
        submitOutline();
    }

    private void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            getBinding().footerLayout.setVisibility(View.GONE);
        } else {
            getBinding().footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the whole input rather than appending. The sample starts with '#', so it passes the
     * format check in submitOutline as-is.
     */
    private void onSampleClick(View v) {
        getBinding().inputEditText.setText("# 大学生心理健康与压力管理\n" +
                "## 心理健康的重要性\n" +
                "### 心理健康与成长发展\n" +
                "- 对学业成就的影响\n" +
                "- 对人际关系的影响\n" +
                "- 对个人成长的影响\n" +
                "\n" +
                "### 心理健康的定义与标准\n" +
                "- 心理健康的定义\n" +
                "- 心理健康的标准\n" +
                "- 心理健康与心理疾病的区别\n" +
                "\n" +
                "### 大学生心理健康现状\n" +
                "- 当前大学生心理健康现状概述\n" +
                "- 大学生心理健康问题典型案例\n" +
                "- 心理健康问题对大学生的影响\n" +
                "\n" +
                "## 压力的来源与影响\n" +
                "### 大学生压力的来源\n" +
                "- 学业压力\n" +
                "- 人际关系压力\n" +
                "- 就业压力\n" +
                "- 自我期望压力\n" +
                "\n" +
                "### 压力对大学生的影响\n" +
                "- 生理健康的影响\n" +
                "- 心理健康的影响\n" +
                "\n" +
                "### 压力应对与自我调节\n" +
                "- 认知调整与压力应对\n" +
                "- 情绪调节与压力缓解\n" +
                "- 寻求支持与压力分担\n" +
                "\n" +
                "## 心理健康促进与压力管理策略\n" +
                "### 心理健康促进措施\n" +
                "- 开展心理健康教导活动\n" +
                "- 建立健全心理咨询服务体系\n" +
                "- 营造积极的校园心理氛围\n" +
                "\n" +
                "### 压力管理技巧与方法\n" +
                "- 放松训练与压力缓解\n" +
                "- 社交技巧与压力应对\n" +
                "- 寻求专业帮助与支持\n" +
                "\n" +
                "### 培养良好的生活习惯与心态\n" +
                "- 健康饮食与规律作息\n" +
                "- 积极心态与乐观情绪\n" +
                "- 自我认知与情绪管理\n" +
                "- 培养兴趣爱好与社交能力\n" +
                "\n" +
                "## 案例分析与实践经验\n" +
                "### 成功应对压力的案例\n" +
                "- 案例背景与问题描述\n" +
                "- 应对策略与方法\n" +
                "- 成果与收获\n" +
                "\n" +
                "### 心理健康促进活动案例\n" +
                "- 活动背景与目标\n" +
                "- 活动效果与反馈\n" +
                "- 经验总结与改进建议\n" +
                "\n" +
                "### 互动与讨论\n" +
                "- 分享个人压力管理经验\n" +
                "- 讨论如何在大学中建立健康的心理状态\n" +
                "- 提出对未来心理健康与压力管理的展望");
    }

    private void onRestoreTextClick(View v) {
        restoreSavedText();
    }

    private void onClearInputClick(View v) {
        getBinding().inputEditText.getText().clear();
    }

    /**
     * An index other than 0 or 1 leaves hasContent unchanged but styles both tabs as unselected.
     * Passing 0 as the background resource removes the highlight drawable from a tab.
     */
    private void updateTabs(int index) {
        if (index == 0) {
            hasContent[0] = false;
        } else if (index == 1) {
            hasContent[0] = true;
        }
        getBinding().firstTab.setBackgroundResource(index == 0 ? R.drawable.rect_blue_6 : 0);
        getBinding().firstTab.setTextColor(ContextCompat.getColor(requireContext(), index == 0 ? R.color.white : R.color.title_color));
        getBinding().secondTab.setBackgroundResource(index == 1 ? R.drawable.rect_blue_6 : 0);
        getBinding().secondTab.setTextColor(ContextCompat.getColor(requireContext(), index == 1 ? R.color.white : R.color.title_color));
    }

    private void bindClickListeners() {
        // The back button restores the saved outline instead of leaving the screen.
        getBinding().backButton.setOnClickListener(v -> onRestoreTextClick(v));
        getBinding().clearButton.setOnClickListener(v -> onClearInputClick(v));
        getBinding().sampleButton.setOnClickListener(v -> onSampleClick(v));
        getBinding().submitButton.setOnClickListener(v -> onSubmitClick(v));
        getBinding().firstTab.setOnClickListener(v -> onFirstTabClick(v));
        getBinding().secondTab.setOnClickListener(v -> onSecondTabClick(v));
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // The listener is bound to the host activity, and each change only toggles the footer
        // between GONE and VISIBLE.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), isOpen -> onKeyboardVisibilityChanged(isOpen));
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initView, so the bus keeps no reference to a
        // destroyed fragment.
        RxBus.get().unregister(this);
    }
}
