/*
 * Holds typed references to the views of the tutor search screen layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_tutor_search and
 * hands its root to bind. bind finds each required child by id, stops at the first one that is
 * absent and throws an error naming it, and otherwise passes all of them to the private
 * constructor. Once built, the object only holds final references and does no further lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnotro.mind.R;

public final class ActivityTutorSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included empty-state view found under id common_empty, bound through its own binding
   * class rather than held as a raw View.
   */
  @NonNull
  public final ItemEmptyWorkBinding commonEmpty;

  /**
   * Holds the view with id m_back_tv; field names here differ from the layout ids, so trace each
   * one through the constructor assignments.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final ConstraintLayout mCommonCl;

  @NonNull
  public final RecyclerView contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as the one getRoot returns, since bind casts rootView itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final EditText searchInput;

  /**
   * Holds the view with id m_search_ll.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView searchText;

  private ActivityTutorSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyWorkBinding commonEmpty, @NonNull TextView mBackTv,
      @NonNull ConstraintLayout mCommonCl, @NonNull RecyclerView mCommonRv,
      @NonNull SmartRefreshLayout mCommonSl, @NonNull LinearLayout mRootLl,
      @NonNull EditText mSearchEt, @NonNull LinearLayout mSearchLl, @NonNull TextView mSearchTv) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.backButton = mBackTv;
    this.mCommonCl = mCommonCl;
    this.contentLayout = mCommonRv;
    this.refreshLayout = mCommonSl;
    this.mRootLl = mRootLl;
    this.searchInput = mSearchEt;
    this.titleBar = mSearchLl;
    this.searchText = mSearchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_tutor_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorSearchBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent only the first one reached is
      // named, for example common_empty before m_search_tv.
      id = R.id.common_empty;
      View commonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commonEmpty == null) {
        break missingId;
      }
      // The included layout is bound at once, before the remaining ids are checked.
      ItemEmptyWorkBinding binding_commonEmpty = ItemEmptyWorkBinding.bind(commonEmpty);

      id = R.id.m_back_tv;
      TextView mBackTv = ViewBindings.findChildViewById(rootView, id);
      if (mBackTv == null) {
        break missingId;
      }

      id = R.id.m_common_cl;
      ConstraintLayout mCommonCl = ViewBindings.findChildViewById(rootView, id);
      if (mCommonCl == null) {
        break missingId;
      }

      id = R.id.m_common_rv;
      RecyclerView mCommonRv = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRv == null) {
        break missingId;
      }

      id = R.id.m_common_sl;
      SmartRefreshLayout mCommonSl = ViewBindings.findChildViewById(rootView, id);
      if (mCommonSl == null) {
        break missingId;
      }

      // The root itself needs no lookup. After the earlier five checks pass, this cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_search_et;
      EditText mSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (mSearchEt == null) {
        break missingId;
      }

      id = R.id.m_search_ll;
      LinearLayout mSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (mSearchLl == null) {
        break missingId;
      }

      id = R.id.m_search_tv;
      TextView mSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (mSearchTv == null) {
        break missingId;
      }

      return new ActivityTutorSearchBinding((LinearLayout) rootView, binding_commonEmpty, mBackTv,
          mCommonCl, mCommonRv, mCommonSl, mRootLl, mSearchEt, mSearchLl, mSearchTv);
    }
    // Turns the numeric id into its full resource name (package, type and entry) for the message,
    // so a missing m_search_tv is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
