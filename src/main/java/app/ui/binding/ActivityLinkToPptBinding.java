/*
 * Maps the activity_link_to_ppt layout onto typed fields: a title bar, an input field, two option
 * rows with icons, and several text controls. inflate builds the tree and delegates to bind, which
 * looks up twelve required children in a fixed order and only then calls the private constructor.
 * The first missing id stops the lookups and becomes the message of a NullPointerException.
 * Constructor parameters carry the id-based names but are stored under different field names, so
 * the assignments are the only link between a field and its id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivityLinkToPptBinding implements ViewBinding {
  /**
   * Root of the layout, taken from the view given to bind; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  /**
   * Holds the view with id m_clear_tv.
   */
  @NonNull
  public final TextView clearBtn;

  /**
   * Holds the plain View with id m_empty_view; no subtype is required.
   */
  @NonNull
  public final View bottomBar;

  /**
   * Holds the ChineseNumberEditText with id m_link_ppt_edit.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  /**
   * Holds the LinearLayout with id m_original_ll; its icon, typeOneIcon, is the image with id
   * m_select_original_iv.
   */
  @NonNull
  public final LinearLayout typeOneLayout;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final ImageView typeOneIcon;

  /**
   * Holds the image with id m_select_summarize_iv; its row is typeTwoLayout, the view with id
   * m_summarize_ll.
   */
  @NonNull
  public final ImageView typeTwoIcon;

  /**
   * Holds the view with id m_submit_tv.
   */
  @NonNull
  public final TextView extractBtn;

  @NonNull
  public final LinearLayout typeTwoLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityLinkToPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView clearTv, @NonNull View emptyView,
      @NonNull ChineseNumberEditText linkPptEdit, @NonNull LinearLayout originalLl,
      @NonNull TextView pasteTv, @NonNull ImageView selectOriginalIv,
      @NonNull ImageView selectSummarizeIv, @NonNull TextView submitTv,
      @NonNull LinearLayout summarizeLl, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleTv) {
    // Parameter order here is the order in which bind passes the views, which is also lookup
    // order. Reordering either side still compiles with same-typed parameters, such as the two
    // ImageViews or the several TextViews, but stores the wrong views.
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.clearBtn = clearTv;
    this.bottomBar = emptyView;
    this.inputEt = linkPptEdit;
    this.typeOneLayout = originalLl;
    this.pasteTv = pasteTv;
    this.typeOneIcon = selectOriginalIv;
    this.typeTwoIcon = selectSummarizeIv;
    this.extractBtn = submitTv;
    this.typeTwoLayout = summarizeLl;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityLinkToPptBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the missing view's id behind for the error message.
    int id;
    // A break jumps past the return to the throw below, with id left at the failed lookup.
    missingId: {
      id = R.id.m_back_iv;
      // The search covers the root's children and their subtrees, not the root itself.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.m_empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.m_link_ppt_edit;
      ChineseNumberEditText linkPptEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkPptEdit == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout originalLl = ViewBindings.findChildViewById(rootView, id);
      if (originalLl == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.id.m_select_original_iv;
      ImageView selectOriginalIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOriginalIv == null) {
        break missingId;
      }

      id = R.id.m_select_summarize_iv;
      ImageView selectSummarizeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSummarizeIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout summarizeLl = ViewBindings.findChildViewById(rootView, id);
      if (summarizeLl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException.
      return new ActivityLinkToPptBinding((ConstraintLayout) rootView, backIv, clearTv, emptyView,
          linkPptEdit, originalLl, pasteTv, selectOriginalIv, selectSummarizeIv, submitTv,
          summarizeLl, titleLayout, titleTv);
    }
    // Example: if m_paste_tv is missing, the five earlier lookups have succeeded and id holds
    // R.id.m_paste_tv. That resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_link_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLinkToPptBinding viewBinding = bind(root);
    return viewBinding;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootLayout;
  }
}
