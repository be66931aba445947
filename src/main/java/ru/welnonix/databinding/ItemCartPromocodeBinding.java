/*
 * Binds the item_cart_promocode layout: a FrameLayout root wrapping a ConstraintLayout content
 * container, a title text and an error text. Both inflate overloads end in bind, which finds the
 * three children in order and throws, naming the id, when one is absent. Callers work with the
 * typed fields and attach the root through getRoot or through the attachToParent flag.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCartPromocodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemPromocodeContentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView itemPromocodeErrorTextTv;

  private ItemCartPromocodeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout itemPromocodeContentContainer, @NonNull TextView titleText, @NonNull TextView itemPromocodeErrorTextTv) {
    this.rootView = rootView;
    this.itemPromocodeContentContainer = itemPromocodeContentContainer;
    this.titleText = titleText;
    this.itemPromocodeErrorTextTv = itemPromocodeErrorTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are taken from the parent, while attaching is done separately and only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartPromocodeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so the error path can name whichever child was
    // missing first.
    missingId: {
      id = R.id.item_promocode_content_container;
      ConstraintLayout itemPromocodeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPromocodeContentContainer == null) {
        break missingId;
      }

      // title_text is looked up only under this root, so another layout that uses the same id name
      // does not interfere with this lookup.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_promocode_error_text_tv;
      TextView itemPromocodeErrorTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPromocodeErrorTextTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, after all three
      // children have been found.
      return new ItemCartPromocodeBinding((FrameLayout) rootView, itemPromocodeContentContainer, titleText, itemPromocodeErrorTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
