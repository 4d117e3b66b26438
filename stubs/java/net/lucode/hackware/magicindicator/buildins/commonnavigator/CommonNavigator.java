/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which no registry serves:
   the common navigator. It lays out one title view per page (from a CommonNavigatorAdapter) in a
   horizontal row, scrollable unless in adjust mode (then titles share the width by weight),
   with an optional indicator view behind or over the titles. Page events select/deselect the
   titles, tell them when their page is being left or entered, and keep the current title in view.
   Clicking a title is left to the listeners the adapter sets. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * init rebuilds the titles and the indicator when the navigator is attached and after each adapter
 * change, but title positions are only read in onLayout, so a scroll asked for before layout waits
 * in mScrollPending and is done there.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /** ViewPager.SCROLL_STATE_IDLE / SETTLING, repeated here to keep the class self-contained. */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    /**
     * No setter in this stub changes these flags or the paddings, so adjust mode, pivot scroll,
     * indicator-on-top and the other flags keep their defaults, unlike the library's
     * CommonNavigator, which offers setters such as setAdjustMode.
     */
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private boolean mFollowTouch = true;
    private boolean mSmoothScroll = true;
    private boolean mEnablePivotScroll;
    private float mScrollPivotX = 0.5f;
    private boolean mIndicatorOnTop;
    private boolean mReselectWhenLayout = true;
    private int mLeftPadding;
    private int mRightPadding;

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastScrollPos;
    private boolean mScrollPending;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null) {
                mTotalCount = mAdapter.getCount();
            }
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    // ---- IPagerNavigator ----

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        if (mScrollView != null && mFollowTouch && !mPositionDataList.isEmpty()) {
            int current = Math.max(0, Math.min(mPositionDataList.size() - 1, position));
            int next = Math.max(0, Math.min(mPositionDataList.size() - 1, position + 1));
            float scrollTo = scrollTargetFor(current);
            float nextScrollTo = scrollTargetFor(next);
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        float scrollPos = position + positionOffset;
        boolean leftToRight = scrollPos >= mLastScrollPos;
        mLastScrollPos = scrollPos;
        int next = position + 1;
        if (positionOffset <= 0f || position < 0 || next >= mTotalCount) {
            return;
        }
        if (!mSkimOver && mScrollState == SCROLL_STATE_SETTLING
                && !isTarget(position) && !isTarget(next)) {
            // Titles that are only passed over on the way to the target are left alone.
            return;
        }
        if (leftToRight) {
            dispatchLeave(position, positionOffset, true);
            dispatchEnter(next, positionOffset, true);
        } else {
            dispatchLeave(next, 1f - positionOffset, false);
            dispatchEnter(position, 1f - positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        dispatchSelection(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == SCROLL_STATE_IDLE || !mFollowTouch) {
            scrollToCurrent(mSmoothScroll);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == SCROLL_STATE_IDLE && mAdapter != null && mTotalCount > 0) {
            // The pager came to rest: make sure the selected title ends up in place.
            scrollToCurrent(mSmoothScroll);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    // ---- building ----

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mPositionDataList.clear();
        mIndicator = null;
        mScrollView = null;

        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mIndicatorContainer = new FrameLayout(context);

        FrameLayout content = new FrameLayout(context);
        int titleWidth = mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mIndicatorOnTop) {
            content.addView(mTitleContainer, titleLp);
            content.addView(mIndicatorContainer, indicatorLp);
        } else {
            content.addView(mIndicatorContainer, indicatorLp);
            content.addView(mTitleContainer, titleLp);
        }

        if (mAdjustMode) {
            addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mAdapter == null) {
            mTotalCount = 0;
            return;
        }
        mTotalCount = mAdapter.getCount();
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(context, i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mTotalCount > 0) {
            mCurrentIndex = Math.max(0, Math.min(mTotalCount - 1, mCurrentIndex));
            mLastScrollPos = mCurrentIndex;
            dispatchSelection(mCurrentIndex);
            if (mIndicator != null) {
                mIndicator.onPageSelected(mCurrentIndex);
            }
            mScrollPending = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollPending && mReselectWhenLayout && mScrollState == SCROLL_STATE_IDLE) {
            scrollToCurrent(false);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTotalCount; i++) {
            PositionData data = new PositionData();
            IPagerTitleView titleView = mTitleViews.get(i);
            if (titleView instanceof View) {
                View v = (View) titleView;
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
                if (titleView instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) titleView;
                    data.mContentLeft = m.getContentLeft();
                    data.mContentTop = m.getContentTop();
                    data.mContentRight = m.getContentRight();
                    data.mContentBottom = m.getContentBottom();
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositionDataList.add(data);
        }
    }

    // ---- helpers ----

    private boolean isTarget(int index) {
        return index == mCurrentIndex || index == mLastIndex;
    }

    private void dispatchSelection(int selected) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            IPagerTitleView titleView = mTitleViews.get(i);
            if (titleView == null) {
                continue;
            }
            if (i == selected) {
                titleView.onSelected(i, mTotalCount);
            } else {
                titleView.onDeselected(i, mTotalCount);
            }
        }
    }

    private void dispatchLeave(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = index >= 0 && index < mTitleViews.size() ? mTitleViews.get(index) : null;
        if (titleView != null) {
            titleView.onLeave(index, mTotalCount, percent, leftToRight);
        }
    }

    private void dispatchEnter(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = index >= 0 && index < mTitleViews.size() ? mTitleViews.get(index) : null;
        if (titleView != null) {
            titleView.onEnter(index, mTotalCount, percent, leftToRight);
        }
    }

    /** Scroll offset that puts title index at the pivot (default: the middle) of the row. */
    private float scrollTargetFor(int index) {
        PositionData data = mPositionDataList.get(index);
        return data.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
    }

    private void scrollToCurrent(boolean smooth) {
        if (mScrollView == null) {
            mScrollPending = false;
            return;
        }
        if (mPositionDataList.size() != mTotalCount || mTotalCount == 0 || mScrollView.getWidth() == 0) {
            // Not laid out yet: onLayout scrolls once the positions are known.
            mScrollPending = true;
            return;
        }
        mScrollPending = false;
        int index = Math.max(0, Math.min(mTotalCount - 1, mCurrentIndex));
        int target;
        if (mEnablePivotScroll || mFollowTouch) {
            target = (int) scrollTargetFor(index);
        } else {
            // Only scroll as far as needed to bring the title fully into view.
            PositionData data = mPositionDataList.get(index);
            int x = mScrollView.getScrollX();
            int width = mScrollView.getWidth();
            if (data.mLeft < x) {
                target = data.mLeft;
            } else if (data.mRight > x + width) {
                target = data.mRight - width;
            } else {
                return;
            }
        }
        target = Math.max(0, target);
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }

    // ---- settings ----

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            mTotalCount = mAdapter.getCount();
            if (mTitleContainer != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mTotalCount = 0;
            init();
        }
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < mTitleViews.size() ? mTitleViews.get(index) : null;
    }

    /** True: titles passed over on a multi-page jump also get onLeave/onEnter. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }
}
