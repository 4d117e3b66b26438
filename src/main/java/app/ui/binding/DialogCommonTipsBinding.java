/*
 * Binds the dialog_common_tips layout into eleven typed child fields under a LinearLayout root:
 * five TextViews, two ImageViews, three ProgressBars and one plain View. inflate creates the tree
 * without attaching it, adds it to the parent on request, and calls bind. bind looks the children
 * up one by one in a fixed order and calls the constructor only after all eleven are found, so no
 * public field is ever null. The first missing child ends the lookup with a NullPointerException
 * whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogCommonTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once in the constructor, so it keeps pointing at the same
     * view for the binding's lifetime; swapping a view in the layout later does not update it.
     */
    @NonNull
    public final TextView dialogCommonContent;

    @NonNull
    public final ImageView dialogCommonIvLeftLine;

    @NonNull
    public final ImageView dialogCommonIvLeftLineClick;

    /**
     * The three ProgressBar fields come from separate ids: dialog_common_progress_line,
     * dialog_common_progress_round and indeterminate_progress.
     */
    @NonNull
    public final ProgressBar dialogCommonProgressLine;

    @NonNull
    public final ProgressBar dialogCommonProgressRound;

    @NonNull
    public final TextView dialogCommonProgressTxt;

    @NonNull
    public final TextView dialogCommonTvLeft;

    /**
     * Holds the view with id dialog_common_tv_rigth; the field keeps the id's spelling.
     */
    @NonNull
    public final TextView dialogCommonTvRigth;

    @NonNull
    public final TextView dialogCommonTvTitle;

    /**
     * Declared as plain View, so bind accepts any view class under this id without a cast failure.
     */
    @NonNull
    public final View dialogCommonViewTitleSpace;

    @NonNull
    public final ProgressBar indeterminateProgress;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogCommonTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCommonContent,
            @NonNull ImageView dialogCommonIvLeftLine,
            @NonNull ImageView dialogCommonIvLeftLineClick,
            @NonNull ProgressBar dialogCommonProgressLine,
            @NonNull ProgressBar dialogCommonProgressRound,
            @NonNull TextView dialogCommonProgressTxt, @NonNull TextView dialogCommonTvLeft,
            @NonNull TextView dialogCommonTvRigth, @NonNull TextView dialogCommonTvTitle,
            @NonNull View dialogCommonViewTitleSpace, @NonNull ProgressBar indeterminateProgress) {
        this.rootView = rootView;
        this.dialogCommonContent = dialogCommonContent;
        this.dialogCommonIvLeftLine = dialogCommonIvLeftLine;
        this.dialogCommonIvLeftLineClick = dialogCommonIvLeftLineClick;
        this.dialogCommonProgressLine = dialogCommonProgressLine;
        this.dialogCommonProgressRound = dialogCommonProgressRound;
        this.dialogCommonProgressTxt = dialogCommonProgressTxt;
        this.dialogCommonTvLeft = dialogCommonTvLeft;
        this.dialogCommonTvRigth = dialogCommonTvRigth;
        this.dialogCommonTvTitle = dialogCommonTvTitle;
        this.dialogCommonViewTitleSpace = dialogCommonViewTitleSpace;
        this.indeterminateProgress = indeterminateProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but not attaching keeps its layout params; attaching with a
        // null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            id = R.id.dialog_common_content;
            // The explicit casts throw ClassCastException when the id exists but names a view of
            // another class, before the null check runs.
            TextView dialogCommonContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_iv_left_line;
            ImageView dialogCommonIvLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonIvLeftLine == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields, so if both this view and
            // dialog_common_tv_title are absent, the message names
            // dialog_common_iv_left_line_click because it is checked first.
            id = R.id.dialog_common_iv_left_line_click;
            ImageView dialogCommonIvLeftLineClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonIvLeftLineClick == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_line;
            ProgressBar dialogCommonProgressLine = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonProgressLine == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_round;
            ProgressBar dialogCommonProgressRound = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonProgressRound == null) {
                break missingId;
            }

            id = R.id.dialog_common_progress_txt;
            TextView dialogCommonProgressTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonProgressTxt == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_left;
            TextView dialogCommonTvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_rigth;
            TextView dialogCommonTvRigth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvRigth == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_title;
            TextView dialogCommonTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvTitle == null) {
                break missingId;
            }

            id = R.id.dialog_common_view_title_space;
            View dialogCommonViewTitleSpace = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonViewTitleSpace == null) {
                break missingId;
            }

            id = R.id.indeterminate_progress;
            ProgressBar indeterminateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (indeterminateProgress == null) {
                break missingId;
            }

            // The root cast runs last, so a missing child is reported before a root of the wrong
            // class could throw ClassCastException.
            return new DialogCommonTipsBinding((LinearLayout) rootView, dialogCommonContent,
                    dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
                    dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
                    dialogCommonTvRigth, dialogCommonTvTitle, dialogCommonViewTitleSpace,
                    indeterminateProgress);
        }
        // getResourceName gives the full name in package:type/entry form, so a missing
        // indeterminate_progress yields a message ending in ':id/indeterminate_progress'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
