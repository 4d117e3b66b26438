package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welnotro.mind.R;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import calranex.AnimationStyles;

/**
 * Dialog built from a layout through {@link Builder}: gravity, window animation, size,
 * cancelability and click handlers bound to view ids of the layout. The nested listener
 * interfaces are the answers of the app's ready-made dialogs (see DialogHelper).
 */
public class BottomDialog extends Dialog {

    public BottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /* ------------------------------ listeners ------------------------------ */

    /**
     * Click on a view of the dialog's layout.
     */
    public interface ViewClickListener<V extends View> {
        void onClick(BottomDialog dialog, V view);
    }

    /**
     * The single action of a dialog was chosen.
     */
    public interface Callback {
        void onAction();
    }

    /**
     * Keep the original text, or summarize it first.
     */
    public interface ChoiceListener {
        void onOriginal();

        void onSummarize();
    }

    /**
     * Too much text: go on anyway, make an outline of it, or use the long-text tool.
     */
    public interface ActionListener {
        void onContinue();

        void onOutline();

        void onLongText();
    }

    /**
     * Generate the outline only, or the outline together with the content.
     */
    public interface OptionListener {
        void onOutlineOnly();

        void onOutlineWithContent();
    }

    /* ------------------------------- builder ------------------------------- */

    /**
     * Builds and shows a BottomDialog. The content view is inflated by setContentView, so its
     * views can be looked up and bound before the dialog is shown; the dialog itself is created on
     * the first show and reused by later ones.
     *
     * @param <B> the concrete builder type, returned by the chaining setters
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        protected final Context context;
        @Nullable
        private BottomDialog dialog;
        @Nullable
        private View contentView;
        private int gravity = Gravity.NO_GRAVITY;
        private int animStyle = AnimationStyles.DEFAULT_ANIM;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final SparseArray<ViewClickListener<View>> clickListeners = new SparseArray<>();

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Inflates the layout as the dialog's content. A width, height or gravity given on the
         * layout's root is used unless the builder sets its own.
         */
        public B setContentView(@LayoutRes int layoutId) {
            View view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = params.width;
                height = params.height;
            }
            if (gravity == Gravity.NO_GRAVITY) {
                if (params instanceof FrameLayout.LayoutParams) {
                    gravity = ((FrameLayout.LayoutParams) params).gravity;
                } else if (params instanceof LinearLayout.LayoutParams) {
                    gravity = ((LinearLayout.LayoutParams) params).gravity;
                }
                // -1 is the layout params' value for an unspecified gravity.
                if (gravity == -1) {
                    gravity = Gravity.NO_GRAVITY;
                }
            }
            if (dialog != null) {
                dialog.setContentView(view);
            }
            return (B) this;
        }

        /** Same as {@link #setContentView(int)}. */
        public B setLayoutRes(@LayoutRes int layoutId) {
            return setContentView(layoutId);
        }

        /** Same as {@link #setContentView(int)}. */
        public B setContentLayout(@LayoutRes int layoutId) {
            return setContentView(layoutId);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        /**
         * Window animation: a style resource or one of the {@link AnimationStyles} values;
         * {@link AnimationStyles#DEFAULT_ANIM} picks one from the gravity, {@link AnimationStyles#NO_ANIM}
         * none.
         */
        public B setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(resolveAnimStyle());
            }
            return (B) this;
        }

        /** Same as {@link #setAnimStyle(int)}. */
        public B setAnimations(@StyleRes int animStyle) {
            return setAnimStyle(animStyle);
        }

        /** Same as {@link #setAnimStyle(int)}. */
        public B setAnimationStyle(@StyleRes int animStyle) {
            return setAnimStyle(animStyle);
        }

        /**
         * Height as a percentage of the screen height, e.g. 80 for four fifths of the screen.
         */
        public B setHeight(int percentOfScreen) {
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            this.height = screenHeight * percentOfScreen / 100;
            applyWindowSize();
            return (B) this;
        }

        /**
         * True stretches the dialog over the screen's width.
         */
        public B setFullWidth(boolean fullWidth) {
            if (fullWidth) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            applyWindowSize();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            return (B) this;
        }

        /**
         * Binds a click handler to the view with this id in the content view; it gets the shown
         * dialog and the clicked view. The content view must be set first.
         */
        public <V extends View> B setOnClickListener(@IdRes int id, @Nullable ViewClickListener<V> listener) {
            View view = findViewById(id);
            if (view == null) {
                return (B) this;
            }
            if (listener == null) {
                clickListeners.remove(id);
                view.setOnClickListener(null);
                return (B) this;
            }
            clickListeners.put(id, (ViewClickListener<View>) listener);
            view.setOnClickListener(this::dispatchClick);
            return (B) this;
        }

        /** Same as {@link #setOnClickListener(int, ViewClickListener)}. */
        public <V extends View> B addOnClickListener(@IdRes int id, @Nullable ViewClickListener<V> listener) {
            return setOnClickListener(id, listener);
        }

        /** Same as {@link #setOnClickListener(int, ViewClickListener)}. */
        public <V extends View> B setOnClick(@IdRes int id, @Nullable ViewClickListener<V> listener) {
            return setOnClickListener(id, listener);
        }

        private void dispatchClick(View view) {
            ViewClickListener<View> listener = clickListeners.get(view.getId());
            if (listener != null) {
                listener.onClick(create(), view);
            }
        }

        /**
         * The view with this id in the content view, or null when the layout has none. The content
         * view must be set first.
         */
        @Nullable
        public <V extends View> V findViewById(@IdRes int id) {
            if (contentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return contentView.findViewById(id);
        }

        /**
         * The dialog, created with the builder's settings on the first call.
         */
        @NonNull
        public BottomDialog create() {
            if (dialog != null) {
                return dialog;
            }
            if (contentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.CENTER;
            }
            BottomDialog created = new BottomDialog(context, R.style.BaseDialogTheme);
            created.setContentView(contentView);
            created.setCancelable(cancelable);
            created.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = created.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                window.setWindowAnimations(resolveAnimStyle());
            }
            dialog = created;
            applyWindowSize();
            return created;
        }

        /**
         * Shows the dialog, creating it first if needed. Nothing happens while the owning activity
         * is finishing.
         */
        public BottomDialog show() {
            BottomDialog shown = create();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return shown;
                }
            }
            if (!shown.isShowing()) {
                shown.show();
            }
            return shown;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Closes the dialog once its choice has been taken; same as {@link #dismiss()}.
         */
        public void refresh() {
            dismiss();
        }

        /** Same as {@link #refresh()}. */
        public void refreshOptions() {
            dismiss();
        }

        private void applyWindowSize() {
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }

        private int resolveAnimStyle() {
            if (animStyle != AnimationStyles.DEFAULT_ANIM) {
                return animStyle;
            }
            int absolute = Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR);
            int vertical = absolute & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = absolute & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (vertical == Gravity.TOP) {
                return AnimationStyles.TOP_ANIM;
            } else if (vertical == Gravity.BOTTOM) {
                return AnimationStyles.BOTTOM_ANIM;
            } else if (horizontal == Gravity.LEFT) {
                return AnimationStyles.LEFT_ANIM;
            } else if (horizontal == Gravity.RIGHT) {
                return AnimationStyles.RIGHT_ANIM;
            }
            // Centred dialogs.
            return AnimationStyles.IOS_ANIM;
        }
    }
}
