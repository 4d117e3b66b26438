/* Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves:
   a banner that pages through a list of items with a horizontal RecyclerView (one full-width page
   per item, snapping page by page), optionally looping endlessly, with a row of page dots and
   automatic turning on a Handler timer once startTurning is called (paused while touched or
   detached). */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the row of page dots sits along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** In loop mode the adapter repeats the items this many times and starts in the middle. */
    private static final int LOOP_REPEAT = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mPager;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private LinearLayout mPointContainer;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private final PageAdapter mAdapter = new PageAdapter();

    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private boolean mPointViewVisible = true;
    private boolean mManualPageable = true;
    private boolean mCanTurn;
    private boolean mTurning;
    private long mAutoTurningTime = -1;
    private int mCurrentPosition;
    private int mSelectedIndex = -1;
    private OnItemClickListener mOnItemClickListener;
    private OnPageChangeListener mOnPageChangeListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mAdapter.getItemCount();
            if (count > 1) {
                int next = mCurrentPosition + 1;
                if (next >= count) {
                    if (isLooping()) {
                        jumpTo(loopBase() + realIndex(next));
                    } else {
                        smoothScrollTo(0);
                    }
                } else {
                    smoothScrollTo(next);
                }
            }
            mHandler.postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // The attribute set only reaches RelativeLayout here, so looping and turning cannot be set
        // from XML in this stub. The library's constructor reads its own styleable attributes,
        // such as canLoop, from the same set.
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPager = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return mManualPageable && super.onInterceptTouchEvent(e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return mManualPageable && super.onTouchEvent(e);
            }
        };
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        mPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mPager);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentFromScroll();
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateCurrentFromScroll();
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(mPager, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(10);
        mPointContainer.setLayoutParams(lp);
        addView(mPointContainer);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    // ---- pages ----

    /** Shows one page per item; pages are made by the creator's holders. Keeps the list reference. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mSelectedIndex = -1;
        mPager.setAdapter(mAdapter);
        rebuildPoints();
        jumpTo(isLooping() ? loopBase() : 0);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return this;
        }
        int index = Math.max(0, getCurrentItem());
        mCanLoop = canLoop;
        mAdapter.notifyDataSetChanged();
        if (!mDatas.isEmpty()) {
            jumpTo(isLooping() ? loopBase() + index : index);
        }
        return this;
    }

    /** Index (in the data list) of the page shown, or -1 without data. */
    public int getCurrentItem() {
        return mDatas.isEmpty() ? -1 : realIndex(mCurrentPosition);
    }

    public ConvenientBanner<T> setCurrentItem(int index, boolean smoothScroll) {
        if (mDatas.isEmpty()) {
            return this;
        }
        index = Math.max(0, Math.min(mDatas.size() - 1, index));
        int target = isLooping() ? mCurrentPosition - realIndex(mCurrentPosition) + index : index;
        if (smoothScroll && mPager.isLaidOut()) {
            smoothScrollTo(target);
        } else {
            jumpTo(target);
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    // ---- indicator ----

    /** Dot drawables: [0] for other pages, [1] for the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        mIndicatorIds = pageIndicatorId;
        rebuildPoints();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPointContainer.getLayoutParams();
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.leftMargin = dp(10);
            lp.rightMargin = 0;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin = dp(10);
            lp.leftMargin = 0;
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
        mPointContainer.setLayoutParams(lp);
        return this;
    }

    private void rebuildPoints() {
        mPointContainer.removeAllViews();
        mPointViews.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || mDatas.isEmpty()) {
            return;
        }
        int selected = Math.max(0, getCurrentItem());
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            point.setImageResource(i == selected ? mIndicatorIds[1] : mIndicatorIds[0]);
            mPointViews.add(point);
            mPointContainer.addView(point);
        }
        mPointContainer.setVisibility(mPointViewVisible ? View.VISIBLE : View.GONE);
    }

    private void updatePoints(int selected) {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == selected ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    // ---- turning ----

    /** Turns to the next page every autoTurningTime ms. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (autoTurningTime <= 0) {
            return this;
        }
        mHandler.removeCallbacks(mTurnTask);
        mCanTurn = true;
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    private void pauseTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    private void resumeTurning() {
        if (mCanTurn && !mTurning && mAutoTurningTime > 0) {
            mTurning = true;
            mHandler.postDelayed(mTurnTask, mAutoTurningTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            resumeTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseTurning();
        super.onDetachedFromWindow();
    }

    // ---- helpers ----

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int loopBase() {
        int half = mDatas.size() * LOOP_REPEAT / 2;
        return half - half % mDatas.size();
    }

    private int realIndex(int adapterPosition) {
        int size = mDatas.size();
        return size == 0 ? 0 : ((adapterPosition % size) + size) % size;
    }

    private void jumpTo(int position) {
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        mCurrentPosition = position;
        select(realIndex(position));
    }

    private void smoothScrollTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }

    private void updateCurrentFromScroll() {
        View snapView = mSnapHelper.findSnapView(mLayoutManager);
        if (snapView == null || mDatas.isEmpty()) {
            return;
        }
        int position = mLayoutManager.getPosition(snapView);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        mCurrentPosition = position;
        select(realIndex(position));
    }

    private void select(int index) {
        if (mDatas.isEmpty() || index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        updatePoints(index);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(index);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
            final Holder holder = mCreator.createHolder(view);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION && !mDatas.isEmpty()) {
                    mOnItemClickListener.onItemClick(realIndex(position));
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((Holder<T>) holder).updateUI(mDatas.get(realIndex(position)));
        }

        @Override
        public int getItemCount() {
            if (mCreator == null || mDatas.isEmpty()) {
                return 0;
            }
            return isLooping() ? mDatas.size() * LOOP_REPEAT : mDatas.size();
        }
    }
}
