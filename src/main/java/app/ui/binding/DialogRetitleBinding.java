package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bl.baseutils.widget.ClearEditText;
import com.welnotro.mind.R;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2;

/**
 * Holds the views of the dialog_retitle layout. Every field is set once in the constructor, and
 * all five child views are required, so bind either fills them all or throws.
 */
public final class DialogRetitleBinding implements jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  private final ConstraintLayout root;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ImageView backgroundImage;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView cancelTv;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ClearEditText inputCet;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final LinearLayout inputLl;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView submitTv;

  private DialogRetitleBinding(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ConstraintLayout rootView,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ImageView bgIv,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView cancelTv,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ClearEditText inputCet,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout inputLl,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView submitTv) {
    this.root = rootView;
    // The field name differs from its id: backgroundImage holds the view found under bg_iv.
    this.backgroundImage = bgIv;
    this.cancelTv = cancelTv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.submitTv = submitTv;
  }

  @Override
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static DialogRetitleBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static DialogRetitleBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater,
      @whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, but returns the
    // inflated root itself rather than parent. The root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.dialog_retitle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static DialogRetitleBinding bind(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and reaches the throw below, with id still
    // holding the lookup that came back null.
    missingId: {
      id = R.ViewIds.bg_iv;
      ImageView bgIv = (ImageView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.ViewIds.cancel_tv;
      TextView cancelTv = (TextView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.ViewIds.input_cet;
      ClearEditText inputCet = (ClearEditText) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.ViewIds.input_ll;
      LinearLayout inputLl = (LinearLayout) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.ViewIds.submit_tv;
      TextView submitTv = (TextView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A missing child is reported first, and
      // after that rootView must be a ConstraintLayout or a ClassCastException follows.
      return new DialogRetitleBinding((ConstraintLayout) rootView, bgIv, cancelTv, inputCet,
          inputLl, submitTv);
    }
    // For example, if the submit_tv lookup comes back null, id is R.ViewIds.submit_tv and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
