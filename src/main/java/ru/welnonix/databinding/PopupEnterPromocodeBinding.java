/*
 * Binds the popup_enter_promocode layout, whose root is a CartSlideDownView. bind finds a
 * PromocodeInputField and a ButtonView by ID. It wraps the included promo section in a
 * LayoutCancelPromocodeSectionBinding. Both inflate overloads end in bind, and the instance is
 * built only after all three lookups and the nested bind succeed.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.button.promocode.PromocodeInputField;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupEnterPromocodeBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final PromocodeInputField promocodeField;

  /**
   * A nested binding, so the included section's own views are reached through its fields rather
   * than looked up again here.
   */
  @NonNull
  public final LayoutCancelPromocodeSectionBinding promoSection;

  @NonNull
  public final ButtonView applyBtn;

  private PopupEnterPromocodeBinding(@NonNull CartSlideDownView rootView, @NonNull PromocodeInputField promocodeField, @NonNull LayoutCancelPromocodeSectionBinding promoSection, @NonNull ButtonView applyBtn) {
    this.rootView = rootView;
    this.promocodeField = promocodeField;
    this.promoSection = promoSection;
    this.applyBtn = applyBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEnterPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEnterPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does it on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_enter_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEnterPromocodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order field, section, button, and id holds the one being searched, so a
    // break reports the first missing view.
    missingId: {
      id = R.id.promocode_field;
      PromocodeInputField promocodeField = ViewBindings.findChildViewById(rootView, id);
      if (promocodeField == null) {
        break missingId;
      }

      id = R.id.promo_section;
      // Found as a plain View because only the nested binding knows the section's inner types.
      View promoSection = ViewBindings.findChildViewById(rootView, id);
      if (promoSection == null) {
        break missingId;
      }
      // The nested bind performs its own ID checks and can throw its own missing-view exception
      // before the apply button is searched.
      LayoutCancelPromocodeSectionBinding binding_promoSection = LayoutCancelPromocodeSectionBinding.bind(promoSection);

      id = R.id.apply_btn;
      ButtonView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CartSlideDownView.
      return new PopupEnterPromocodeBinding((CartSlideDownView) rootView, promocodeField, binding_promoSection, applyBtn);
    }
    // Reports the resource name of whichever of the three IDs was found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
