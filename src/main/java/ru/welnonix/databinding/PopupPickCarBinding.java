/*
 * Binds the popup_pick_car layout to a holder of eleven named children under a CartSlideDownView
 * root. Both inflate overloads end in bind, which looks the children up one at a time in a fixed
 * order. It stops at the first absent child and throws a NullPointerException that names its
 * resource id. The holder is built only when every lookup succeeds, so callers can use each public
 * field without null checks.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupPickCarBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class the layout places under this id. The
   * same holds for the on-foot view below.
   */
  @NonNull
  public final View pickCarTypeOnCarView;

  @NonNull
  public final View pickCarTypeOnFootView;

  @NonNull
  public final TextView pickCarSavedCarsTitleTv;

  @NonNull
  public final RecyclerView pickCarSavedCarsRv;

  @NonNull
  public final LinearLayout pickCarModelContainer;

  @NonNull
  public final Spinner pickCarBrandNameSpinner;

  @NonNull
  public final Spinner pickCarColorSpinner;

  @NonNull
  public final EditText pickCarRegistrationNumberEt;

  @NonNull
  public final EditText pickCarRegionCodeEt;

  @NonNull
  public final EditText pickCarCommentEt;

  @NonNull
  public final ButtonView pickCarSaveBtn;

  private PopupPickCarBinding(@NonNull CartSlideDownView rootView, @NonNull View pickCarTypeOnCarView, @NonNull View pickCarTypeOnFootView, @NonNull TextView pickCarSavedCarsTitleTv, @NonNull RecyclerView pickCarSavedCarsRv, @NonNull LinearLayout pickCarModelContainer, @NonNull Spinner pickCarBrandNameSpinner, @NonNull Spinner pickCarColorSpinner, @NonNull EditText pickCarRegistrationNumberEt, @NonNull EditText pickCarRegionCodeEt, @NonNull EditText pickCarCommentEt, @NonNull ButtonView pickCarSaveBtn) {
    this.rootView = rootView;
    this.pickCarTypeOnCarView = pickCarTypeOnCarView;
    this.pickCarTypeOnFootView = pickCarTypeOnFootView;
    this.pickCarSavedCarsTitleTv = pickCarSavedCarsTitleTv;
    this.pickCarSavedCarsRv = pickCarSavedCarsRv;
    this.pickCarModelContainer = pickCarModelContainer;
    this.pickCarBrandNameSpinner = pickCarBrandNameSpinner;
    this.pickCarColorSpinner = pickCarColorSpinner;
    this.pickCarRegistrationNumberEt = pickCarRegistrationNumberEt;
    this.pickCarRegionCodeEt = pickCarRegionCodeEt;
    this.pickCarCommentEt = pickCarCommentEt;
    this.pickCarSaveBtn = pickCarSaveBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPickCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPickCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. attachToRoot stays
    // false, so whether to add the root to the parent is decided below.
    View root = inflater.inflate(R.layout.popup_pick_car, parent, false);
    // A true flag with a null parent reaches parent.addView and throws a NullPointerException, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPickCarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the first missing view. For
    // example, if the color spinner is absent, the lookups for both type views, the title, the
    // list, the model container and the brand spinner have already succeeded, and id equals
    // R.id.pick_car_color_spinner.
    missingId: {
      id = R.id.pick_car_type_on_car_view;
      View pickCarTypeOnCarView = ViewBindings.findChildViewById(rootView, id);
      if (pickCarTypeOnCarView == null) {
        break missingId;
      }

      id = R.id.pick_car_type_on_foot_view;
      View pickCarTypeOnFootView = ViewBindings.findChildViewById(rootView, id);
      if (pickCarTypeOnFootView == null) {
        break missingId;
      }

      id = R.id.pick_car_saved_cars_title_tv;
      TextView pickCarSavedCarsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pickCarSavedCarsTitleTv == null) {
        break missingId;
      }

      id = R.id.pick_car_saved_cars_rv;
      RecyclerView pickCarSavedCarsRv = ViewBindings.findChildViewById(rootView, id);
      if (pickCarSavedCarsRv == null) {
        break missingId;
      }

      id = R.id.pick_car_model_container;
      LinearLayout pickCarModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickCarModelContainer == null) {
        break missingId;
      }

      id = R.id.pick_car_brand_name_spinner;
      Spinner pickCarBrandNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pickCarBrandNameSpinner == null) {
        break missingId;
      }

      id = R.id.pick_car_color_spinner;
      Spinner pickCarColorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pickCarColorSpinner == null) {
        break missingId;
      }

      id = R.id.pick_car_registration_number_et;
      EditText pickCarRegistrationNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (pickCarRegistrationNumberEt == null) {
        break missingId;
      }

      id = R.id.pick_car_region_code_et;
      EditText pickCarRegionCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (pickCarRegionCodeEt == null) {
        break missingId;
      }

      id = R.id.pick_car_comment_et;
      EditText pickCarCommentEt = ViewBindings.findChildViewById(rootView, id);
      if (pickCarCommentEt == null) {
        break missingId;
      }

      id = R.id.pick_car_save_btn;
      ButtonView pickCarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickCarSaveBtn == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root that is not a
      // CartSlideDownView throws ClassCastException here rather than the missing-view error.
      return new PopupPickCarBinding((CartSlideDownView) rootView, pickCarTypeOnCarView, pickCarTypeOnFootView, pickCarSavedCarsTitleTv, pickCarSavedCarsRv, pickCarModelContainer, pickCarBrandNameSpinner, pickCarColorSpinner, pickCarRegistrationNumberEt, pickCarRegionCodeEt, pickCarCommentEt, pickCarSaveBtn);
    }
    // getResourceName turns the numeric id into its package:type/name text, and the message
    // appends that text after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
