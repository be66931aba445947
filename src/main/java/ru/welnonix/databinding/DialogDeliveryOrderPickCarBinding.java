/*
 * Binds the dialog_delivery_order_pick_car layout to typed references. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up seventeen required child views
 * by id and passes them, with the root, to the private constructor. Callers then reach the widgets
 * through the public final fields and the FrameLayout root through getRoot. The binding keeps no
 * other state. If a lookup fails, construction stops with an exception that names the first absent
 * id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Each instance is tied to the one view tree it was bound from, because every field is final. A
 * freshly inflated tree needs a new bind call rather than reuse of an old binding.
 */
public final class DialogDeliveryOrderPickCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind rejects a tree that lacks this view. So once an instance exists, this field and every
   * other public field refer to real views in the bound tree.
   */
  @NonNull
  public final NewSlideDownView parkedArSlideDownView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CheckableFrameLayout optionFirst;

  @NonNull
  public final CheckableFrameLayout optionSecond;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatSpinner spinnerFirst;

  @NonNull
  public final AppCompatSpinner parkedCarModelSpinner;

  @NonNull
  public final ConstraintLayout parkedCarNumberContainerCl;

  @NonNull
  public final EditText parkedCarNumberEt;

  @NonNull
  public final EditText parkedCarRegionCodeEt;

  @NonNull
  public final EditText parkedCarCommentEt;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout containerSecond;

  /**
   * Private, so instances come only from bind after all lookups have returned non-null. It only
   * stores the references it is given.
   */
  private DialogDeliveryOrderPickCarBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView parkedArSlideDownView, @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull CheckableFrameLayout optionFirst, @NonNull CheckableFrameLayout optionSecond, @NonNull RecyclerView list, @NonNull AppCompatSpinner spinnerFirst, @NonNull AppCompatSpinner parkedCarModelSpinner, @NonNull ConstraintLayout parkedCarNumberContainerCl, @NonNull EditText parkedCarNumberEt, @NonNull EditText parkedCarRegionCodeEt, @NonNull EditText parkedCarCommentEt, @NonNull MaterialButton submitButton, @NonNull ImageView icon, @NonNull TextView messageText, @NonNull FrameLayout frame, @NonNull FrameLayout containerSecond) {
    this.rootView = rootView;
    this.parkedArSlideDownView = parkedArSlideDownView;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.list = list;
    this.spinnerFirst = spinnerFirst;
    this.parkedCarModelSpinner = parkedCarModelSpinner;
    this.parkedCarNumberContainerCl = parkedCarNumberContainerCl;
    this.parkedCarNumberEt = parkedCarNumberEt;
    this.parkedCarRegionCodeEt = parkedCarRegionCodeEt;
    this.parkedCarCommentEt = parkedCarCommentEt;
    this.submitButton = submitButton;
    this.icon = icon;
    this.messageText = messageText;
    this.frame = frame;
    this.containerSecond = containerSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryOrderPickCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root therefore gets no layout params from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryOrderPickCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // stays false here and is done below with addView, so bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.dialog_delivery_order_pick_car, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryOrderPickCarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, and that is the id the error message reports.
    int id;
    // The first null lookup breaks out of this labelled block and skips the constructor. Reaching
    // the return inside means all seventeen views were found.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first is
      // reported. For example, with both hint_text and icon missing, the message names hint_text.
      id = R.id.parked_ar_slide_down_view;
      // findChildViewById searches the views beneath rootView, not rootView itself, so the root
      // view cannot satisfy any of these ids.
      NewSlideDownView parkedArSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (parkedArSlideDownView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.option_first;
      CheckableFrameLayout optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = R.id.option_second;
      CheckableFrameLayout optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spinner_first;
      AppCompatSpinner spinnerFirst = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFirst == null) {
        break missingId;
      }

      id = R.id.parked_car_model_spinner;
      AppCompatSpinner parkedCarModelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (parkedCarModelSpinner == null) {
        break missingId;
      }

      id = R.id.parked_car_number_container_cl;
      ConstraintLayout parkedCarNumberContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (parkedCarNumberContainerCl == null) {
        break missingId;
      }

      id = R.id.parked_car_number_et;
      EditText parkedCarNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (parkedCarNumberEt == null) {
        break missingId;
      }

      id = R.id.parked_car_region_code_et;
      EditText parkedCarRegionCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (parkedCarRegionCodeEt == null) {
        break missingId;
      }

      id = R.id.parked_car_comment_et;
      EditText parkedCarCommentEt = ViewBindings.findChildViewById(rootView, id);
      if (parkedCarCommentEt == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.container_second;
      FrameLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A layout whose root is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-id error.
      return new DialogDeliveryOrderPickCarBinding((FrameLayout) rootView, parkedArSlideDownView, subtitleText, hintText, optionFirst, optionSecond, list, spinnerFirst, parkedCarModelSpinner, parkedCarNumberContainerCl, parkedCarNumberEt, parkedCarRegionCodeEt, parkedCarCommentEt, submitButton, icon, messageText, frame, containerSecond);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:id/submit_button, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException when bind runs, so callers
    // need no throws clause and see it as a crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
