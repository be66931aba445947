/*
 * Binds the popup_min_order_price layout, whose root is a CartSlideDownView. bind finds a
 * RecyclerView, two TextView instances and a MaterialButton by ID. The binding is built only when
 * all four exist. Both inflate overloads end in bind, and a missing view throws with its resource
 * name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupMinOrderPriceBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its CartSlideDownView type.
   */
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final MaterialButton minOrderPriceAddBtn;

  private PopupMinOrderPriceBinding(@NonNull CartSlideDownView rootView, @NonNull RecyclerView itemsList, @NonNull TextView footerText, @NonNull TextView totalText, @NonNull MaterialButton minOrderPriceAddBtn) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.footerText = footerText;
    this.totalText = totalText;
    this.minOrderPriceAddBtn = minOrderPriceAddBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMinOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMinOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does it when asked, and that call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_min_order_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMinOrderPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break names the first missing view in the order
    // list, footer, total, button.
    missingId: {
      // The search is limited to this root's descendants, so items_list and footer_text can also
      // appear in other popups' layouts without conflict.
      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.min_order_price_add_btn;
      MaterialButton minOrderPriceAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (minOrderPriceAddBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CartSlideDownView.
      return new PopupMinOrderPriceBinding((CartSlideDownView) rootView, itemsList, footerText, totalText, minOrderPriceAddBtn);
    }
    // For example, if the list and footer exist but total_text does not, the message names
    // R.id.total_text and the button is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
