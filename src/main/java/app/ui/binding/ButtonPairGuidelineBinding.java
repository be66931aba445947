/*
 * Binds a layout whose ConstraintLayout root holds two buttons, a title text, a guideline and two
 * divider views, and gives a typed field for each. The static bind looks every child up by id in a
 * fixed order. The private constructor only stores the results, so bind is the only way to get an
 * instance. A missing child stops binding with an exception that names that child's resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private ButtonPairGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView titleText,
      @NonNull Guideline guideline, @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.guideline = guideline;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the six children beneath rootView. The first null result breaks out of the labeled
   * block with id still holding the id that failed, so when several children are absent only the
   * earliest in this order is reported.
   */
  @NonNull
  public static ButtonPairGuidelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pair_first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.pair_second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.pair_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pair_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pair_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.pair_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, after all the lookups have succeeded.
      return new ButtonPairGuidelineBinding((ConstraintLayout) rootView, firstButton, secondButton,
          titleText, guideline, firstDivider, secondDivider);
    }
    // Example: if pair_second_button is absent, id holds that id and the message ends with its
    // full resource name, of the form package:id/pair_second_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
