/* Stand-in for PhotoViewer (com.github.wanglu1209:PhotoViewer), which no registry serves: the
 * Kotlin object (used from Java through INSTANCE) shows a list of image URLs full screen in a
 * Dialog holding a ViewPager, starting at the current page. Each page's ImageView is filled by the
 * caller's ShowImageViewInterface; tapping an image closes the viewer, and the image container is
 * then scrolled to the page that was being viewed. */
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * start copies the URLs, loader and container at the moment it is called, so later setter calls do
 * not reach a viewer that is already open, while currentPage keeps following the page being
 * viewed; a page out of range is clamped, so page 7 with 3 URLs opens the third page.
 */
public final class PhotoViewer {

    /** Loads one URL into the page's ImageView (e.g. with Glide). */
    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private final ArrayList<String> data = new ArrayList<>();
    private int currentPage;
    private View imgContainer;
    private ShowImageViewInterface showImageViewInterface;
    private Dialog dialog;

    private PhotoViewer() {
    }

    /** The image URLs, in page order. */
    public PhotoViewer setData(ArrayList<String> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        return this;
    }

    /** The page shown first. */
    public PhotoViewer setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    /** The list whose rows are the thumbnails; it follows the viewed page on close. */
    public PhotoViewer setImgContainer(RecyclerView container) {
        this.imgContainer = container;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (showImageViewInterface == null) {
            throw new IllegalStateException("PhotoViewer: setShowImageViewInterface() was not called");
        }
        if (data.isEmpty()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final List<String> urls = new ArrayList<>(data);
        final ShowImageViewInterface loader = showImageViewInterface;
        final View container = imgContainer;
        final int first = Math.max(0, Math.min(currentPage, urls.size() - 1));

        final Dialog viewer = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16f);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                // Pages are plain ImageViews in this stub, so they cannot be pinch-zoomed as they
                // can in the library's viewer.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(false);
                imageView.setOnClickListener(v -> viewer.dismiss());
                parent.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loader.show(imageView, urls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(first, false);
        currentPage = first;
        indicator.setText((first + 1) + "/" + urls.size());

        viewer.setContentView(root);
        viewer.setCancelable(true);
        viewer.setOnDismissListener(d -> {
            int page = pager.getCurrentItem();
            if (container instanceof RecyclerView) {
                ((RecyclerView) container).scrollToPosition(page);
            }
            if (dialog == viewer) {
                dialog = null;
            }
        });
        dialog = viewer;
        viewer.show();
    }
}
