/*
 * Builds the first-start agreement dialog on top of BottomDialog's builder and wires its text
 * links and buttons. The constructor must inflate the layout before anything else, because the
 * builder's view lookups and click bindings need a content view. It then wraps each occurrence of
 * the two bracketed document names in a span that opens HelpActivity, and routes the two buttons
 * to an optional listener that can be set after construction.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.utils.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calranex.AnimationStyles;

/**
 * The privacy agreement asked for on first start (layout dialog_statement2: the text "content",
 * the buttons "agreement" and "disagreement"). The text links to the user terms and the privacy
 * policy; the buttons only report to the listener, which closes the dialog itself.
 */
public final class AgreementDialogs {

    private AgreementDialogs() {
    }

    /**
     * The user's answer; the dialog stays open until the listener dismisses it.
     */
    public interface AgreementListener {
        void onAgree(BottomDialog dialog);

        void onRefuse(BottomDialog dialog);
    }

    public static class AgreementBuilder extends BottomDialog.Builder<AgreementBuilder> {

        /**
         * linkAll finds these markers by exact text search, so the message wording must contain
         * them verbatim or no link is made.
         */
        private static final String USER_TERMS = "《用户协议》";
        private static final String PRIVACY_POLICY = "《隐私政策》";

        /**
         * Read at click time, so a listener set after construction still applies; while null, both
         * buttons do nothing and the dialog stays open.
         */
        @Nullable
        private AgreementListener listener;

        public AgreementBuilder(@NonNull Activity activity) {
            super(activity);
            // Must come first: findViewById and setOnClickListener below throw
            // IllegalStateException until a content view exists.
            setContentView(R.layout.dialog_statement2);
            setGravity(Gravity.CENTER);
            setAnimStyle(AnimationStyles.IOS_ANIM);

            String appName = activity.getString(R.string.app_name);
            String text = "欢迎使用" + appName + "！我们非常重视您的个人信息和隐私保护。在使用我们的服务前，"
                    + "请您仔细阅读并充分理解" + USER_TERMS + "和" + PRIVACY_POLICY
                    + "的全部内容。点击“同意”即表示您已阅读并同意上述协议，我们将严格按照协议内容为您提供服务、"
                    + "保护您的个人信息。";
            SpannableString spannable = new SpannableString(text);
            linkAll(spannable, text, USER_TERMS, "用户服务条款", Utils.getUserStatementUrl());
            linkAll(spannable, text, PRIVACY_POLICY, appName + "隐私政策", Utils.getPrivacyUrl());
            TextView contentView = findViewById(R.id.content);
            if (contentView != null) {
                contentView.setText(spannable);
                // Without it the link spans get no clicks.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight keeps a tapped link from flashing a coloured box.
                contentView.setHighlightColor(Color.TRANSPARENT);
            }

            setOnClickListener(R.id.agreement, this::onAgreeClick);
            setOnClickListener(R.id.disagreement, this::onRefuseClick);
        }

        public AgreementBuilder setListener(@Nullable AgreementListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each search resumes at the end of the previous match, so matches never overlap; for
         * example, a six-character marker found at 20 is spanned over 20 to 26 and the next search
         * starts at 26.
         */
        private void linkAll(SpannableString spannable, String text, String marker, String title, String url) {
            int index = text.indexOf(marker);
            while (index != -1) {
                spannable.setSpan(new HelpSpan(title, url), index, index + marker.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(marker, index + marker.length());
            }
        }

        private void onAgreeClick(BottomDialog dialog, View view) {
            if (listener != null) {
                listener.onAgree(dialog);
            }
        }

        private void onRefuseClick(BottomDialog dialog, View view) {
            if (listener != null) {
                listener.onRefuse(dialog);
            }
        }

        /**
         * Opens the linked document in the in-app web page, in the theme colour, not underlined.
         */
        private final class HelpSpan extends ClickableSpan {
            private final String title;
            private final String url;

            HelpSpan(String title, String url) {
                this.title = title;
                this.url = url;
            }

            @Override
            public void onClick(@NonNull View widget) {
                // getContext() returns the Activity passed to the builder's constructor, so this
                // cast holds.
                HelpActivity.start((Activity) getContext(), title, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // Runs whenever the span is drawn, so the link colour follows the theme colour
                // resource.
                paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.theme_color));
                paint.setUnderlineText(false);
            }
        }
    }
}
