package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2;

/**
 * Binding for the adapter_table layout, whose root must be a LinearLayout holding one required
 * TextView.
 */
public final class AdapterTableBinding implements jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  private final LinearLayout root;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView nameText;

  private AdapterTableBinding(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout rootView,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mNameTv) {
    this.root = rootView;
    // nameText holds the view found under the m_name_tv id.
    this.nameText = mNameTv;
  }

  @Override
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public LinearLayout getRoot() {
    return root;
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static AdapterTableBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static AdapterTableBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater,
      @whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2 ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root comes back rather than parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static AdapterTableBinding bind(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 View rootView) {
    // The lookup keeps its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, reaching the throw always means m_name_tv came back null.
    missingId: {
      id = R.ViewIds.m_name_tv;
      TextView mNameTv = (TextView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new AdapterTableBinding((LinearLayout) rootView, mNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
