/*
 * Wraps the item_payment_method layout. inflate builds a ConstraintLayout tree and passes its root
 * to bind, which fetches an icon, three text views, an action image and a ConstraintLayout Group
 * by id in field order. The Group is looked up like the other children and stored alongside them.
 * The first id that bind cannot find ends it with a NullPointerException naming that id, so every
 * field of a returned instance is non-null.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPaymentMethodIconIv;

  @NonNull
  public final TextView itemPaymentMethodTitleTv;

  @NonNull
  public final TextView itemPaymentMethodTitlePostfixTv;

  @NonNull
  public final TextView itemPaymentMethodSubtitleTv;

  /**
   * Typed as ImageView, so the view carrying this id must be an ImageView or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView itemPaymentMethodActionBtn;

  /**
   * A ConstraintLayout Group, a helper view stored like the others; it is found by id the same
   * way.
   */
  @NonNull
  public final Group itemPaymentMethodShimmerGroup;

  /**
   * Private, so the only way to get an instance is through bind after all six lookups have
   * returned views.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemPaymentMethodIconIv, @NonNull TextView itemPaymentMethodTitleTv, @NonNull TextView itemPaymentMethodTitlePostfixTv, @NonNull TextView itemPaymentMethodSubtitleTv, @NonNull ImageView itemPaymentMethodActionBtn, @NonNull Group itemPaymentMethodShimmerGroup) {
    this.rootView = rootView;
    this.itemPaymentMethodIconIv = itemPaymentMethodIconIv;
    this.itemPaymentMethodTitleTv = itemPaymentMethodTitleTv;
    this.itemPaymentMethodTitlePostfixTv = itemPaymentMethodTitlePostfixTv;
    this.itemPaymentMethodSubtitleTv = itemPaymentMethodSubtitleTv;
    this.itemPaymentMethodActionBtn = itemPaymentMethodActionBtn;
    this.itemPaymentMethodShimmerGroup = itemPaymentMethodShimmerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is appended after parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out to the error path, and reaching the return means
    // all six views were found.
    missingId: {
      // Lookups follow field order, so when several views are missing the message names the
      // earliest, starting with item_payment_method_icon_iv.
      id = R.id.item_payment_method_icon_iv;
      ImageView itemPaymentMethodIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodIconIv == null) {
        break missingId;
      }

      id = R.id.item_payment_method_title_tv;
      TextView itemPaymentMethodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodTitleTv == null) {
        break missingId;
      }

      id = R.id.item_payment_method_title_postfix_tv;
      TextView itemPaymentMethodTitlePostfixTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodTitlePostfixTv == null) {
        break missingId;
      }

      id = R.id.item_payment_method_subtitle_tv;
      TextView itemPaymentMethodSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_payment_method_action_btn;
      ImageView itemPaymentMethodActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodActionBtn == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the five views before it were all found.
      id = R.id.item_payment_method_shimmer_group;
      Group itemPaymentMethodShimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodShimmerGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, itemPaymentMethodIconIv, itemPaymentMethodTitleTv, itemPaymentMethodTitlePostfixTv, itemPaymentMethodSubtitleTv, itemPaymentMethodActionBtn, itemPaymentMethodShimmerGroup);
    }
    // Turns the int id into its full resource name, so a failed action button lookup reports an
    // entry of item_payment_method_action_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
