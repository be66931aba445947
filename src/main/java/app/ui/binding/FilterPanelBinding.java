/*
 * Binds a ConstraintLayout root holding ten RestaurantFilterButton views, apply and reset buttons,
 * a scroll view, a title and an icon. The static bind method finds each of the fifteen views by id
 * in a fixed order and stops at the first absent one, throwing a NullPointerException that names
 * it. When all are present it builds the binding through the private constructor. The fields are
 * final and public, so callers read the views directly without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.restaurants.filter.RestaurantFilterButton;

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * The ten filter buttons are separate fields numbered 1 to 10, each tied to the id with the same
   * number, for example filterButton10 to filter_button_10.
   */
  @NonNull
  public final RestaurantFilterButton filterButton1;

  @NonNull
  public final RestaurantFilterButton filterButton10;

  @NonNull
  public final RestaurantFilterButton filterButton2;

  @NonNull
  public final RestaurantFilterButton filterButton3;

  @NonNull
  public final RestaurantFilterButton filterButton4;

  @NonNull
  public final RestaurantFilterButton filterButton5;

  @NonNull
  public final RestaurantFilterButton filterButton6;

  @NonNull
  public final RestaurantFilterButton filterButton7;

  @NonNull
  public final RestaurantFilterButton filterButton8;

  @NonNull
  public final RestaurantFilterButton filterButton9;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the field order, with filterButton10 right after filterButton1 and icon
   * before scrollView; the call in bind must keep this exact order, because the ten filter buttons
   * share one type and a swap among them would still compile.
   */
  private FilterPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyButton,
      @NonNull RestaurantFilterButton filterButton1,
      @NonNull RestaurantFilterButton filterButton10, @NonNull RestaurantFilterButton filterButton2,
      @NonNull RestaurantFilterButton filterButton3, @NonNull RestaurantFilterButton filterButton4,
      @NonNull RestaurantFilterButton filterButton5, @NonNull RestaurantFilterButton filterButton6,
      @NonNull RestaurantFilterButton filterButton7, @NonNull RestaurantFilterButton filterButton8,
      @NonNull RestaurantFilterButton filterButton9, @NonNull ImageView icon,
      @NonNull ScrollView scrollView, @NonNull Button resetButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.filterButton1 = filterButton1;
    this.filterButton10 = filterButton10;
    this.filterButton2 = filterButton2;
    this.filterButton3 = filterButton3;
    this.filterButton4 = filterButton4;
    this.filterButton5 = filterButton5;
    this.filterButton6 = filterButton6;
    this.filterButton7 = filterButton7;
    this.filterButton8 = filterButton8;
    this.filterButton9 = filterButton9;
    this.icon = icon;
    this.scrollView = scrollView;
    this.resetButton = resetButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order differs from field order: apply_button, filter_button_1, filter_button_10,
    // reset_button, then filter_button_2 through filter_button_9, the scroll view, the title and
    // the icon. This order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.filter_button_1;
      RestaurantFilterButton filterButton1 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton1 == null) {
        break missingId;
      }

      id = R.id.filter_button_10;
      RestaurantFilterButton filterButton10 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton10 == null) {
        break missingId;
      }

      // Reset is checked before filter_button_2, so a layout missing both reports reset_button.
      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.filter_button_2;
      RestaurantFilterButton filterButton2 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton2 == null) {
        break missingId;
      }

      id = R.id.filter_button_3;
      RestaurantFilterButton filterButton3 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton3 == null) {
        break missingId;
      }

      id = R.id.filter_button_4;
      RestaurantFilterButton filterButton4 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton4 == null) {
        break missingId;
      }

      id = R.id.filter_button_5;
      RestaurantFilterButton filterButton5 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton5 == null) {
        break missingId;
      }

      id = R.id.filter_button_6;
      RestaurantFilterButton filterButton6 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton6 == null) {
        break missingId;
      }

      id = R.id.filter_button_7;
      RestaurantFilterButton filterButton7 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton7 == null) {
        break missingId;
      }

      id = R.id.filter_button_8;
      RestaurantFilterButton filterButton8 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton8 == null) {
        break missingId;
      }

      id = R.id.filter_button_9;
      RestaurantFilterButton filterButton9 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton9 == null) {
        break missingId;
      }

      id = R.id.filter_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.filter_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast here, after the
      // lookups, so a missing view is reported before a root that is not a ConstraintLayout.
      return new FilterPanelBinding((ConstraintLayout) rootView, applyButton, filterButton1,
          filterButton10, filterButton2, filterButton3, filterButton4, filterButton5, filterButton6,
          filterButton7, filterButton8, filterButton9, icon, scrollView, resetButton, titleText);
    }
    // id still holds the value from the failed lookup; for example, if filter_button_5 is absent,
    // the seven earlier checks passed (apply, 1, 10, reset, 2, 3, 4) and the message carries the
    // resource name of filter_button_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
