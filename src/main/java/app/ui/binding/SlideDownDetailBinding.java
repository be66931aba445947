/*
 * Binds a detail variant of the slide-down panel: a NewSlideDownView root with an included title
 * block, subtitle and description texts, and an action button. bind builds the title block's own
 * binding first, then finds the remaining views. It exposes the root again as slideDown, and
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownDetailBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final IncludedTitleBlockBinding pcTitleBlock;

  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * The parameter order (title block, subtitle, root again, description, button) differs from the
   * field order. bind passes arguments in this order, and the two TextView parameters can be
   * swapped without a compile error.
   */
  private SlideDownDetailBinding(@NonNull NewSlideDownView rootView,
      @NonNull IncludedTitleBlockBinding pcTitleBlock,
      @NonNull TextView subtitleTextView, @NonNull NewSlideDownView slideDown,
      @NonNull TextView descriptionTextView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descriptionTextView = descriptionTextView;
    this.pcTitleBlock = pcTitleBlock;
    this.slideDown = slideDown;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pcTitleBlock;
      View pcTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (pcTitleBlock == null) {
        break missingId;
      }
      // The title block is bound before subtitleTextView is searched. An exception from its bind
      // leaves this method at once, so later ids are never checked.
      IncludedTitleBlockBinding binding_pcTitleBlock = IncludedTitleBlockBinding.bind(pcTitleBlock);

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a NewSlideDownView throws
      // ClassCastException before description and button are searched.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SlideDownDetailBinding((NewSlideDownView) rootView, binding_pcTitleBlock,
          subtitleTextView, slideDown, descriptionTextView, actionButton);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
