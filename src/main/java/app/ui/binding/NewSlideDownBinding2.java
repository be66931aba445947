/*
 * Binds a slide-down screen rooted at a NewSlideDownView: an app bar, a close icon, a coordinator
 * container, a list, two frame containers and a title text. bind checks seven ids in turn and then
 * builds the instance. The root view itself is also exposed as slideDownView, so getRoot and that
 * field refer to the same object. A missing child stops binding with a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnonix.feature.base.NewSlideDownView;

public final class NewSlideDownBinding2 implements ViewBinding {
  private final NewSlideDownView rootView;

  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView, kept as a named field alongside getRoot.
   */
  public final NewSlideDownView slideDownView;

  public final RecyclerView recyclerView;

  public final FrameLayout frameStart;

  public final FrameLayout frameEnd;

  public final TextView textView;

  private NewSlideDownBinding2(NewSlideDownView rootView, AppBarLayout appBar,
      ImageView imageView, CoordinatorLayout coordinatorLayout,
      NewSlideDownView slideDownView, RecyclerView recyclerView,
      FrameLayout frameStart, FrameLayout frameEnd, TextView textView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.coordinatorLayout = coordinatorLayout;
    this.slideDownView = slideDownView;
    this.recyclerView = recyclerView;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.textView = textView;
  }

  @Override
  public NewSlideDownView getRoot() {
    return rootView;
  }

  public static NewSlideDownBinding2 bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, because findChildViewById only searches
      // the root's descendants, never the root itself. A root of another class throws
      // ClassCastException here, before the remaining ids are checked.
      NewSlideDownView slideDownView = (NewSlideDownView) rootView;

      id = R.id.dish_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_container;
      // Holds the view with id loading_container.
      FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
      if (frameStart == null) {
        break missingId;
      }

      id = R.id.replace_coupon_error_container;
      // Holds the view with id replace_coupon_error_container.
      FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameEnd == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NewSlideDownBinding2((NewSlideDownView) rootView, appBar, imageView,
          coordinatorLayout, slideDownView, recyclerView, frameStart, frameEnd, textView);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message reads like
    // Missing required view with ID: <package>:id/dish_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
