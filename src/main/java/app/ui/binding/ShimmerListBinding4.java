/*
 * Binds a list screen rooted at a NewSlideDownView. The bound views are an action button, an
 * empty-state text, a RecyclerView, a shimmer placeholder layout, a content container, a footer
 * text, and an included layout wrapped in IncludeBinding. bind checks each id in order and throws
 * a NullPointerException naming the first missing one. The root is cast once and passed both as
 * rootView and as slideDown, and no state beyond these references is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class ShimmerListBinding4 implements ViewBinding {
  @NonNull
  public final Button actionButton;

  /**
   * The same object as rootView, taken from the view passed to bind rather than from an id lookup.
   */
  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A nested binding built by IncludeBinding.bind on the view with id included_layout; its
   * children are reached through its own fields.
   */
  @NonNull
  public final IncludeBinding includedLayout;

  @NonNull
  public final TextView footerText;

  private ShimmerListBinding4(@NonNull NewSlideDownView rootView, @NonNull Button actionButton,
      @NonNull NewSlideDownView slideDown, @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull FrameLayout contentContainer, @NonNull IncludeBinding includedLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.slideDown = slideDown;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.contentContainer = contentContainer;
    this.includedLayout = includedLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  /**
   * Declared after getRoot, which Java allows; the constructor assigns it before anything can read
   * it.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public static ShimmerListBinding4 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast happens only after action_button has been found. If the root is of another type
      // it throws ClassCastException, and the later ids are never checked.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Any exception from IncludeBinding.bind surfaces directly from here, before footer_text is
      // looked up.
      IncludeBinding binding_includedLayout = IncludeBinding.bind(includedLayout);

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // slideDown is passed twice, once as the root and once for the slideDown field, so both
      // fields point to the same view.
      return new ShimmerListBinding4(slideDown, actionButton, slideDown,
          emptyText, recyclerView, shimmerLayout, contentContainer, binding_includedLayout,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
