/*
 * Binds the delivery_grades_cart_view_v2 layout into a caller-supplied parent, which then serves
 * as the root. The layout is inflated directly into parent. bind then locates a ConstraintLayout,
 * three Guidelines and an ImageView below it and constructs the binding only when all five exist.
 * The only way in is the two-argument inflate or a direct bind on a parent that already holds this
 * content.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DeliveryGradesCartViewV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView infoIv;

  /**
   * The root is a plain View because it is the caller's parent; this class does not constrain its
   * type, unlike bindings that cast their root.
   */
  private DeliveryGradesCartViewV2Binding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout, @NonNull Guideline topGuideline, @NonNull Guideline middleGuideline, @NonNull Guideline bottomGuideline, @NonNull ImageView infoIv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.infoIv = infoIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryGradesCartViewV2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails early with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root without a flag attaches the inflated content to it. Binding parent
    // afterwards finds that content among its descendants.
    inflater.inflate(R.layout.delivery_grades_cart_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static DeliveryGradesCartViewV2Binding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in order, and a miss breaks out with id on the missing view. For
    // example, if infoIv is absent, the four earlier views resolve and the exception names infoIv.
    missingId: {
      id = R.id.contentLayout;
      // contentLayout must be a ConstraintLayout here; a view with this id of another type throws
      // ClassCastException at this assignment.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      return new DeliveryGradesCartViewV2Binding(rootView, contentLayout, topGuideline, middleGuideline, bottomGuideline, infoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
