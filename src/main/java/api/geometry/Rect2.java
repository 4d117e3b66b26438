/*
 * Rectangle held as public edge coordinates; the getters derive size and center from the edges,
 * not from the width and height fields.
 */
package api.geometry;

public class Rect2 {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width;
    public int height;

    public int offsetX;
    public int offsetY;

    /**
     * Integer division halves the width, so left 10 and right 15 give 10 + 2 = 12.
     */
    public int getCenterX() {
        return left + getWidth() / 2;
    }

    public int getHeight() {
        return bottom - top;
    }

    /**
     * Reads the stored height field rather than the edges.
     */
    public int getBottomOffset() {
        return offsetY - height;
    }

    public int getVerticalSpan() {
        return bottom - top;
    }

    public int getWidth() {
        return right - left;
    }

    public int getCenterY() {
        return top + getVerticalSpan() / 2;
    }
}
