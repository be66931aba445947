/*
 * Binds a FrameLayout root holding two SquareToggleButtons, two plain Views and an
 * AutoResizeTextView, all under checkout_counter IDs. inflate builds R.layout.square_toggle,
 * attaches it to parent only when asked, and passes the new root to bind. bind casts the root
 * first, then runs five lookups in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.SquareToggleButton;
import ru.welnonix.common.ui.custom_view.text.AutoResizeTextView;

public final class SquareToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind stores the single cast root in both fields.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Holds the SquareToggleButton under R.id.checkout_counter_minus.
   */
  @NonNull
  public final SquareToggleButton toggle;

  /**
   * A plain View under R.id.checkout_counter_minus_btn, so any view class satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the SquareToggleButton under R.id.checkout_counter_plus.
   */
  @NonNull
  public final SquareToggleButton toggle1;

  /**
   * A plain View under R.id.checkout_counter_plus_btn, paired by ID with toggle1.
   */
  @NonNull
  public final View divider1;

  /**
   * Holds the AutoResizeTextView under R.id.checkout_counter_text, the last ID checked.
   */
  @NonNull
  public final AutoResizeTextView labelView;

  private SquareToggleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull SquareToggleButton toggle, @NonNull View divider,
      @NonNull SquareToggleButton toggle1, @NonNull View divider1,
      @NonNull AutoResizeTextView labelView) {
    this.rootView = rootView;
    this.container = container;
    this.toggle = toggle;
    this.divider = divider;
    this.toggle1 = toggle1;
    this.divider1 = divider1;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareToggleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a FrameLayout throws ClassCastException
    // before a missing child could be reported.
    FrameLayout container = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.checkout_counter_minus;
      SquareToggleButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.checkout_counter_minus_btn;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.checkout_counter_plus;
      SquareToggleButton toggle1 = ViewBindings.findChildViewById(rootView, id);
      if (toggle1 == null) {
        break missingId;
      }

      id = R.id.checkout_counter_plus_btn;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.checkout_counter_text;
      AutoResizeTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new SquareToggleBinding((FrameLayout) rootView, container, toggle, divider,
          toggle1, divider1, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SquareToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is only used for layout parameters, so a null parent still
    // inflates here.
    View root = inflater.inflate(R.layout.square_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated view, not parent, so the lookups search the new FrameLayout
    // whether or not it was attached.
    return bind(root);
  }
}
