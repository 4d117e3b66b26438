/*
 * Returns how many grid spans one item occupies, given its view type and position.
 */
package valvolio;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

/**
 *  单个Item的宽度比重
 */
public interface SpanSizeLookup {

    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
