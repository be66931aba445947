/*
 * Binds a FrameLayout that holds a shimmer layout and a text view. bind checks the shimmer id
 * first and the text id second and builds the binding when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ShimmerPlaceholderBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerPlaceholderBinding5(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView message, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.message = message;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding5 bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.cancel_promocode_shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.cancel_promocode_tv;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The FrameLayout cast follows both lookups, so a root of another type throws
      // ClassCastException only when both children were found.
      return new ShimmerPlaceholderBinding5((FrameLayout) rootView, message, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
