/*
 * Wraps the adapter_model layout in a binding that holds its LinearLayout root plus an ImageView,
 * a LinearLayout and a TextView. inflate creates the view tree without attaching it, optionally
 * adds it to the parent, and hands it to bind. bind resolves the three children one after another
 * and throws as soon as one is missing, so a binding is created only when all are present.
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
 * 模式列表项视图绑定类（ViewBinding）
 * <p>
 * 功能：
 * 1. 封装模式列表项的根视图及内部控件
 * 2. 提供布局与Java代码的绑定能力
 * <p>
 * 布局组件：
 * - 根视图：LinearLayout（adapter_model.xml）
 * - 控件：
 *   - modelImage：ImageView（模式图标）
 *   - modelLayout：LinearLayout（模式容器）
 *   - modelText：TextView（模式名称）
 * <p>
 * 使用约束：
 * - 必须通过静态方法inflate()或bind()获取实例，禁止直接new
 */
public final class AdapterModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView modelImage;

    @NonNull
    public final LinearLayout modelLayout;

    @NonNull
    public final TextView modelText;

    private AdapterModelBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView modelImage,
                             @NonNull LinearLayout modelLayout,
                             @NonNull TextView modelText) {
        this.rootView = rootView;
        this.modelImage = modelImage;
        this.modelLayout = modelLayout;
        this.modelText = modelText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterModelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed only for layout params; with attachToParent true it must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.adapter_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterModelBinding bind(@NonNull View rootView) {
        // Each lookup throws at its own check instead of breaking to a shared handler, but the
        // message text matches the other bindings; a missing m_model_ll yields one ending in
        // ':id/m_model_ll'.
        ImageView modelImage = ViewBindings.findChildViewById(rootView, R.id.m_model_iv);
        if (modelImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_iv));
        }

        LinearLayout modelLayout = ViewBindings.findChildViewById(rootView, R.id.m_model_ll);
        if (modelLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_ll));
        }

        TextView modelText = ViewBindings.findChildViewById(rootView, R.id.m_model_tv);
        if (modelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_tv));
        }
        // The root cast throws ClassCastException unless the inflated root is a LinearLayout; it
        // runs after the child checks, so a missing child is reported first.
        return new AdapterModelBinding((LinearLayout) rootView, modelImage, modelLayout, modelText);
    }
}
