/*
 * Wraps the item_main_loyalty_not_auth2 layout, a LinearLayout with one Button, in a holder
 * exposing it as actionButton; it mirrors ItemMainLoyaltyNotAuth1Binding except for the layout it
 * inflates. Both inflate overloads end in bind, which requires the button before constructing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemMainLoyaltyNotAuth2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Only bind calls this, so actionButton is never null.
   */
  private ItemMainLoyaltyNotAuth2Binding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLoyaltyNotAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLoyaltyNotAuth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_main_loyalty_not_auth2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLoyaltyNotAuth2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      // A view with this id that is not a Button throws ClassCastException on assignment.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Cast requires a LinearLayout root, as getRoot declares.
      return new ItemMainLoyaltyNotAuth2Binding((LinearLayout) rootView, actionButton);
    }
    // The failing id is resolved to its resource name only on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
