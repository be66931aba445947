/*
 * Binds the item_main_loyalty_detailed_message layout, a LinearLayout with title and subtitle
 * TextViews and an action Button, to typed fields. The inflate overloads funnel into bind, which
 * resolves the three children in fixed order and constructs the holder only when every one is
 * present; the first absent child is reported by name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemMainLoyaltyDetailedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  /**
   * Called only by bind, after all three lookups succeed, so no field is ever null.
   */
  private ItemMainLoyaltyDetailedMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLoyaltyDetailedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLoyaltyDetailedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is the separate step below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_loyalty_detailed_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLoyaltyDetailedMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is title, subtitle, button: with subtitleText and actionButton both absent the
      // message names subtitleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // The view with this id must be a Button or a subclass, or the assignment throws
      // ClassCastException.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemMainLoyaltyDetailedMessageBinding((LinearLayout) rootView, titleText, subtitleText, actionButton);
    }
    // Only the failure path turns the id into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
