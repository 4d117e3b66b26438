/*
 * Binds the activity_ppt_preview layout, which holds the title include, a FrameLayout container
 * and a bottom bar with template, collect and download views. inflate builds the tree, attaches it
 * when asked and calls bind; bind looks up seven views in a fixed order and stops at the first one
 * it cannot find, throwing NullPointerException with that view's resource name. The private
 * constructor is reached only from bind, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** PPT 预览页：标题、预览容器和底部操作栏 */
public final class ActivityPptPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * The view with R.id.fl_container; nothing is placed in it here, so its content is up to the
   * caller.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final TextView downloadText;

  /**
   * Parameter names follow the layout ids, e.g. mBottomLl fills bottomLayout and mDownloadTv fills
   * downloadText.
   */
  private ActivityPptPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout mBottomLl, @NonNull TextView mTemplateTv,
      @NonNull TextView mCollectTv, @NonNull LinearLayout mDownloadLl,
      @NonNull TextView mDownloadTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.flContainer = flContainer;
    this.bottomLayout = mBottomLl;
    this.templateText = mTemplateTv;
    this.collectText = mCollectTv;
    this.downloadLayout = mDownloadLl;
    this.downloadText = mDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is what bind receives; parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, skipping the return below.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_template_tv;
      TextView mTemplateTv = ViewBindings.findChildViewById(rootView, id);
      if (mTemplateTv == null) {
        break missingId;
      }

      id = R.id.m_collect_tv;
      TextView mCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (mCollectTv == null) {
        break missingId;
      }

      id = R.id.m_download_ll;
      LinearLayout mDownloadLl = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadLl == null) {
        break missingId;
      }

      id = R.id.m_download_tv;
      TextView mDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException once all seven lookups pass.
      return new ActivityPptPreviewBinding((LinearLayout) rootView, binding_includeTitle,
          flContainer, mBottomLl, mTemplateTv, mCollectTv, mDownloadLl, mDownloadTv);
    }
    // Example: with m_collect_tv missing, id holds it and the message ends with id/m_collect_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
