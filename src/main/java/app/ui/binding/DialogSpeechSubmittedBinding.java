/*
 * Inflates the speech-submitted dialog layout and looks up its close and submit rows, holding both
 * with the root so callers can attach handlers directly. Inflation always routes through bind,
 * which checks the two rows in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotro.mind.R;

public final class DialogSpeechSubmittedBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final LinearLayout closeLl;
@NonNull
public final LinearLayout submitLl;
private DialogSpeechSubmittedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mCloseLl, @NonNull LinearLayout mSubmitLl) {
        this.rootView = rootView;
this.closeLl = mCloseLl;
this.submitLl = mSubmitLl;
        }

@Override
@NonNull
public LinearLayout getRoot() {
            return rootView;
        }

@NonNull
public static DialogSpeechSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

@NonNull
public static DialogSpeechSubmittedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The root is inflated unattached so bind sees the dialog layout's own root, and attaching is done
// afterward only when requested.
View root = inflater.inflate(R.layout.dialog_speech_submitted, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

@NonNull
public static DialogSpeechSubmittedBinding bind(@NonNull View rootView) {
            // id is overwritten before each lookup, so when a row is missing it still holds that
            // row's ID at the throw below; if close is found but submit is not, the message names
            // the submit ID.
            int id = R.id.m_close_ll;
        LinearLayout closeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (closeLl != null) {
id = R.id.m_submit_ll;
        LinearLayout submitLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (submitLl != null) {
            // The cast assumes the root is a LinearLayout.
            return new DialogSpeechSubmittedBinding((LinearLayout) rootView, closeLl, submitLl);
            }
        }

            // Reached only when either lookup returned null.
            String idName = rootView.getResources().getResourceName(id);
            String missingId = "Missing required view with ID: ".concat(idName);
            throw new NullPointerException(missingId);
        }
}
