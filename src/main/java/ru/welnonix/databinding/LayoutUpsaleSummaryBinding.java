/*
 * Gives typed access to an upsale summary layout: a LinearLayout root holding a calculator
 * container, a count text and a plus button. inflate creates the tree and passes its root to bind.
 * bind resolves the three children by id one after another and builds the binding only if every
 * one exists; otherwise it throws naming the missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class LayoutUpsaleSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calculatorContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView plusButton;

  private LayoutUpsaleSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout calculatorContainer, @NonNull TextView countText, @NonNull ImageView plusButton) {
    this.rootView = rootView;
    this.calculatorContainer = calculatorContainer;
    this.countText = countText;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpsaleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpsaleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_upsale_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpsaleSummaryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report which id was missing. For example,
    // a layout lacking count_text fails with that name even though calculator_container was found.
    int id;
    missingId: {
      id = R.id.calculator_container;
      LinearLayout calculatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculatorContainer == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new LayoutUpsaleSummaryBinding((LinearLayout) rootView, calculatorContainer, countText, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
