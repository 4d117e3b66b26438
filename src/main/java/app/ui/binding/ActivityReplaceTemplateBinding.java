package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to the views of activity_replace_template. Every field is filled once in bind
 * and none is ever null, because bind throws rather than build a partial binding.
 */
public final class ActivityReplaceTemplateBinding implements wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {
  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  private final ConstraintLayout rootView;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final IncludeTitleBinding includeTitle;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView mCancelTv;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final LinearLayout mLoadingLl;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView mLoadingTv;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final MagicIndicator mMagicIndicator;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final LinearLayout mResultLl;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView mSubmitTv;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ViewPager mViewPager;

  private ActivityReplaceTemplateBinding(@whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ConstraintLayout rootView,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 IncludeTitleBinding includeTitle, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mCancelTv,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout mLoadingLl, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mLoadingTv,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 MagicIndicator mMagicIndicator, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout mResultLl,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView mSubmitTv, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ViewPager mViewPager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mCancelTv = mCancelTv;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.mMagicIndicator = mMagicIndicator;
    this.mResultLl = mResultLl;
    this.mSubmitTv = mSubmitTv;
    this.mViewPager = mViewPager;
  }

  @Override
  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityReplaceTemplateBinding inflate(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityReplaceTemplateBinding inflate(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from the XML.
    // Attaching is done separately below, so both cases share one path.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ActivityReplaceTemplateBinding bind(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.include_title;
      // A null include root leaves the block with id still set to include_title, so the error
      // names the include itself rather than any later view.
      View includeTitle = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (includeTitle != null) {
        // The nested binding is built before the remaining lookups, so a view missing inside the
        // included layout fails in IncludeTitleBinding.bind before any view of this layout is
        // checked.
        IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);
        id = R.ViewIds.m_cancel_tv;
        TextView mCancelTv = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mCancelTv == null) {
          break missingId;
        }

        id = R.ViewIds.m_loading_ll;
        LinearLayout mLoadingLl = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mLoadingLl == null) {
          break missingId;
        }

        id = R.ViewIds.m_loading_tv;
        TextView mLoadingTv = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mLoadingTv == null) {
          break missingId;
        }

        id = R.ViewIds.m_magic_indicator;
        MagicIndicator mMagicIndicator = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mMagicIndicator == null) {
          break missingId;
        }

        id = R.ViewIds.m_result_ll;
        LinearLayout mResultLl = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mResultLl == null) {
          break missingId;
        }

        id = R.ViewIds.m_submit_tv;
        TextView mSubmitTv = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mSubmitTv == null) {
          break missingId;
        }

        id = R.ViewIds.m_view_pager;
        ViewPager mViewPager = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
        if (mViewPager == null) {
          break missingId;
        }

        // The cast assumes the layout's root element is a ConstraintLayout. Any other root throws
        // ClassCastException instead of the missing-view error.
        return new ActivityReplaceTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
            mCancelTv, mLoadingLl, mLoadingTv, mMagicIndicator, mResultLl, mSubmitTv, mViewPager);
      }
    }
    // id holds the first lookup that returned null. Lookups run in declaration order, so when
    // several views are missing only the first one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
