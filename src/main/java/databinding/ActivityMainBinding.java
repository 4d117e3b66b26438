/*
 * Binds a layout made of a ViewPager and four tab containers, each a LinearLayout paired with an
 * ImageView. inflate builds the tree from R.layout.activity_main and calls bind. bind looks up the
 * pager and then each tab and its icon in a fixed order, and the private constructor stores them.
 * Lookups stop at the first missing id, so the exception names only the earliest missing view in
 * that order, even when several are absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the cast in bind is what makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The four tab fields come in container-and-icon pairs that bind fills from matching _ll and _iv
   * ids.
   */
  @NonNull
  public final LinearLayout creatorTab;

  @NonNull
  public final ImageView creatorIcon;

  @NonNull
  public final LinearLayout templateTab;

  @NonNull
  public final ImageView templateIcon;

  @NonNull
  public final LinearLayout tutorTab;

  @NonNull
  public final ImageView tutorIcon;

  @NonNull
  public final LinearLayout mineTab;

  @NonNull
  public final ImageView mineIcon;

  /**
   * Private, so every instance comes from bind with all ten references non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull LinearLayout creatorTab, @NonNull ImageView creatorIcon,
      @NonNull LinearLayout templateTab, @NonNull ImageView templateIcon,
      @NonNull LinearLayout tutorTab, @NonNull ImageView tutorIcon, @NonNull LinearLayout mineTab,
      @NonNull ImageView mineIcon) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.creatorTab = creatorTab;
    this.creatorIcon = creatorIcon;
    this.templateTab = templateTab;
    this.templateIcon = templateIcon;
    this.tutorTab = tutorTab;
    this.tutorIcon = tutorIcon;
    this.mineTab = mineTab;
    this.mineIcon = mineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.m_view_pager;
      // The generic lookup is cast to ViewPager on assignment, so a view of another type under
      // this id throws ClassCastException rather than reaching the break.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout creatorTab = ViewBindings.findChildViewById(rootView, id);
      if (creatorTab == null) {
        break missingId;
      }

      id = R.id.m_create_iv;
      ImageView creatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (creatorIcon == null) {
        break missingId;
      }

      id = R.id.m_template_ll;
      LinearLayout templateTab = ViewBindings.findChildViewById(rootView, id);
      if (templateTab == null) {
        break missingId;
      }

      id = R.id.m_template_iv;
      ImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
        break missingId;
      }

      // Container and icon lookups alternate, so if both m_topic_ll and m_mine_iv are missing, the
      // message names m_topic_ll.
      id = R.id.m_topic_ll;
      LinearLayout tutorTab = ViewBindings.findChildViewById(rootView, id);
      if (tutorTab == null) {
        break missingId;
      }

      id = R.id.m_topic_iv;
      ImageView tutorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tutorIcon == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, viewPager, creatorTab, creatorIcon,
          templateTab, templateIcon, tutorTab, tutorIcon, mineTab, mineIcon);
    }
    // getResourceName gives the full package:type/name form of the id, and that form is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
