/*
 * Binds the dialog_grade_and_course layout: a LinearLayout root with a RecyclerView, a
 * GradientView and a TextView, found by m_recycler_view, m_submit_gv and m_title_tv. inflate
 * builds the view tree and hands it to bind, which resolves the three children in that order and
 * constructs the binding only when all exist. A missing child ends the search with a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;

public final class DialogGradeAndCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The fields drop the m prefix of the constructor parameters: recyclerView, submitGv and
     * titleTv hold m_recycler_view, m_submit_gv and m_title_tv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GradientView submitGv;

    @NonNull
    public final TextView titleTv;

    private DialogGradeAndCourseBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull GradientView mSubmitGv,
            @NonNull TextView mTitleTv) {
        this.root = rootView;
        this.recyclerView = mRecyclerView;
        this.submitGv = mSubmitGv;
        this.titleTv = mTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogGradeAndCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGradeAndCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and throws
        // NullPointerException if parent is null while attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_grade_and_course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogGradeAndCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_recycler_view;
            // The (View) cast changes nothing, since rootView is already a View; the generic
            // result is cast to RecyclerView at the assignment.
            RecyclerView mRecyclerView = ViewBindings.findChildViewById((View)rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.m_submit_gv;
            GradientView mSubmitGv = ViewBindings.findChildViewById((View)rootView, id);
            if (mSubmitGv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = ViewBindings.findChildViewById((View)rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            // Needs a LinearLayout root or the cast throws ClassCastException.
            return new DialogGradeAndCourseBinding((LinearLayout) rootView, mRecyclerView, mSubmitGv,
                    mTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
