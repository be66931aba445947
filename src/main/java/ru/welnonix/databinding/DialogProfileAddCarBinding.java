/*
 * Gives typed access to the thirteen child views of the dialog_profile_add_car layout, which is
 * rooted in a FrameLayout. They are a slide-down container, three TextViews, three Spinners, a
 * LinearLayout, two EditTexts and three Buttons. inflate builds the tree and delegates to bind,
 * which resolves each ID in declaration order and aborts on the first that is absent. Every field
 * is final and non-null once construction succeeds, so callers can read them without checks.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogProfileAddCarBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout to match the cast in bind; getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView addCarSlideDownView;

  @NonNull
  public final TextView addCarDialogTitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Spinner addCarDialogModel;

  @NonNull
  public final Spinner addCarDialogColor;

  @NonNull
  public final Spinner spinnerFirst;

  @NonNull
  public final LinearLayout addCarDialogNumberContainer;

  @NonNull
  public final EditText addCarDialogNumber;

  @NonNull
  public final EditText addCarDialogRegionCode;

  @NonNull
  public final Button addCarDialogSave;

  @NonNull
  public final Button addCarDialogDelete;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView label;

  /**
   * Takes every view already resolved. bind is the only caller and checks each lookup first, so no
   * argument reaches here null.
   */
  private DialogProfileAddCarBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView addCarSlideDownView, @NonNull TextView addCarDialogTitle, @NonNull TextView hint, @NonNull Spinner addCarDialogModel, @NonNull Spinner addCarDialogColor, @NonNull Spinner spinnerFirst, @NonNull LinearLayout addCarDialogNumberContainer, @NonNull EditText addCarDialogNumber, @NonNull EditText addCarDialogRegionCode, @NonNull Button addCarDialogSave, @NonNull Button addCarDialogDelete, @NonNull Button submitButton, @NonNull TextView label) {
    this.rootView = rootView;
    this.addCarSlideDownView = addCarSlideDownView;
    this.addCarDialogTitle = addCarDialogTitle;
    this.hint = hint;
    this.addCarDialogModel = addCarDialogModel;
    this.addCarDialogColor = addCarDialogColor;
    this.spinnerFirst = spinnerFirst;
    this.addCarDialogNumberContainer = addCarDialogNumberContainer;
    this.addCarDialogNumber = addCarDialogNumber;
    this.addCarDialogRegionCode = addCarDialogRegionCode;
    this.addCarDialogSave = addCarDialogSave;
    this.addCarDialogDelete = addCarDialogDelete;
    this.submitButton = submitButton;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_profile_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileAddCarBinding bind(@NonNull View rootView) {
    int id;
    // All thirteen lookups share one exit. Each writes its ID to id first, so breaking out leaves
    // id on the failing view. For example, if spinnerFirst is missing, the lookups for the
    // slide-down view, title, hint, model and color succeed, and the exception names
    // spinnerFirst's resource.
    missingId: {
      id = R.id.addCarSlideDownView;
      NewSlideDownView addCarSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (addCarSlideDownView == null) {
        break missingId;
      }

      id = R.id.addCarDialogTitle;
      TextView addCarDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogTitle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.addCarDialogModel;
      Spinner addCarDialogModel = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogModel == null) {
        break missingId;
      }

      id = R.id.addCarDialogColor;
      Spinner addCarDialogColor = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogColor == null) {
        break missingId;
      }

      id = R.id.spinnerFirst;
      Spinner spinnerFirst = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFirst == null) {
        break missingId;
      }

      id = R.id.addCarDialogNumberContainer;
      LinearLayout addCarDialogNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogNumberContainer == null) {
        break missingId;
      }

      id = R.id.addCarDialogNumber;
      EditText addCarDialogNumber = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogNumber == null) {
        break missingId;
      }

      id = R.id.addCarDialogRegionCode;
      EditText addCarDialogRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogRegionCode == null) {
        break missingId;
      }

      id = R.id.addCarDialogSave;
      Button addCarDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogSave == null) {
        break missingId;
      }

      id = R.id.addCarDialogDelete;
      Button addCarDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (addCarDialogDelete == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type (three Spinners, three Buttons, two EditTexts), so a swap would still compile but
      // bind the wrong views.
      return new DialogProfileAddCarBinding((FrameLayout) rootView, addCarSlideDownView, addCarDialogTitle, hint, addCarDialogModel, addCarDialogColor, spinnerFirst, addCarDialogNumberContainer, addCarDialogNumber, addCarDialogRegionCode, addCarDialogSave, addCarDialogDelete, submitButton, label);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
