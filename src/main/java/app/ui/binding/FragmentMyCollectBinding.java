/*
 * Binds the views of the fragment_my_collect layout to typed fields. Both inflate overloads build
 * the view tree and hand its root to bind, which looks up the empty-state include, the list and
 * the refresh layout by id and fails on the first one absent. Callers reach the root through
 * getRoot and the children through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentMyCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemEmptyWorkBinding emptyWork;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentMyCollectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemEmptyWorkBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
            @NonNull SmartRefreshLayout mSrl) {
        this.rootView = rootView;
        this.emptyWork = mEmptyWork;
        this.recyclerView = mRecyclerView;
        this.srl = mSrl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, and the root is added in a separate step; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_my_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCollectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            id = R.id.m_empty_work;
            View itemEmptyWork = ViewBindings.findChildViewById(rootView, id);
            if (itemEmptyWork == null) {
                break missingId;
            }
            // The found view is wrapped in its own binding type before the lookups go on.
            ItemEmptyWorkBinding emptyWork = ItemEmptyWorkBinding.bind(itemEmptyWork);

            id = R.id.m_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.m_srl;
            SmartRefreshLayout srl = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentMyCollectBinding((ConstraintLayout) rootView, emptyWork, recyclerView, srl);
        }
        // Turns the numeric id into its resource name for the message, so a missing m_srl is
        // reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
