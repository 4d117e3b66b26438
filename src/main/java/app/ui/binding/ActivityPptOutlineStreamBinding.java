/*
 * Binds the activity_ppt_outline_stream layout: the title, a loading row and its text, a
 * NestedScrollView, a RecyclerView, a StreamEditText and several text and layout views. inflate
 * creates the tree detached, adds it to the parent only when requested, and passes it to bind.
 * bind resolves twelve ids in a fixed order, title first, and throws at the first one absent.
 * Otherwise the private constructor stores the views under fields whose names differ from the ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;
import com.welnotro.mind.widget.StreamEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** 流式输出样式*/
public final class ActivityPptOutlineStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout loadingLl;

  /**
   * Holds the TextView found under m_loading_tv.
   */
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Holds the TextView found under m_next_tv.
   */
  @NonNull
  public final TextView nextText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the GradientView found under m_regenerate_gv.
   */
  @NonNull
  public final GradientView regenerateView;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout resultMarkdownLayout;

  /**
   * Holds the StreamEditText found under m_result_tv.
   */
  @NonNull
  public final StreamEditText streamEditText;

  /**
   * Holds the TextView found under m_tips.
   */
  @NonNull
  public final TextView tipsText;

  /**
   * Holds the TextView found under m_toast_tv.
   */
  @NonNull
  public final TextView toastText;

  /**
   * Each parameter is assigned to the field in the same position. With three LinearLayouts and
   * four TextViews sharing types, only the argument order in bind keeps each field on its intended
   * view.
   */
  private ActivityPptOutlineStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout mLoadingLl,
      @NonNull TextView mLoadingTv, @NonNull NestedScrollView mNestedScrollview,
      @NonNull TextView mNextTv, @NonNull RecyclerView mRecyclerView,
      @NonNull GradientView mRegenerateGv, @NonNull LinearLayout mResultLl,
      @NonNull LinearLayout mResultMarkdownLl, @NonNull StreamEditText mResultTv,
      @NonNull TextView mTips, @NonNull TextView mToastTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.loadingLl = mLoadingLl;
    this.loadingText = mLoadingTv;
    this.nestedScrollview = mNestedScrollview;
    this.nextText = mNextTv;
    this.recyclerView = mRecyclerView;
    this.regenerateView = mRegenerateGv;
    this.resultLayout = mResultLl;
    this.resultMarkdownLayout = mResultMarkdownLl;
    this.streamEditText = mResultTv;
    this.tipsText = mTips;
    this.toastText = mToastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens below, and when
    // attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding bind(@NonNull android.view.View rootView) {
    // On the first missing view, jump out with its id for the error below.
    int id;
    missingId: {
      id = R.id.include_title;
      android.view.View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_loading_ll;
      // findChildViewById is generic, so no explicit cast is written and the type is inferred from
      // the variable. A view of another type under this id still fails with ClassCastException at
      // this assignment.
      LinearLayout mLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_loading_tv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.m_nested_scrollview;
      NestedScrollView mNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollview == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = ViewBindings.findChildViewById(rootView, id);
      if (mNextTv == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_regenerate_gv;
      GradientView mRegenerateGv = ViewBindings.findChildViewById(rootView, id);
      if (mRegenerateGv == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = ViewBindings.findChildViewById(rootView, id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_result_markdown_ll;
      LinearLayout mResultMarkdownLl = ViewBindings.findChildViewById(rootView, id);
      if (mResultMarkdownLl == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // The view under m_result_tv must be a StreamEditText; otherwise the inferred cast fails
      // here before the null check runs.
      StreamEditText mResultTv = ViewBindings.findChildViewById(rootView, id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView mTips = ViewBindings.findChildViewById(rootView, id);
      if (mTips == null) {
        break missingId;
      }

      id = R.id.m_toast_tv;
      TextView mToastTv = ViewBindings.findChildViewById(rootView, id);
      if (mToastTv == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new ActivityPptOutlineStreamBinding((ConstraintLayout) rootView, binding_includeTitle, mLoadingLl,
          mLoadingTv, mNestedScrollview, mNextTv, mRecyclerView, mRegenerateGv, mResultLl,
          mResultMarkdownLl, mResultTv, mTips, mToastTv);
    }
    // id is the lookup that failed. For example, a layout lacking m_toast_tv gives a message
    // ending in ":id/m_toast_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
