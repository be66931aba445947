/*
 * Binds a ConstraintLayout holding three ShimmerFrameLayout children (shimmer, unavailable and
 * unavailable_description) to typed fields. bind finds them in that order and builds the binding
 * when all three exist. Otherwise it throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;

public final class ShimmerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout unavailable;

  @NonNull
  public final ShimmerFrameLayout unavailableDescription;

  private ShimmerGroupBinding(@NonNull final ConstraintLayout rootView, @NonNull final ShimmerFrameLayout shimmer,
      @NonNull final ShimmerFrameLayout unavailable, @NonNull final ShimmerFrameLayout unavailableDescription) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.unavailable = unavailable;
    this.unavailableDescription = unavailableDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * The root is cast only on the success path, so a missing child is reported before any
   * ClassCastException for a wrong root type.
   */
  @NonNull
  public static ShimmerGroupBinding bind(@NonNull final View rootView) {
    int id = R.id.shimmer;
    final ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
    if (shimmer != null) {
      id = R.id.unavailable;
      final ShimmerFrameLayout unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable != null) {
        id = R.id.unavailable_description;
        final ShimmerFrameLayout unavailableDescription = ViewBindings.findChildViewById(rootView, id);
        if (unavailableDescription != null) {
          return new ShimmerGroupBinding((ConstraintLayout) rootView, shimmer, unavailable, unavailableDescription);
        }
      }
    }
    // id keeps the last ID assigned, which is exactly the one whose lookup returned null.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
