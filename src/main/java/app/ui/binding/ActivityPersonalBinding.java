/*
 * Binds activity_personal, whose tree holds the title include and three ListViews under
 * R.id.m_personal_lv, R.id.m_use_lv and R.id.m_device_lv. inflate builds and optionally attaches
 * the tree, then bind looks the four views up in that order and builds the binding only when every
 * one is found. No adapter or listener is set here, so filling the lists is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_personal.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  /**
   * Bound to R.id.m_personal_lv; the two lists below come from R.id.m_use_lv and R.id.m_device_lv,
   * in the order bind checks them.
   */
  @NonNull
  public final ListView basicInfoList;

  @NonNull
  public final ListView usageRecordList;

  @NonNull
  public final ListView deviceInfoList;

  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding titleBar, @NonNull ListView basicInfoList,
      @NonNull ListView usageRecordList, @NonNull ListView deviceInfoList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.basicInfoList = basicInfoList;
    this.usageRecordList = usageRecordList;
    this.deviceInfoList = deviceInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Because lookups run in a fixed order, only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      // id is set before each lookup; setting it after would make the error name the view checked
      // before.
      id = R.id.m_personal_lv;
      ListView basicInfoList = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoList == null) {
        break missingId;
      }

      id = R.id.m_use_lv;
      ListView usageRecordList = ViewBindings.findChildViewById(rootView, id);
      if (usageRecordList == null) {
        break missingId;
      }

      id = R.id.m_device_lv;
      ListView deviceInfoList = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPersonalBinding((LinearLayout) rootView, binding_titleBar, basicInfoList,
          usageRecordList, deviceInfoList);
    }
    // Example: with m_use_lv and m_device_lv both missing, the break happens at m_use_lv and the
    // message ends with id/m_use_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
