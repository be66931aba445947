/*
 * Binds the popup_delivery_rates layout: a CartSlideDownView root with one RecyclerView. bind
 * finds the RecyclerView by ID and exposes it as recycler. Both inflate overloads end in bind, so
 * a missing RecyclerView throws instead of yielding a partly filled binding.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupDeliveryRatesBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final RecyclerView recycler;

  private PopupDeliveryRatesBinding(@NonNull CartSlideDownView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeliveryRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeliveryRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. When attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_delivery_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeliveryRatesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id always holds R.id.recycler when the block is left by break.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CartSlideDownView.
      return new PopupDeliveryRatesBinding((CartSlideDownView) rootView, recycler);
    }
    // Reports the resource name of the missing RecyclerView ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
