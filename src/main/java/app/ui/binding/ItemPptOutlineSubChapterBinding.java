package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;

/**
 * Typed references to one item_ppt_outline_sub_chapter row. All four views are required, so a
 * built binding never holds a null field.
 */
public final class ItemPptOutlineSubChapterBinding implements wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {
  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  private final LinearLayout rootView;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ImageView ivEdit3;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final ImageView ivPoint;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView tvContent;

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public final TextView tvTitle;

  private ItemPptOutlineSubChapterBinding(@whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LinearLayout rootView,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ImageView ivEdit3, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ImageView ivPoint,
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView tvContent, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 TextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit3 = ivEdit3;
    this.ivPoint = ivPoint;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ItemPptOutlineSubChapterBinding inflate(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater) {
    // The row is returned unattached, and its root layout_ attributes are not resolved against any
    // parent. Use the three-argument form with the list's parent to keep them.
    return inflate(inflater, null, false);
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ItemPptOutlineSubChapterBinding inflate(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 LayoutInflater inflater, @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtjddkdjddkdwhtmindppt4664676464whtjddkdmindpptmindppt_2 ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params for the row root. Attaching happens below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2
  public static ItemPptOutlineSubChapterBinding bind(
      @whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.iv_edit_3;
      ImageView ivEdit3 = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (ivEdit3 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_point;
      ImageView ivPoint = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.ViewIds.tv_content;
      TextView tvContent = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = wht4664676464whtmindpptmindpptwht4664676464jddkdwht.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the row's root element is a LinearLayout. Any other root throws
      // ClassCastException, not the missing-view error.
      return new ItemPptOutlineSubChapterBinding((LinearLayout) rootView, ivEdit3, ivPoint,
          tvContent, tvTitle);
    }
    // id is the first of iv_edit_3, iv_point, tv_content and tv_title, in that order, whose lookup
    // returned null. Later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
