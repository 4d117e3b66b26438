/*
 * Binds the views of R.layout.activity_ai_outline to typed fields. inflate builds the view tree
 * without attaching it and hands it to bind. bind looks up each required child by id, then either
 * returns a populated binding or throws a NullPointerException naming the first id it could not
 * find. The two included layouts are wrapped in their own bindings through
 * IncludeTitleBinding.bind and LayoutVipTipBinding.bind. Every field is final and set once in the
 * private constructor, so a binding always refers to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ActivityAiOutlineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final LayoutVipTipBinding vipTipLayout;
    /**
     * Found by R.id.m_delete_ll.
     */
    @NonNull
    public final LinearLayout clearBtn;
    /**
     * Found by R.id.m_input_et.
     */
    @NonNull
    public final ChineseNumberEditText inputEdit;
    /**
     * Found by R.id.m_size_tv.
     */
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView submitTv;

    /**
     * The parameters keep the names of their layout ids (mDeleteLl, mInputEt, mSizeTv), while the
     * fields use other names. Each parameter is stored in the field in the same position.
     */
    private ActivityAiOutlineBinding(@NonNull ConstraintLayout rootView,
                             @NonNull IncludeTitleBinding includeTitle,
                             @NonNull LayoutVipTipBinding layoutVipTip,
                             @NonNull LinearLayout mDeleteLl,
                             @NonNull ChineseNumberEditText mInputEt,
                             @NonNull TextView mSizeTv,
                             @NonNull TextView mSubmitTv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.vipTipLayout = layoutVipTip;
        this.clearBtn = mDeleteLl;
        this.inputEdit = mInputEt;
        this.countText = mSizeTv;
        this.submitTv = mSubmitTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced. The tree is
     * inflated with attach set to false and added afterwards. This lets the parent supply layout
     * params while bind still receives the new root; inflating with attach set to true would
     * return the parent instead.
     */
    @NonNull
    public static ActivityAiOutlineBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiOutlineBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order. The first id whose view is absent is named in the
        // exception, and the later ids are never checked.
        int includeId = R.id.include_title;
        // findChildViewById searches the children of rootView and their descendants, but not
        // rootView itself.
        View includeTitleView = ViewBindings.findChildViewById(rootView, includeId);
        if (includeTitleView == null) {
            String resourceName = rootView.getResources().getResourceName(includeId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The include is wrapped in its own binding so that its inner views can be reached through
        // includeTitle.
        IncludeTitleBinding includeTitle = IncludeTitleBinding.bind(includeTitleView);

        int vipId = R.id.layout_vip_tip;
        View vipView = ViewBindings.findChildViewById(rootView, vipId);
        if (vipView == null) {
            String resourceName = rootView.getResources().getResourceName(vipId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LayoutVipTipBinding layoutVipTip = LayoutVipTipBinding.bind(vipView);

        int deleteId = R.id.m_delete_ll;
        // The found view is assigned to a LinearLayout local, which checks its type. A view of
        // another type under this id throws ClassCastException rather than the missing-view error.
        LinearLayout mDeleteLl = ViewBindings.findChildViewById(rootView, deleteId);
        if (mDeleteLl == null) {
            String resourceName = rootView.getResources().getResourceName(deleteId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int inputId = R.id.m_input_et;
        ChineseNumberEditText mInputEdit = ViewBindings.findChildViewById(rootView, inputId);
        if (mInputEdit == null) {
            String resourceName = rootView.getResources().getResourceName(inputId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int sizeId = R.id.m_size_tv;
        TextView mSizeTv = ViewBindings.findChildViewById(rootView, sizeId);
        if (mSizeTv == null) {
            String resourceName = rootView.getResources().getResourceName(sizeId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int submitId = R.id.m_submit_tv;
        TextView mSubmitTv = ViewBindings.findChildViewById(rootView, submitId);
        if (mSubmitTv == null) {
            String resourceName = rootView.getResources().getResourceName(submitId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is cast to ConstraintLayout only after every child has been found. A root of
        // another type therefore fails with ClassCastException, not with the missing-view message.
        return new ActivityAiOutlineBinding((ConstraintLayout) rootView, includeTitle, layoutVipTip,
                mDeleteLl, mInputEdit, mSizeTv, mSubmitTv);
    }
}
