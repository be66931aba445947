/*
 * Binds the popup_search_sbp_bank layout to a holder for a container, title, search input, list
 * and pay button under a CartSlideDownView root. Each inflate overload passes the new tree to
 * bind, which finds six children in order and builds the holder only when all are present. The
 * first missing child stops binding with a NullPointerException naming its resource id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.welnonix.R;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupSearchSbpBankBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * The TextInputLayout and the TextInputEditText are stored as two fields. Each is looked up from
   * the root by its own id, not through the other.
   */
  @NonNull
  public final TextInputLayout searchSbpBankTil;

  @NonNull
  public final TextInputEditText searchSbpBankEt;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MaterialButton searchSbpBankPayBtn;

  private PopupSearchSbpBankBinding(@NonNull CartSlideDownView rootView, @NonNull ConstraintLayout container, @NonNull TextView titleText, @NonNull TextInputLayout searchSbpBankTil, @NonNull TextInputEditText searchSbpBankEt, @NonNull RecyclerView itemsList, @NonNull MaterialButton searchSbpBankPayBtn) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.searchSbpBankTil = searchSbpBankTil;
    this.searchSbpBankEt = searchSbpBankEt;
    this.itemsList = itemsList;
    this.searchSbpBankPayBtn = searchSbpBankPayBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchSbpBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchSbpBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Attaching happens only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_search_sbp_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchSbpBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is looked up first, so a layout missing every child reports R.id.container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_sbp_bank_til;
      TextInputLayout searchSbpBankTil = ViewBindings.findChildViewById(rootView, id);
      if (searchSbpBankTil == null) {
        break missingId;
      }

      // The edit text is searched from the root, so it only has to carry search_sbp_bank_et
      // somewhere under the root. This lookup does not require it to sit inside the
      // TextInputLayout.
      id = R.id.search_sbp_bank_et;
      TextInputEditText searchSbpBankEt = ViewBindings.findChildViewById(rootView, id);
      if (searchSbpBankEt == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.search_sbp_bank_pay_btn;
      MaterialButton searchSbpBankPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchSbpBankPayBtn == null) {
        break missingId;
      }

      // Every field has passed its null check here, but the root cast to CartSlideDownView can
      // still throw ClassCastException.
      return new PopupSearchSbpBankBinding((CartSlideDownView) rootView, container, titleText, searchSbpBankTil, searchSbpBankEt, itemsList, searchSbpBankPayBtn);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
