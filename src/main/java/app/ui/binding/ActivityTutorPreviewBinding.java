/*
 * Gives typed access to the views of the activity_tutor_preview layout. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up each required child by id and
 * fails at the first one absent. The private constructor only stores what bind found, and getRoot
 * returns the ConstraintLayout root for the caller to display or attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class ActivityTutorPreviewBinding implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final ImageView backImage;

 /**
  * Holds the view with id m_block_fl, which the constructor receives as blockLayout.
  */
 @NonNull
 public final FrameLayout vipButton;

 @NonNull
 public final TextView downloadText;

 @NonNull
 public final TextView rightText;

 /**
  * Holds the view with id m_title_tv.
  */
 @NonNull
 public final TextView mainIdeaText;

 @NonNull
 public final RelativeLayout titleLayout;

 @NonNull
 public final WebView webView;

 private ActivityTutorPreviewBinding(@NonNull ConstraintLayout rootView,
   @NonNull ImageView backImage, @NonNull FrameLayout blockLayout,
   @NonNull TextView downloadText, @NonNull TextView rightText, @NonNull TextView titleText,
   @NonNull RelativeLayout titleLayout, @NonNull WebView webView) {
  this.rootView = rootView;
  this.backImage = backImage;
  this.vipButton = blockLayout;
  this.downloadText = downloadText;
  this.rightText = rightText;
  this.mainIdeaText = titleText;
  this.titleLayout = titleLayout;
  this.webView = webView;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
  return rootView;
 }

 @NonNull
 public static ActivityTutorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent and no attachment, so the caller must place the returned root itself.
  return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityTutorPreviewBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false here makes inflate return the new layout root instead of parent; attaching, if
  // asked for, is done separately below.
  View root = inflater.inflate(R.layout.activity_tutor_preview, parent, false);
  // When attachToParent is true, parent must be non-null or addView throws.
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 @NonNull
 public static ActivityTutorPreviewBinding bind(@NonNull View rootView) {
  // Breaks out with the id of the first view that is missing.
  int id;
  // Lookups run in a fixed order, so with several views missing the first in this sequence is
  // reported; e.g. with m_back_iv and m_wv both gone, the message names m_back_iv.
  missingId: {
   id = R.id.m_back_iv;
   ImageView backImage = ViewBindings.findChildViewById(rootView, id);
   if (backImage == null) {
    break missingId;
   }

   id = R.id.m_block_fl;
   FrameLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
   if (blockLayout == null) {
    break missingId;
   }

   id = R.id.m_right_tv;
   TextView rightText = ViewBindings.findChildViewById(rootView, id);
   if (rightText == null) {
    break missingId;
   }

   id = R.id.m_title_tv;
   TextView titleText = ViewBindings.findChildViewById(rootView, id);
   if (titleText == null) {
    break missingId;
   }

   id = R.id.m_wv;
   WebView webView = ViewBindings.findChildViewById(rootView, id);
   if (webView == null) {
    break missingId;
   }

   id = R.id.title_layout;
   RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
   if (titleLayout == null) {
    break missingId;
   }

   id = R.id.tv_download;
   TextView downloadText = ViewBindings.findChildViewById(rootView, id);
   if (downloadText == null) {
    break missingId;
   }

   // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException.
   return new ActivityTutorPreviewBinding((ConstraintLayout) rootView, backImage, blockLayout,
     downloadText, rightText, titleText, titleLayout, webView);
  }
  // Reached only through a break, so id is the missing view's id, turned into its resource name
  // for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
