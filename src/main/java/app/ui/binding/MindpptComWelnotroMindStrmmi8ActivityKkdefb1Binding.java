/*
 * Holds the LinearLayout root and the single TextView of its layout. Either inflate form creates
 * the views detached, attaches them on request and hands the root to bind, which succeeds only
 * when the text view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final TextView tvText;

 private MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
  this.rootView = rootView;
  this.tvText = tvText;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
  return rootView;
 }

 @NonNull
 public static MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 @NonNull
 public static MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
   boolean attachToParent) {
  // The view is inflated with false and added afterwards, so a null parent works only when nothing
  // is to be attached.
  View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_strmmi8_activity_kkdefb1, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 @NonNull
 public static MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding bind(@NonNull View rootView) {
  // Breaks out with the id of the first view that is missing.
  int id;
  // Leaving the block by break skips the return, so the code after the block runs only for a
  // missing view.
  missingId: {
   id = R.id.tv_text_witcud;
   TextView tvText = ViewBindings.findChildViewById(rootView, id);
   if (tvText == null) {
    break missingId;
   }

   // The cast fails with ClassCastException when the root is some other view type.
   return new MindpptComWelnotroMindStrmmi8ActivityKkdefb1Binding((LinearLayout) rootView, tvText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
