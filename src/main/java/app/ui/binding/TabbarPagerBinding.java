/*
 * Binds a screen rooted at a LinearLayout to a fragment container frame, a TabbarView and a
 * NonSwipeableViewPager. bind looks up the three by id in order, throws a NullPointerException
 * naming the first missing one, and casts the root only after all are found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.tabbar.TabbarView;
import ru.welnonix.common.ui.view_pager.NonSwipeableViewPager;

public final class TabbarPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from tab_fragment_container.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabbarView tabbar;

  @NonNull
  public final NonSwipeableViewPager pager;

  private TabbarPagerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TabbarView tabbar, @NonNull NonSwipeableViewPager pager) {
    this.rootView = rootView;
    this.frame = frame;
    this.tabbar = tabbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbarPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is tab_fragment_container, tabbar, view_pager; the first null ends the search and
    // later ids are not checked.
    missingId: {
      id = R.id.tab_fragment_container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.tabbar;
      TabbarView tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new TabbarPagerBinding((LinearLayout) rootView, frame, tabbar, pager);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
