/*
 * Binds layout_home_set_indicator to an icon and a label under a LinearLayout root. bind checks
 * each child in turn and throws as soon as one is missing, building the error message inline from
 * that view's resource name. inflate only creates the tree and leaves every lookup to bind, so an
 * instance exists only when both fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 指示器视图绑定类（ViewBinding）
 * <p>
 * 功能：
 * 1. 封装指示器的根视图和控件
 * 2. 提供布局与Java代码的绑定能力
 * <p>
 * 布局组件：
 * - 根视图：LinearLayout（layout_home_set_indicator.xml）
 * - 控件：
 *   - indicatorImage：ImageView（指示器图标）
 *   - indicatorText：TextView（指示器文本）
 * <p>
 * 使用约束：
 * - 必须通过静态方法inflate()或bind()获取实例，禁止直接new
 */
public final class LayoutHomeSetIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicatorImage;

    @NonNull
    public final TextView indicatorText;

    private LayoutHomeSetIndicatorBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView indicatorImage,
                             @NonNull TextView indicatorText) {
        this.rootView = rootView;
        this.indicatorImage = indicatorImage;
        this.indicatorText = indicatorText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeSetIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so the root is neither attached nor given container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeSetIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_set_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeSetIndicatorBinding bind(@NonNull View rootView) {
        // The id looked up here is m_indicator_ima, and the text view lookup below runs only if it
        // is found.
        ImageView indicatorImage = ViewBindings.findChildViewById(rootView, R.id.m_indicator_ima);
        if (indicatorImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_indicator_ima));
        }

        TextView indicatorText = ViewBindings.findChildViewById(rootView, R.id.m_indicator_text);
        if (indicatorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_indicator_text));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new LayoutHomeSetIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText);
    }
}
