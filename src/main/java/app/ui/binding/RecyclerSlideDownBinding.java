/*
 * Binds a slide-down list panel rooted at a NewSlideDownView to a container, a RecyclerView, a
 * frame and two text views, and exposes the root a second time as slideDown. bind looks up
 * children by id in order, casting the root partway through, and throws a NullPointerException
 * naming the first missing id. The resulting root and slideDown always refer to one object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class RecyclerSlideDownBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * Filled from add_card_btn, typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The same object getRoot returns, taken by casting the root, not by lookup.
   */
  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from cart_ts_pay_process_btn as a FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * titleText comes from next_btn and subtitleText from title_tv.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RecyclerSlideDownBinding(@NonNull NewSlideDownView rootView,
      @NonNull LinearLayout container, @NonNull NewSlideDownView slideDown,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.slideDown = slideDown;
    this.recyclerView = recyclerView;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSlideDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_card_btn;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast sits between lookups, so the error depends on order. If add_card_btn is missing,
      // the result is NullPointerException. If it is present but the root is not a
      // NewSlideDownView, ClassCastException is thrown before cards_rv is searched.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      id = R.id.cards_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cart_ts_pay_process_btn;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Repeats the cast already checked for slideDown, so it cannot fail at this point.
      return new RecyclerSlideDownBinding((NewSlideDownView) rootView, container, slideDown,
          recyclerView, frame, titleText, subtitleText);
    }
    // Turns the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
