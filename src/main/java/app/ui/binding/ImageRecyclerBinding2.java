/*
 * Binds a ConstraintLayout holding a poster image and a gallery RecyclerView to typed fields. bind
 * requires ivPosterImage and then rvGallery among the root's children, and stores both along with
 * the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ImageRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final RecyclerView rvGallery;

  private ImageRecyclerBinding2(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivPosterImage, @NonNull final RecyclerView rvGallery) {
    this.rootView = rootView;
    this.ivPosterImage = ivPosterImage;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Throws a NullPointerException naming the first missing ID, or a ClassCastException if both
   * views are found but the root is not a ConstraintLayout.
   */
  @NonNull
  public static ImageRecyclerBinding2 bind(@NonNull final View rootView) {
    int id = R.id.ivPosterImage;
    final ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
    if (ivPosterImage != null) {
      id = R.id.rvGallery;
      final RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery != null) {
        return new ImageRecyclerBinding2((ConstraintLayout) rootView, ivPosterImage, rvGallery);
      }
    }
    // Resolving the ID to its resource name makes the message readable instead of showing a raw
    // integer.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
