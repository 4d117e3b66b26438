/*
 * Binds the courseware-to-PPT form layout to typed fields. These are a title bar include, three
 * ChineseNumberEditText inputs each with a LinearLayout row, course and grade rows with TextViews,
 * an example row with a MarqueeView, and a GradientView found by the submit id. bind checks
 * thirteen child ids in a nested chain, where each lookup runs only if the previous one succeeded.
 * The innermost branch builds the binding, and every failing branch falls through to one shared
 * throw that names the id tried last. inflate only creates the tree and then delegates to bind.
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

import com.bl.baseutils.widget.GradientView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

/**
 * Instances are built only by bind, since the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ActivityCoursewareToPptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeTitleBinding titleBar;

    /**
     * Found by R.id.m_course_et.
     */
    @NonNull
    public final ChineseNumberEditText courseEdit;

    /**
     * Found by R.id.m_course_ll.
     */
    @NonNull
    public final LinearLayout courseLayout;

    @NonNull
    public final TextView courseText;

    /**
     * Found by R.id.m_example_cl. bind requires the view under that id to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout exampleLayout;

    /**
     * Found by R.id.m_example_mv.
     */
    @NonNull
    public final MarqueeView exampleMarquee;

    @NonNull
    public final LinearLayout gradeLayout;

    @NonNull
    public final TextView gradeText;

    /**
     * Found by R.id.m_submit_gv.
     */
    @NonNull
    public final GradientView submitView;

    /**
     * Found by R.id.m_teachingContent_et.
     */
    @NonNull
    public final ChineseNumberEditText teachingContentEdit;

    @NonNull
    public final LinearLayout teachingContentLayout;

    /**
     * Found by R.id.m_teachingPurpose_et.
     */
    @NonNull
    public final ChineseNumberEditText teachingPurposeEdit;

    @NonNull
    public final LinearLayout teachingPurposeLayout;

    /**
     * The fourteen parameters follow the order of the fields, and bind passes them in lookup
     * order. Several share the LinearLayout or ChineseNumberEditText type, so swapping two of them
     * would still compile but bind the wrong views.
     */
    private ActivityCoursewareToPptBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeTitleBinding titleBar,
                             @NonNull ChineseNumberEditText courseEdit, @NonNull LinearLayout courseLayout,
                             @NonNull TextView courseText, @NonNull LinearLayout exampleLayout,
                             @NonNull MarqueeView exampleMarquee, @NonNull LinearLayout gradeLayout,
                             @NonNull TextView gradeText, @NonNull GradientView submitView,
                             @NonNull ChineseNumberEditText teachingContentEdit,
                             @NonNull LinearLayout teachingContentLayout,
                             @NonNull ChineseNumberEditText teachingPurposeEdit,
                             @NonNull LinearLayout teachingPurposeLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.courseEdit = courseEdit;
        this.courseLayout = courseLayout;
        this.courseText = courseText;
        this.exampleLayout = exampleLayout;
        this.exampleMarquee = exampleMarquee;
        this.gradeLayout = gradeLayout;
        this.gradeText = gradeText;
        this.submitView = submitView;
        this.teachingContentEdit = teachingContentEdit;
        this.teachingContentLayout = teachingContentLayout;
        this.teachingPurposeEdit = teachingPurposeEdit;
        this.teachingPurposeLayout = teachingPurposeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoursewareToPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating detached and adding
     * afterwards keeps the return value the new root, not the parent, so bind receives the right
     * view.
     */
    @NonNull
    public static ActivityCoursewareToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_courseware_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoursewareToPptBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The include is checked first. If the root is missing several views, the error names
        // include_title before any other.
        id = R.id.include_title;
        // findChildViewById searches only below rootView, so the root itself never matches an id.
        View include_title = ViewBindings.findChildViewById(rootView, id);
        if (include_title != null) {
            // The title include is wrapped at once, before any further lookups, so an error inside
            // it surfaces before the remaining ids are checked.
            IncludeTitleBinding titleBar = IncludeTitleBinding.bind(include_title);
            id = R.id.m_course_et;
            // The found view is assigned to a typed local, which checks its class. A view of
            // another type under this id throws ClassCastException here.
            ChineseNumberEditText m_course_et = ViewBindings.findChildViewById(rootView, id);
            if (m_course_et != null) {
                id = R.id.m_course_ll;
                LinearLayout m_course_ll = ViewBindings.findChildViewById(rootView, id);
                if (m_course_ll != null) {
                    id = R.id.m_course_tv;
                    // Lookups continue only along the chain of successes. For example, if
                    // m_course_tv is absent, id still equals R.id.m_course_tv when control drops
                    // to the throw, and the eight ids after it are never tried.
                    TextView m_course_tv = ViewBindings.findChildViewById(rootView, id);
                    if (m_course_tv != null) {
                        id = R.id.m_example_cl;
                        LinearLayout m_example_cl = ViewBindings.findChildViewById(rootView, id);
                        if (m_example_cl != null) {
                            id = R.id.m_example_mv;
                            MarqueeView m_example_mv = ViewBindings.findChildViewById(rootView, id);
                            if (m_example_mv != null) {
                                id = R.id.m_grade_ll;
                                LinearLayout m_grade_ll = ViewBindings.findChildViewById(rootView, id);
                                if (m_grade_ll != null) {
                                    id = R.id.m_grade_tv;
                                    TextView m_grade_tv = ViewBindings.findChildViewById(rootView, id);
                                    if (m_grade_tv != null) {
                                        id = R.id.m_submit_gv;
                                        GradientView m_submit_gv = ViewBindings.findChildViewById(rootView, id);
                                        if (m_submit_gv != null) {
                                            id = R.id.m_teachingContent_et;
                                            ChineseNumberEditText m_teachingContent_et = ViewBindings.findChildViewById(rootView, id);
                                            if (m_teachingContent_et != null) {
                                                id = R.id.m_teachingContent_ll;
                                                LinearLayout m_teachingContent_ll = ViewBindings.findChildViewById(rootView, id);
                                                if (m_teachingContent_ll != null) {
                                                    id = R.id.m_teachingPurpose_et;
                                                    ChineseNumberEditText m_teachingPurpose_et = ViewBindings.findChildViewById(rootView, id);
                                                    if (m_teachingPurpose_et != null) {
                                                        id = R.id.m_teachingPurpose_ll;
                                                        LinearLayout m_teachingPurpose_ll = ViewBindings.findChildViewById(rootView, id);
                                                        if (m_teachingPurpose_ll != null) {
                                                            // The innermost branch is the only return. The cast
                                                            // of the root to ConstraintLayout happens here,
                                                            // after all thirteen lookups, so a root of another
                                                            // type throws ClassCastException.
                                                            return new ActivityCoursewareToPptBinding((ConstraintLayout) rootView, titleBar,
                                                                    m_course_et, m_course_ll, m_course_tv, m_example_cl,
                                                                    m_example_mv, m_grade_ll, m_grade_tv, m_submit_gv,
                                                                    m_teachingContent_et, m_teachingContent_ll, m_teachingPurpose_et,
                                                                    m_teachingPurpose_ll);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here, because none of the nested ifs has an else. id then holds
        // the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
