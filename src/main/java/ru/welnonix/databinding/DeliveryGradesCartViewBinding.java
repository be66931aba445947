/*
 * Binds the delivery_grades_cart_view layout into an existing parent: the layout is inflated
 * straight into parent, and parent itself becomes the binding root. bind then finds a LinearLayout
 * and three Guidelines among the parent's descendants and builds the binding. Unlike the other
 * bindings, there is no overload without a parent and no attach flag, because the inflated content
 * always goes into the parent passed in.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DeliveryGradesCartViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * rootView is typed as plain View, since it is whatever parent the caller supplied rather than a
   * view created from this layout.
   */
  private DeliveryGradesCartViewBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout, @NonNull Guideline startGuideline, @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryGradesCartViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check throws a NullPointerException
    // with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no flag attaches the result to parent. That is why the
    // next step binds parent, not the value returned by inflate.
    inflater.inflate(R.layout.delivery_grades_cart_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DeliveryGradesCartViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search below parent in order: contentLayout, then each Guideline. The first miss
    // is reported; for example, a parent lacking centerGuideline fails with that name even though
    // contentLayout and startGuideline were found.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      return new DeliveryGradesCartViewBinding(rootView, contentLayout, startGuideline, centerGuideline, endGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
