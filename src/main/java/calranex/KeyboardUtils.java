/*
 * Soft-keyboard helpers that take a view or an activity and return quietly on null input.
 * showKeyboard, hideKeyboard and toggleKeyboard share one step: they get the input method service
 * through the view's context. isTouchOutsideEditText is a separate geometry test that talks to no
 * service.
 */
package calranex;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 与键盘相关的工具
 */
public interface KeyboardUtils {

    /**
     * 显示键盘
     */
    default void showKeyboard(View view){
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, so the system does not
        // dismiss it on its own.
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 设置软键盘的展示模式
     */
    default void setSoftInputMode(Activity activity){
        if (activity==null)return;
        Window window =activity.getWindow();
        // STATE_ALWAYS_HIDDEN keeps the keyboard hidden whenever this window takes input focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 点击的位置是否非编辑框
     */
    default boolean isTouchOutsideEditText(View v, MotionEvent event){
        if (v != null&&(v instanceof EditText)){
            int[] leftTop = {0,0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom  = top +v.getHeight();
            int right = left +v.getWidth();
            // The bounds are the view's window coordinates, and the strict comparisons treat a
            // touch exactly on an edge as outside. Example: a view at (100, 200) sized 300x50
            // spans x 100..400 and y 200..250, so a touch at (50, 220) returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // A null view or one that is not an EditText is never counted as outside.
        return false;
    }

    /**
     * 开关键盘
     */
    default void toggleKeyboard(View view){
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        // Toggles the input method as a whole, whichever view is passed; the view only supplies
        // the context.
        manager.toggleSoftInput(0, 0);
    }
    /**
     * 隐藏键盘
     */
    default void hideKeyboard(View view){
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        // A flag of zero also hides a keyboard opened with SHOW_FORCED, as in showKeyboard.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
