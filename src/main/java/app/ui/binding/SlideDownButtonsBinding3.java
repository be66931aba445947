/*
 * Binds the order buttons panel, whose root is a NewSlideDownView, to typed fields for the
 * manage-orders and new-order buttons and two text views. bind looks up manageOrdersBtn,
 * newOrderBtn, noOrders and stateDescription in that order, checking each for null, and reuses the
 * cast root as orderButtonsHolder. The first missing ID ends bind with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownButtonsBinding3 implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ButtonView manageOrdersBtn;

  @NonNull
  public final ButtonView newOrderBtn;

  @NonNull
  public final TextView noOrders;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final NewSlideDownView orderButtonsHolder;

  @NonNull
  public final TextView stateDescription;

  private SlideDownButtonsBinding3(@NonNull final NewSlideDownView rootView, @NonNull final ButtonView manageOrdersBtn,
      @NonNull final ButtonView newOrderBtn, @NonNull final TextView noOrders, @NonNull final NewSlideDownView orderButtonsHolder,
      @NonNull final TextView stateDescription) {
    this.rootView = rootView;
    this.manageOrdersBtn = manageOrdersBtn;
    this.newOrderBtn = newOrderBtn;
    this.noOrders = noOrders;
    this.orderButtonsHolder = orderButtonsHolder;
    this.stateDescription = stateDescription;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static SlideDownButtonsBinding3 bind(@NonNull final View rootView) {
    int id = R.id.manageOrdersBtn;
    final ButtonView manageOrdersBtn = ViewBindings.findChildViewById(rootView, id);
    if (manageOrdersBtn != null) {
      id = R.id.newOrderBtn;
      final ButtonView newOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (newOrderBtn != null) {
        id = R.id.noOrders;
        final TextView noOrders = ViewBindings.findChildViewById(rootView, id);
        if (noOrders != null) {
          // Placed between the noOrders and stateDescription lookups, so a root that is not a
          // NewSlideDownView throws a ClassCastException only after the first three children are
          // found.
          final NewSlideDownView orderButtonsHolder = (NewSlideDownView) rootView;
          id = R.id.stateDescription;
          final TextView stateDescription = ViewBindings.findChildViewById(rootView, id);
          if (stateDescription != null) {
            return new SlideDownButtonsBinding3((NewSlideDownView) rootView, manageOrdersBtn, newOrderBtn, noOrders, orderButtonsHolder, stateDescription);
          }
        }
      }
    }
    // Example: if only stateDescription is absent, id was set to R.id.stateDescription just before
    // the failing lookup, and the message names it.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
