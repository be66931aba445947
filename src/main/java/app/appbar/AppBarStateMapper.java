/*
 * Subclasses choose an AppBarState from an offset and its AppBarLayout.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateMapper {

    public abstract AppBarState stateFor(int offset, AppBarLayout appBarLayout);

}
