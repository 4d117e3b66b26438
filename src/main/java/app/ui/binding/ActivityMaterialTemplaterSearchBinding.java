/*
 * Wraps the activity_material_templater_search layout: a search field, a back control and two
 * parallel sections, common and material. Each section has a tab, an underline view, a
 * SmartRefreshLayout, a RecyclerView and an included empty-state layout. inflate builds the tree
 * and calls bind, which resolves nineteen references and passes them to the private constructor.
 * Eighteen of them are found by id in a fixed order, while rootLl is the root view itself. The
 * first absent id ends bind with a NullPointerException naming that id.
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

public final class ActivityMaterialTemplaterSearchBinding implements ViewBinding {
  /**
   * Same object as rootLl; both come from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the include with id common_empty.
   */
  @NonNull
  public final ItemEmptyWorkBinding commonEmpty;

  /**
   * Holds the view with id m_back_tv.
   */
  @NonNull
  public final TextView backBtn;

  /**
   * firstContent, firstUnderline and firstTab hold m_common_cl, m_common_ind and m_common_ll; the
   * rest of that section keeps its common prefix.
   */
  @NonNull
  public final ConstraintLayout firstContent;

  @NonNull
  public final View firstUnderline;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final SmartRefreshLayout commonSl;

  @NonNull
  public final TextView commonTv;

  @NonNull
  public final ConstraintLayout materialCl;

  /**
   * Holds the plain View with id m_material_ind.
   */
  @NonNull
  public final View secondUnderline;

  @NonNull
  public final LinearLayout materialLl;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final SmartRefreshLayout materialSl;

  @NonNull
  public final TextView materialTv;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * Holds the view with id m_search_tv.
   */
  @NonNull
  public final TextView searchBtn;

  /**
   * Binding of the include with id material_empty, the material counterpart of commonEmpty.
   */
  @NonNull
  public final ItemEmptyWorkBinding pptLayout;

  /**
   * Parameter order is the contract with bind. Several parameters share a type (TextViews,
   * RecyclerViews, SmartRefreshLayouts, ItemEmptyWorkBindings), so swapping two arguments still
   * compiles but stores the wrong views.
   */
  private ActivityMaterialTemplaterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyWorkBinding commonEmpty, @NonNull TextView backTv,
      @NonNull ConstraintLayout commonCl, @NonNull View commonInd, @NonNull LinearLayout commonLl,
      @NonNull RecyclerView commonRv, @NonNull SmartRefreshLayout commonSl,
      @NonNull TextView commonTv, @NonNull ConstraintLayout materialCl,
      @NonNull View materialInd, @NonNull LinearLayout materialLl, @NonNull RecyclerView materialRv,
      @NonNull SmartRefreshLayout materialSl, @NonNull TextView materialTv,
      @NonNull LinearLayout rootLl, @NonNull EditText searchEt, @NonNull LinearLayout searchLl,
      @NonNull TextView searchTv, @NonNull ItemEmptyWorkBinding materialEmpty) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.backBtn = backTv;
    this.firstContent = commonCl;
    this.firstUnderline = commonInd;
    this.firstTab = commonLl;
    this.commonRv = commonRv;
    this.commonSl = commonSl;
    this.commonTv = commonTv;
    this.materialCl = materialCl;
    this.secondUnderline = materialInd;
    this.materialLl = materialLl;
    this.materialRv = materialRv;
    this.materialSl = materialSl;
    this.materialTv = materialTv;
    this.rootLl = rootLl;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.searchBtn = searchTv;
    this.pptLayout = materialEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_material_templater_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    missingId: {
      id = R.id.common_empty;
      View commonEmpty = ViewBindings.findChildViewById(rootView, id);
      // Unlike the other checks, this one nests the remaining lookups inside the if. When
      // common_empty is missing, control falls out of the labeled block with id still
      // R.id.common_empty and reaches the throw.
      if (commonEmpty != null) {
        // The include is bound right away, before any other view is checked.
        ItemEmptyWorkBinding binding_commonEmpty = ItemEmptyWorkBinding.bind(commonEmpty);
        id = R.id.m_back_tv;
        TextView backTv = ViewBindings.findChildViewById(rootView, id);
        if (backTv == null) {
          break missingId;
        }

        id = R.id.m_common_cl;
        ConstraintLayout commonCl = ViewBindings.findChildViewById(rootView, id);
        if (commonCl == null) {
          break missingId;
        }

        id = R.id.m_common_ind;
        View commonInd = ViewBindings.findChildViewById(rootView, id);
        if (commonInd == null) {
          break missingId;
        }

        id = R.id.m_common_ll;
        LinearLayout commonLl = ViewBindings.findChildViewById(rootView, id);
        if (commonLl == null) {
          break missingId;
        }

        id = R.id.m_common_rv;
        RecyclerView commonRv = ViewBindings.findChildViewById(rootView, id);
        if (commonRv == null) {
          break missingId;
        }

        id = R.id.m_common_sl;
        SmartRefreshLayout commonSl = ViewBindings.findChildViewById(rootView, id);
        if (commonSl == null) {
          break missingId;
        }

        id = R.id.m_common_tv;
        TextView commonTv = ViewBindings.findChildViewById(rootView, id);
        if (commonTv == null) {
          break missingId;
        }

        id = R.id.m_material_cl;
        ConstraintLayout materialCl = ViewBindings.findChildViewById(rootView, id);
        if (materialCl == null) {
          break missingId;
        }

        id = R.id.m_material_ind;
        View materialInd = ViewBindings.findChildViewById(rootView, id);
        if (materialInd == null) {
          break missingId;
        }

        id = R.id.m_material_ll;
        LinearLayout materialLl = ViewBindings.findChildViewById(rootView, id);
        if (materialLl == null) {
          break missingId;
        }

        id = R.id.m_material_rv;
        RecyclerView materialRv = ViewBindings.findChildViewById(rootView, id);
        if (materialRv == null) {
          break missingId;
        }

        id = R.id.m_material_sl;
        SmartRefreshLayout materialSl = ViewBindings.findChildViewById(rootView, id);
        if (materialSl == null) {
          break missingId;
        }

        id = R.id.m_material_tv;
        TextView materialTv = ViewBindings.findChildViewById(rootView, id);
        if (materialTv == null) {
          break missingId;
        }

        // Taken from the root instead of a lookup, so it can never be reported missing. A root
        // that is not a LinearLayout throws ClassCastException here, before the search views are
        // checked.
        LinearLayout rootLl = (LinearLayout) rootView;

        id = R.id.m_search_et;
        EditText searchEt = ViewBindings.findChildViewById(rootView, id);
        if (searchEt == null) {
          break missingId;
        }

        id = R.id.m_search_ll;
        LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
        if (searchLl == null) {
          break missingId;
        }

        id = R.id.m_search_tv;
        TextView searchTv = ViewBindings.findChildViewById(rootView, id);
        if (searchTv == null) {
          break missingId;
        }

        id = R.id.material_empty;
        View materialEmpty = ViewBindings.findChildViewById(rootView, id);
        if (materialEmpty == null) {
          break missingId;
        }
        // Each section's empty-state include gets its own ItemEmptyWorkBinding.
        ItemEmptyWorkBinding binding_materialEmpty = ItemEmptyWorkBinding.bind(materialEmpty);

        // rootView and rootLl receive the same object.
        return new ActivityMaterialTemplaterSearchBinding((LinearLayout) rootView, binding_commonEmpty,
            backTv, commonCl, commonInd, commonLl, commonRv, commonSl, commonTv, materialCl,
            materialInd, materialLl, materialRv, materialSl, materialTv, rootLl, searchEt,
            searchLl, searchTv, binding_materialEmpty);
      }
    }
    // Example: if only m_search_ll is missing, the fifteen lookups before it succeed and id holds
    // R.id.m_search_ll. m_search_tv and material_empty are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
