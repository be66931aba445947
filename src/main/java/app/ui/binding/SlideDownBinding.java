/*
 * Binds a slide-down panel whose root is the custom NewSlideDownView: badge and main images, title
 * and subtitle texts, an action button and an included button row. bind finds each view beneath
 * the root and wraps the button row in its own FooterBinding. It exposes the root a second time as
 * slideDown, and throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the FooterBinding built from the view under R.id.layoutButtons, not that view itself.
   */
  @NonNull
  public final FooterBinding layoutButtons;

  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SlideDownBinding(@NonNull NewSlideDownView rootView, @NonNull Button actionButton,
      @NonNull ImageView ivBadge, @NonNull ImageView ivImage,
      @NonNull FooterBinding layoutButtons, @NonNull NewSlideDownView slideDown,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ivBadge = ivBadge;
    this.ivImage = ivImage;
    this.layoutButtons = layoutButtons;
    this.slideDown = slideDown;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order badge, image, subtitle, title, action button, button row. The
    // first one absent is the one named in the message.
    missingId: {
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // This runs last, so the footer's own bind is called only after every other lookup here has
      // succeeded. Any exception it raises propagates unchanged.
      FooterBinding binding_layoutButtons = FooterBinding.bind(layoutButtons);

      // slideDown is the root cast to NewSlideDownView. The child search skips the root, so it
      // cannot be looked up by id.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      return new SlideDownBinding((NewSlideDownView) rootView, actionButton, ivBadge, ivImage,
          binding_layoutButtons, slideDown, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
