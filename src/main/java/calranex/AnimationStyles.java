/*
 * Named window-animation style ids: NO_ANIM and DEFAULT_ANIM are plain sentinel numbers, while the
 * rest point at platform or app style resources.
 */
package calranex;

import com.welnotro.mind.R;

/**
 *  动画的类型
 */
public interface AnimationStyles {
    int NO_ANIM = 0;
    int DEFAULT_ANIM = -1;
    int TOAST_ANIM = android.R.style.Animation_Toast;
    int SCALE_ANIM = R.style.ScaleAnimStyle;
    int IOS_ANIM = R.style.IOSAnimStyle;
    int TOP_ANIM = R.style.TopAnimStyle;
    int BOTTOM_ANIM = R.style.BottomAnimStyle;
    int LEFT_ANIM = R.style.LeftAnimStyle;
    int RIGHT_ANIM = R.style.RightAnimStyle;
}
