/*
 * Inflates or binds the activity_specify_payment_method layout and exposes its ConstraintLayout
 * root plus seven required child views, among them a RecyclerView, a ProgressBar and a pay button
 * inside its own container. inflate hands the new root to bind, which looks each child up by ID in
 * a fixed order and builds the binding only when all seven are present. Each exposed field is
 * final and set once in the private constructor, so the references stay tied to the one view tree
 * they were found in.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySpecifyPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout specifyPaymentMethodToolbarContainer;

  @NonNull
  public final ImageView specifyPaymentMethodBackBtn;

  @NonNull
  public final TextView specifyPaymentMethodEditBtn;

  @NonNull
  public final RecyclerView specifyPaymentMethodRv;

  @NonNull
  public final ProgressBar specifyPaymentMethodProgressView;

  @NonNull
  public final FrameLayout specifyPaymentMethodPayBtnContainer;

  @NonNull
  public final MaterialButton specifyPaymentMethodPayBtn;

  private ActivitySpecifyPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout specifyPaymentMethodToolbarContainer, @NonNull ImageView specifyPaymentMethodBackBtn, @NonNull TextView specifyPaymentMethodEditBtn, @NonNull RecyclerView specifyPaymentMethodRv, @NonNull ProgressBar specifyPaymentMethodProgressView, @NonNull FrameLayout specifyPaymentMethodPayBtnContainer, @NonNull MaterialButton specifyPaymentMethodPayBtn) {
    this.rootView = rootView;
    this.specifyPaymentMethodToolbarContainer = specifyPaymentMethodToolbarContainer;
    this.specifyPaymentMethodBackBtn = specifyPaymentMethodBackBtn;
    this.specifyPaymentMethodEditBtn = specifyPaymentMethodEditBtn;
    this.specifyPaymentMethodRv = specifyPaymentMethodRv;
    this.specifyPaymentMethodProgressView = specifyPaymentMethodProgressView;
    this.specifyPaymentMethodPayBtnContainer = specifyPaymentMethodPayBtnContainer;
    this.specifyPaymentMethodPayBtn = specifyPaymentMethodPayBtn;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecifyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against; use the
    // three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecifyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root's layout params match it, and attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_specify_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecifyPaymentMethodBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, it still holds
    // the ID that was not found.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the throw; the
    // return inside it is the only path that yields a binding.
    missingId: {
      id = R.id.specify_payment_method_toolbar_container;
      // Lookups run in the order of the constructor's parameters, so the first absent view is the
      // one reported; e.g. if the toolbar container exists but the back button does not, id stays
      // R.id.specify_payment_method_back_btn and the later views are never searched.
      ConstraintLayout specifyPaymentMethodToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodToolbarContainer == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_back_btn;
      ImageView specifyPaymentMethodBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodBackBtn == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_edit_btn;
      TextView specifyPaymentMethodEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodEditBtn == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_rv;
      RecyclerView specifyPaymentMethodRv = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodRv == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_progress_view;
      ProgressBar specifyPaymentMethodProgressView = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodProgressView == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_pay_btn_container;
      FrameLayout specifyPaymentMethodPayBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodPayBtnContainer == null) {
        break missingId;
      }

      id = R.id.specify_payment_method_pay_btn;
      MaterialButton specifyPaymentMethodPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (specifyPaymentMethodPayBtn == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root that isn't a
      // ConstraintLayout then throws ClassCastException.
      return new ActivitySpecifyPaymentMethodBinding((ConstraintLayout) rootView, specifyPaymentMethodToolbarContainer, specifyPaymentMethodBackBtn, specifyPaymentMethodEditBtn, specifyPaymentMethodRv, specifyPaymentMethodProgressView, specifyPaymentMethodPayBtnContainer, specifyPaymentMethodPayBtn);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so the message
    // names the missing view, e.g. one ending in id/specify_payment_method_pay_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here rather than yielding a partial binding, since every field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
