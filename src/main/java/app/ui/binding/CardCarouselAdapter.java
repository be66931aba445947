/*
 * Wraps a FrameLayout root as a view binding without any child lookups; frame and getRoot both
 * return that same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardCarouselAdapter implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private CardCarouselAdapter(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarouselAdapter bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView" before the cast;
    // a non-null root of another type throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frame = (FrameLayout) rootView;
    return new CardCarouselAdapter((FrameLayout) rootView, frame);
  }
}
