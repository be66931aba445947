/*
 * Binds a popup layout rooted at a FrameLayout. A TutorialBackgroundView, a CardView and a frame
 * container are found by id, and the root is also stored as frameOverlay. The three lookups run in
 * order, and the first one missing ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.common.tutorial.popup.background.TutorialBackgroundView;

public final class TutorialPopupBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TutorialBackgroundView backgroundView;

  public final CardView cardView;

  public final FrameLayout frameContainer;

  /**
   * Refers to the same FrameLayout as rootView and getRoot.
   */
  public final FrameLayout frameOverlay;

  private TutorialPopupBinding(FrameLayout rootView,
      TutorialBackgroundView backgroundView, CardView cardView,
      FrameLayout frameContainer, FrameLayout frameOverlay) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.frameContainer = frameContainer;
    this.frameOverlay = frameOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TutorialPopupBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tutorial_popup_background;
      // Checked first, so if every child is absent the message names tutorial_popup_background.
      TutorialBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.tutorial_popup_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tutorial_popup_card_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which looks only at descendants, so it
      // is cast directly. This runs only after all three children were found.
      FrameLayout frameOverlay = (FrameLayout) rootView;

      return new TutorialPopupBinding((FrameLayout) rootView, backgroundView, cardView,
          frameContainer, frameOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
