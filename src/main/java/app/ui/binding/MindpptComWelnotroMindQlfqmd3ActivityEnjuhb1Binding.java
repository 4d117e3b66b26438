/*
 * Gives code a holder for one layout: its LinearLayout root and a required TextView, tvText.
 * inflate builds the views unattached, adds them to a parent only when asked, and passes the root
 * to bind. bind looks the TextView up by id and returns a holder, or throws a NullPointerException
 * whose message gives the id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局绑定类（ViewBinding）
 * <p>
 * 功能：
 * 1. 封装布局的根视图和控件
 * 2. 提供布局与Java代码的绑定能力
 * <p>
 * 布局组件：
 * - 根视图：LinearLayout
 * - 控件：
 *   - tvText：TextView
 * <p>
 * 使用约束：
 * - 必须通过静态方法inflate()或bind()获取实例，禁止直接new
 */
public final class MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding(@NonNull LinearLayout rootView,
                             @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while keeping attach false lets the root take the parent's layout
        // parameters yet stay detached until addView below.
        View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_qlfqmd3_activity_enjuhb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding bind(@NonNull View rootView) {
        TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text_ilwwlb);
        if (tvText == null) {
            // The id is resolved to its name only on failure, giving a message ending in
            // id/tv_text_ilwwlb.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_text_ilwwlb));
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new MindpptComWelnotroMindQlfqmd3ActivityEnjuhb1Binding((LinearLayout) rootView, tvText);
    }
}
