/*
 * Single-method callback interface that hands one Android View to its implementer.
 */
package app.cardform;

import android.view.View;

public interface ViewCallback {

    void onView(View view);
}
