/*
 * Keeps the root LinearLayout and its text view together after inflation. Each inflate form ends
 * in bind, which searches the root's descendants for the text view and throws with the resource
 * name when it is absent, so the field is never null on a returned holder.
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

/**
 * Binds the single text view of mindppt_com_welnotro_mind_text_activity_layout. The field tvText maps
 * to view id tv_text_ucrazy.
 */
public final class MindpptComWelnotroMindTextActivityLayoutBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvText;

	private MindpptComWelnotroMindTextActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextUcrazy) {
		this.rootView = rootView;
		this.tvText = tvTextUcrazy;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MindpptComWelnotroMindTextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MindpptComWelnotroMindTextActivityLayoutBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Not attached here: the parent only supplies layout params, and a null parent with
		// attachToParent true fails at addView.
		View root = inflater.inflate(R.layout.mindppt_com_welnotro_mind_text_activity_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MindpptComWelnotroMindTextActivityLayoutBinding bind(@NonNull View rootView) {
		// The id is set before the block, so the throw after the block reports this lookup.
		int id = R.id.tv_text_ucrazy;
		missingId:
		{
			TextView tvTextUcrazy = ViewBindings.findChildViewById(rootView, id);
			if (tvTextUcrazy == null) {
				break missingId;
			}

			// A root that is not a LinearLayout fails this cast.
			return new MindpptComWelnotroMindTextActivityLayoutBinding((LinearLayout) rootView, tvTextUcrazy);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
