/*
 * Binds the coupons_list_header_item layout: a LinearLayout root holding two TextViews, captionTv
 * and secondText. Both inflate overloads finish in bind, which finds the two text views and hands
 * them with the cast root to the private constructor.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class CouponsListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionTv;

  @NonNull
  public final TextView secondText;

  private CouponsListHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView captionTv, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.captionTv = captionTv;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so parent only contributes layout params. The caller's flag decides
    // whether addView runs, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.coupons_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsListHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // captionTv is looked up before secondText; if both are missing, the break leaves id on
    // captionTv, so the exception names only that one.
    missingId: {
      id = R.id.captionTv;
      TextView captionTv = ViewBindings.findChildViewById(rootView, id);
      if (captionTv == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast throws ClassCastException for any other
      // root type, such as a list row inflated from a different layout.
      return new CouponsListHeaderItemBinding((LinearLayout) rootView, captionTv, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
