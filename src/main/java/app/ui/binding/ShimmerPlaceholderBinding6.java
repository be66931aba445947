/*
 * Binds a placeholder card whose root is a FrameLayout, holding two shimmer containers, a shape
 * view, an image, price, title and weight texts, a content container and an action button. bind
 * looks up the nine children by id in sequence and throws a NullPointerException carrying the
 * resource name of the first one not found. When all are present, it casts the root and calls the
 * private constructor. The resulting fields never change, so each binding refers to one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.ShapeView;

import ru.welnonix.R;

public final class ShimmerPlaceholderBinding6 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialTextView priceTextView;

  @NonNull
  public final ShapeView shapeView;

  /**
   * One of two ShimmerFrameLayout references, found under the id shimmerDisplay; shimmerInfo is
   * the other.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerDisplay;

  @NonNull
  public final ImageView shimmerImageView;

  @NonNull
  public final ShimmerFrameLayout shimmerInfo;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView weightTextView;

  /**
   * This order (action button, then content container, price and shape) differs from the lookup
   * order in bind, so bind reorders its locals when calling this constructor.
   */
  private ShimmerPlaceholderBinding6(@NonNull final FrameLayout rootView,
      @NonNull final ButtonView actionButton, FrameLayout contentContainer,
      MaterialTextView priceTextView, ShapeView shapeView,
      @NonNull final ShimmerFrameLayout shimmerDisplay, @NonNull final ImageView shimmerImageView,
      @NonNull final ShimmerFrameLayout shimmerInfo, @NonNull final MaterialTextView titleTextView,
      @NonNull final MaterialTextView weightTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.priceTextView = priceTextView;
    this.shapeView = shapeView;
    this.shimmerDisplay = shimmerDisplay;
    this.shimmerImageView = shimmerImageView;
    this.shimmerInfo = shimmerInfo;
    this.titleTextView = titleTextView;
    this.weightTextView = weightTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding6 bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Checks run actionButton, shimmerDisplay, shimmerImageView and shapeView, then the content
    // views. This order decides which id is reported when more than one view is absent.
    missingId: {
      id = R.id.actionButton;
      final ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.shimmerDisplay;
      final ShimmerFrameLayout shimmerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDisplay == null) {
        break missingId;
      }

      id = R.id.shimmerImageView;
      final ImageView shimmerImageView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImageView == null) {
        break missingId;
      }

      id = R.id.shapeView;
      final ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      final FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      final MaterialTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.shimmerInfo;
      final ShimmerFrameLayout shimmerInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInfo == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      final MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.weightTextView;
      final MaterialTextView weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after all lookups, so a root of another type fails with
      // ClassCastException only once every child was found.
      return new ShimmerPlaceholderBinding6((FrameLayout) rootView, actionButton, contentContainer,
          priceTextView, shapeView, shimmerDisplay, shimmerImageView, shimmerInfo, titleTextView,
          weightTextView);
    }
    // id still holds the failing lookup's id. If shapeView is absent, for example, the message
    // names R.id.shapeView, and contentContainer and the later views are never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
