package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

import annotations.MaybeNull;
import annotations.NeverNull;

public final class PptLayoutBinding implements BindingSupport.RootBinding {
  @NeverNull
  private final ConstraintLayout rootLayout;

  @NeverNull
  public final ImageView backIv;

  @NeverNull
  public final TextView clearTv;

  @NeverNull
  public final View emptyView;

  @NeverNull
  public final ChineseNumberEditText linkPptEdit;

  @NeverNull
  public final LinearLayout originalLl;

  @NeverNull
  public final TextView pasteTv;

  @NeverNull
  public final ImageView selectOriginalIv;

  @NeverNull
  public final ImageView selectSummarizeIv;

  @NeverNull
  public final TextView submitTv;

  @NeverNull
  public final LinearLayout summarizeLl;

  @NeverNull
  public final ConstraintLayout titleLayout;

  @NeverNull
  public final TextView titleTv;

  private PptLayoutBinding(@NeverNull ConstraintLayout rootView, @NeverNull ImageView backIv,
      @NeverNull TextView clearTv, @NeverNull View emptyView,
      @NeverNull ChineseNumberEditText linkPptEdit, @NeverNull LinearLayout originalLl,
      @NeverNull TextView pasteTv, @NeverNull ImageView selectOriginalIv,
      @NeverNull ImageView selectSummarizeIv, @NeverNull TextView submitTv,
      @NeverNull LinearLayout summarizeLl, @NeverNull ConstraintLayout titleLayout,
      @NeverNull TextView titleTv) {
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.emptyView = emptyView;
    this.linkPptEdit = linkPptEdit;
    this.originalLl = originalLl;
    this.pasteTv = pasteTv;
    this.selectOriginalIv = selectOriginalIv;
    this.selectSummarizeIv = selectSummarizeIv;
    this.submitTv = submitTv;
    this.summarizeLl = summarizeLl;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Either returns a binding with every field set or throws NullPointerException naming the first
   * missing view. It never returns a partial binding.
   */
  @NeverNull
  public static PptLayoutBinding bind(@NeverNull View rootView) {
    // Each lookup that fails leaves the missing view's id behind for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so only the earliest missing view is
    // reported, even when several are absent.
    missingId: {
      id = R.ViewIds.m_back_iv;
      ImageView backIv = BindingSupport.ViewFinder.findView(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.ViewIds.m_clear_tv;
      TextView clearTv = BindingSupport.ViewFinder.findView(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_empty_view;
      View emptyView = BindingSupport.ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.ViewIds.m_link_ppt_edit;
      ChineseNumberEditText linkPptEdit = BindingSupport.ViewFinder.findView(rootView, id);
      if (linkPptEdit == null) {
        break missingId;
      }

      id = R.ViewIds.m_original_ll;
      LinearLayout originalLl = BindingSupport.ViewFinder.findView(rootView, id);
      if (originalLl == null) {
        break missingId;
      }

      id = R.ViewIds.m_paste_tv;
      TextView pasteTv = BindingSupport.ViewFinder.findView(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_select_original_iv;
      ImageView selectOriginalIv = BindingSupport.ViewFinder.findView(rootView, id);
      if (selectOriginalIv == null) {
        break missingId;
      }

      id = R.ViewIds.m_select_summarize_iv;
      ImageView selectSummarizeIv = BindingSupport.ViewFinder.findView(rootView, id);
      if (selectSummarizeIv == null) {
        break missingId;
      }

      id = R.ViewIds.m_submit_tv;
      TextView submitTv = BindingSupport.ViewFinder.findView(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_summarize_ll;
      LinearLayout summarizeLl = BindingSupport.ViewFinder.findView(rootView, id);
      if (summarizeLl == null) {
        break missingId;
      }

      id = R.ViewIds.m_title_layout;
      ConstraintLayout titleLayout = BindingSupport.ViewFinder.findView(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.ViewIds.m_title_tv;
      TextView titleTv = BindingSupport.ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new PptLayoutBinding((ConstraintLayout) rootView, backIv, clearTv, emptyView,
          linkPptEdit, originalLl, pasteTv, selectOriginalIv, selectSummarizeIv, submitTv,
          summarizeLl, titleLayout, titleTv);
    }
    // Reached only through a break, so id still holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NeverNull
  public static PptLayoutBinding inflate(@NeverNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root element of the inflated XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static PptLayoutBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done by hand
    // below, so bind always receives the inflated root itself. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_link_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PptLayoutBinding viewBinding = bind(root);
    return viewBinding;
  }

  @Override
  public @NeverNull ConstraintLayout getRoot() {
    return rootLayout;
  }
}
