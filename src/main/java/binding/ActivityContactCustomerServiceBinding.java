/*
 * Binds the contact customer service layout. inflate builds the view tree detached and passes its
 * root to bind, which looks up six required children by id in a fixed order and throws
 * NullPointerException naming the first one it cannot find. The title bar is an included layout,
 * so it is wrapped in its own IncludeTitleBinding rather than kept as a plain View. Each public
 * field points at a view below the root that getRoot returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBinding;
import com.welnotro.mind.R;

/**
 * Holds typed references to the views of R.layout.activity_contact_customer_service.
 */
public final class ActivityContactCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: its root is the child with id include_title.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final ConstraintLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView shareWxButton;

  /**
   * Maps to m_service_tv and is typed TextView, like saveButton (save_tv) and shareWxButton
   * (wx_tv).
   */
  @NonNull
  public final TextView serviceLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActivityContactCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding titleBar, @NonNull ConstraintLayout qrCodeContainer,
      @NonNull ImageView qrCodeImage, @NonNull TextView saveButton, @NonNull TextView shareWxButton,
      @NonNull TextView serviceLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImage = qrCodeImage;
    this.saveButton = saveButton;
    this.shareWxButton = shareWxButton;
    this.serviceLayout = serviceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, so whoever adds it later
    // decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's root is handed to IncludeTitleBinding.bind, which builds the nested binding
      // from it.
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      // Lookups run in this order and stop at the first miss: if both qr_cl and qr_iv are missing,
      // the message names only qr_cl.
      id = R.id.qr_cl;
      ConstraintLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView shareWxButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWxButton == null) {
        break missingId;
      }

      id = R.id.m_service_tv;
      TextView serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityContactCustomerServiceBinding((LinearLayout) rootView, binding_titleBar,
          qrCodeContainer, qrCodeImage, saveButton, shareWxButton, serviceLayout);
    }
    // getResourceName gives the full name of the form package:id/entry, e.g. one ending in
    // id/save_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
