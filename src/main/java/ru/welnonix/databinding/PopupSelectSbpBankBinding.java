/*
 * Binds the popup_select_sbp_bank layout to a holder for a container, title, subtitle text view,
 * list and pay button under a CartSlideDownView root. inflate passes the tree to bind, which
 * requires all five children and builds the holder only when each lookup returns a view. The first
 * absent child ends binding with a NullPointerException whose message carries that child's
 * resource name.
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
import ru.welnonix.R;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupSelectSbpBankBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  /**
   * bind requires this subtitle to be in the layout, but nothing in this class changes its text or
   * visibility.
   */
  @NonNull
  public final TextView selectSbpBankNoInstalledBankAppsFoundSubtitleTv;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton selectSbpBankPayBtn;

  private PopupSelectSbpBankBinding(@NonNull CartSlideDownView rootView, @NonNull ConstraintLayout layout, @NonNull TextView titleText, @NonNull TextView selectSbpBankNoInstalledBankAppsFoundSubtitleTv, @NonNull RecyclerView itemList, @NonNull MaterialButton selectSbpBankPayBtn) {
    this.rootView = rootView;
    this.layout = layout;
    this.titleText = titleText;
    this.selectSbpBankNoInstalledBankAppsFoundSubtitleTv = selectSbpBankNoInstalledBankAppsFoundSubtitleTv;
    this.itemList = itemList;
    this.selectSbpBankPayBtn = selectSbpBankPayBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectSbpBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectSbpBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params. Attaching is done by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_select_sbp_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectSbpBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookup order follows the fields. So if the layout and title exist but this subtitle does
      // not, the error names select_sbp_bank_no_installed_bank_apps_found_subtitle_tv.
      id = R.id.select_sbp_bank_no_installed_bank_apps_found_subtitle_tv;
      TextView selectSbpBankNoInstalledBankAppsFoundSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectSbpBankNoInstalledBankAppsFoundSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.select_sbp_bank_pay_btn;
      MaterialButton selectSbpBankPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSbpBankPayBtn == null) {
        break missingId;
      }

      // All five children were found, but the cast throws ClassCastException if the root view is
      // not a CartSlideDownView.
      return new PopupSelectSbpBankBinding((CartSlideDownView) rootView, layout, titleText, selectSbpBankNoInstalledBankAppsFoundSubtitleTv, itemList, selectSbpBankPayBtn);
    }
    // getResourceName turns the failed id into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
