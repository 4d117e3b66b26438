/*
 * Binds the activity_result_show layout to typed fields. These cover the title, a Lottie animation
 * view, a NestedScrollView and its child, the original and result text areas, and several action
 * rows and labels. inflate creates the tree detached, attaches it only on request, and passes it
 * to bind. bind looks up fifteen ids in a fixed order, title first, and throws at the first one
 * absent. The constructor stores some views under names unlike their ids, so a field name alone
 * does not show which id fills it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welnotro.mind.R;
import com.welnotro.mind.widget.StreamEditText;

public final class ActivityResultShowBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final IncludeTitleBinding includeTitle;

	/**
	 * Holds the LottieAnimationView found under m_animation_view.
	 */
	@NonNull
	public final LottieAnimationView lottieView;

	/**
	 * Holds the LinearLayout found under m_copy_ll.
	 */
	@NonNull
	public final LinearLayout copyBtn;

	/**
	 * Holds the TextView found under m_copy_tv.
	 */
	@NonNull
	public final TextView generateTv;

	/**
	 * Holds the LinearLayout found under m_create_ppt_ll.
	 */
	@NonNull
	public final LinearLayout regenerateBtn;

	@NonNull
	public final TextView exportTv;

	@NonNull
	public final NestedScrollView nestedScrollView;

	@NonNull
	public final LinearLayout originalLl;

	@NonNull
	public final TextView originalTv;

	@NonNull
	public final LinearLayout resultLl;

	@NonNull
	public final StreamEditText resultTv;

	@NonNull
	public final TextView saveTv;

	@NonNull
	public final LinearLayout scrollviewChild;

	/**
	 * Holds the TextView found under m_size_tv.
	 */
	@NonNull
	public final TextView wordCountTv;

	@NonNull
	public final LinearLayout tipLl;

	/**
	 * Fields are assigned by position. There are six LinearLayouts and five TextViews, so
	 * reordering same-typed arguments in bind compiles but misplaces views.
	 */
	private ActivityResultShowBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull IncludeTitleBinding includeTitle,
		@NonNull LottieAnimationView mAnimationView,
		@NonNull LinearLayout mCopyLl,
		@NonNull TextView mCopyTv,
		@NonNull LinearLayout mCreatePptLl,
		@NonNull TextView mExportTv,
		@NonNull NestedScrollView mNestedScrollView,
		@NonNull LinearLayout mOriginalLl,
		@NonNull TextView mOriginalTv,
		@NonNull LinearLayout mResultLl,
		@NonNull StreamEditText mResultTv,
		@NonNull TextView mSaveTv,
		@NonNull LinearLayout mScrollviewChild,
		@NonNull TextView mSizeTv,
		@NonNull LinearLayout mTipLl) {
		this.rootView = rootView;
		this.includeTitle = includeTitle;
		this.lottieView = mAnimationView;
		this.copyBtn = mCopyLl;
		this.generateTv = mCopyTv;
		this.regenerateBtn = mCreatePptLl;
		this.exportTv = mExportTv;
		this.nestedScrollView = mNestedScrollView;
		this.originalLl = mOriginalLl;
		this.originalTv = mOriginalTv;
		this.resultLl = mResultLl;
		this.resultTv = mResultTv;
		this.saveTv = mSaveTv;
		this.scrollviewChild = mScrollviewChild;
		this.wordCountTv = mSizeTv;
		this.tipLl = mTipLl;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityResultShowBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityResultShowBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only lends layout params. When attachToParent is true it must be non-null,
		// since addView is called on it directly.
		View root = inflater.inflate(R.layout.activity_result_show, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityResultShowBinding bind(@NonNull View rootView) {
		// Each lookup sets id first, so a missing view reports its own resource name.
		int id = R.id.include_title;
		// id is already set to include_title before the block, and each later lookup sets id
		// first, so every break reports the lookup just tried.
		missingId:
		{
			View v_include_title = ViewBindings.findChildViewById(rootView, id);
			if (v_include_title == null) {
				break missingId;
			}
			IncludeTitleBinding include_title = IncludeTitleBinding.bind(v_include_title);

			id = R.id.m_animation_view;
			// The generic lookup infers LottieAnimationView from this variable, so a view of
			// another type under m_animation_view throws ClassCastException at this assignment.
			LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
			if (animationView == null) {
				break missingId;
			}

			id = R.id.m_copy_ll;
			LinearLayout copyLl = ViewBindings.findChildViewById(rootView, id);
			if (copyLl == null) {
				break missingId;
			}

			id = R.id.m_copy_tv;
			TextView copyTv = ViewBindings.findChildViewById(rootView, id);
			if (copyTv == null) {
				break missingId;
			}

			id = R.id.m_create_ppt_ll;
			LinearLayout createPptLl = ViewBindings.findChildViewById(rootView, id);
			if (createPptLl == null) {
				break missingId;
			}

			id = R.id.m_export_tv;
			TextView exportTv = ViewBindings.findChildViewById(rootView, id);
			if (exportTv == null) {
				break missingId;
			}

			id = R.id.m_nested_scroll_view;
			NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
			if (nestedScrollView == null) {
				break missingId;
			}

			id = R.id.m_original_ll;
			LinearLayout originalLl = ViewBindings.findChildViewById(rootView, id);
			if (originalLl == null) {
				break missingId;
			}

			id = R.id.m_original_tv;
			TextView originalTv = ViewBindings.findChildViewById(rootView, id);
			if (originalTv == null) {
				break missingId;
			}

			id = R.id.m_result_ll;
			LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
			if (resultLl == null) {
				break missingId;
			}

			id = R.id.m_result_tv;
			StreamEditText resultTv = ViewBindings.findChildViewById(rootView, id);
			if (resultTv == null) {
				break missingId;
			}

			id = R.id.m_save_tv;
			TextView saveTv = ViewBindings.findChildViewById(rootView, id);
			if (saveTv == null) {
				break missingId;
			}

			id = R.id.m_scrollview_child;
			LinearLayout scrollviewChild = ViewBindings.findChildViewById(rootView, id);
			if (scrollviewChild == null) {
				break missingId;
			}

			id = R.id.m_size_tv;
			TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
			if (sizeTv == null) {
				break missingId;
			}

			id = R.id.m_tip_ll;
			LinearLayout tipLl = ViewBindings.findChildViewById(rootView, id);
			if (tipLl == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws after all fifteen views
			// were found.
			return new ActivityResultShowBinding((ConstraintLayout) rootView, include_title, animationView,
				copyLl, copyTv, createPptLl, exportTv, nestedScrollView, originalLl, originalTv,
				resultLl, resultTv, saveTv, scrollviewChild, sizeTv, tipLl);
		}
		// For example, if m_tip_ll is absent, the thrown message ends with ":id/m_tip_ll".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
