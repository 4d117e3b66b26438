package app.callback;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface OnItemClickListener{

    /**
     * 当 item 被点击时回调
     *
     * @param position      item 所在位置
     */
    void onItemsClick(int position);
}
