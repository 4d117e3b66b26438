/*
 * Shows a notice dialog in one of two modes chosen by noticeType: type 1 shows a fixed platform
 * notice with a confirm button, and any other value shows an account-violation warning whose text
 * depends on violationCount compared with the limit from AppConfig. Callers set the type and count
 * with the setters before the dialog is first shown, because onCreate reads them once to fill the
 * views. The confirm button opens customer service only for type 2, and both buttons then dismiss.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnotro.mind.R;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.utils.Utils;

public class NoticeDialog extends Dialog {

    /**
     * Kept so the confirm handler can pass a Context to Utils.goService.
     */
    private Context context;

    ImageView speakIcon, noticeIcon, closeIcon;
    TextView tipText, sureText;
    LinearLayout sureLayout;
    //1.平台公告 其他.违规提示（2 时点击确认跳转客服）
    int noticeType;
    /**
     * Defaults to 0 when setViolationCount is never called.
     */
    int violationCount;

    public NoticeDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context=context;
    }
    private void onCloseClick(View v) {
        this.dismiss();
    }
    private void onSureClick(View v) {
        // Only type 2 leads to customer service; type 1 and any other value just close the dialog.
        if (noticeType == 2) {
            Utils.goService(0,context);
        }
        this.dismiss();
    }

    public void setNoticeType(int noticeType){
        this.noticeType=noticeType;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeIcon=findViewById(R.id.m_close_iv);
        speakIcon=findViewById(R.id.m_speak_iv);
        noticeIcon=findViewById(R.id.m_notice_iv);
        tipText=findViewById(R.id.m_tip_tv);
        sureText=findViewById(R.id.m_sure_tv);
        sureLayout=findViewById(R.id.m_sure_ll);
        // Type 1 hides the speak icon, and every other value shows it with the violation icon.
        if (noticeType == 1) {
            speakIcon.setVisibility(View.GONE);
            noticeIcon.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，" +
                    "坚持一个中国原则，坚决抵制任何反动言论，" +
                    "立志建设一个美好的网络环境，" +
                    "您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，" +
                    "请您在使用中理智文明发言。");
            sureText.setText("确定");
        } else {
            speakIcon.setVisibility(View.VISIBLE);
            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);

            // Example: with a limit of 3, a count of 2 shows the warning that names 3, while a
            // count of 3 or more asks the user to contact service to unblock the account.
            if (violationCount < AppConfig.getInstance().getViolationLimit()) {
                tipText.setText("您的账号存在违规，请注意违规" + AppConfig.getInstance().getViolationLimit() + "次后账号即将封禁。");
            } else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("联系客服");
        }

        sureLayout.setOnClickListener(this::onSureClick);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    //设置违规次数
    public void setViolationCount(int count) {
        this.violationCount = count;
    }
}
