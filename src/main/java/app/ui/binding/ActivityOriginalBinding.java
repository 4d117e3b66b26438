package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnotro.mind.R;
import com.welnotro.mind.widget.ChineseNumberEditText;
import com.welnotro.mind.widget.CustomSeekBar;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2;
import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2;
import wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2;

/**
 * Binding for activity_original. It holds two nested bindings for included layouts plus five
 * direct views, and all of them are required.
 */
public final class ActivityOriginalBinding implements jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  private final ConstraintLayout root;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final IncludeTitleBinding includeTitle;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final VipTipBinding layoutVipTip;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView mAiOriginalTv;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final LinearLayout mDeleteLl;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ChineseNumberEditText mInputEt;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final CustomSeekBar intensitySeekBar;

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView sizeText;

  private ActivityOriginalBinding(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ConstraintLayout rootView,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 IncludeTitleBinding includeTitle,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 VipTipBinding layoutVipTip,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mAiOriginalTv,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout mDeleteLl,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ChineseNumberEditText mInputEt,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 CustomSeekBar mIntensitySb,
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mSizeTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.layoutVipTip = layoutVipTip;
    this.mAiOriginalTv = mAiOriginalTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    // Two fields take names that differ from their ids: intensitySeekBar comes from m_intensity_sb
    // and sizeText from m_size_tv.
    this.intensitySeekBar = mIntensitySb;
    this.sizeText = mSizeTv;
  }

  @Override
  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityOriginalBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityOriginalBinding inflate(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater,
      @whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2 ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root comes back rather than parent, while parent
    // can still supply layout params.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityOriginalBinding bind(
      @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in constructor order, and a break leaves id at the failing lookup. For example,
    // if m_delete_ll is missing, the message names m_delete_ll even though both nested bindings
    // were already built.
    missingId: {
      id = R.ViewIds.include_title;
      // This result is kept as a plain View, not cast, because the included layout is bound
      // through its own binding class below.
      View includeTitle = jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws surfaces before this
      // method checks the remaining ids.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.ViewIds.layout_vip_tip;
      View layoutVipTip = jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }
      VipTipBinding binding_layoutVipTip = VipTipBinding.bind(layoutVipTip);

      id = R.ViewIds.m_ai_original_tv;
      TextView mAiOriginalTv = (TextView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mAiOriginalTv == null) {
        break missingId;
      }

      id = R.ViewIds.m_delete_ll;
      LinearLayout mDeleteLl = (LinearLayout) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.ViewIds.m_input_et;
      ChineseNumberEditText mInputEt = (ChineseNumberEditText) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.ViewIds.m_intensity_sb;
      CustomSeekBar mIntensitySb = (CustomSeekBar) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mIntensitySb == null) {
        break missingId;
      }

      id = R.ViewIds.m_size_tv;
      TextView mSizeTv = (TextView) jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2
          .jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (mSizeTv == null) {
        break missingId;
      }

      // The cast is reached only when every lookup succeeded, and rootView must then be a
      // ConstraintLayout or a ClassCastException follows.
      return new ActivityOriginalBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_layoutVipTip, mAiOriginalTv, mDeleteLl, mInputEt, mIntensitySb, mSizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
