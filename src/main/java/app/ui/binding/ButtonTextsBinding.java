/*
 * Binds a slide-down panel rooted at a NewSlideDownView to typed references for one button, two
 * text views and the binding of an included layout, so callers can reach these children without
 * their own lookups. The static bind method looks up the children by id in a fixed order and hands
 * the included view to FooterBinding.bind. Only after that does it cast the root and build the
 * instance. A missing child ends in a NullPointerException that names its resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class ButtonTextsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Binding for the view found under slide_down_arrow_include, built by FooterBinding.bind rather
   * than kept as a plain view.
   */
  @NonNull
  public final FooterBinding panelBinding;

  private ButtonTextsBinding(@NonNull NewSlideDownView rootView, @NonNull Button button,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull FooterBinding panelBinding) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panelBinding = panelBinding;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id still holds the id that
    // failed. For example, if the button is found but no_bank_error_subtitle_tv is not, the
    // message names that id and the later lookups never run.
    missingId: {
      id = R.id.change_payment_method_btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.no_bank_error_subtitle_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.no_bank_error_title_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.slide_down_arrow_include;
      View panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      // Runs only after the include view itself was found, so any failure here comes from
      // FooterBinding.bind and not from this block.
      FooterBinding binding_panelBinding = FooterBinding.bind(panelBinding);

      // The cast follows every lookup, so a root of another type throws ClassCastException only
      // when all children are present.
      return new ButtonTextsBinding((NewSlideDownView) rootView, button, titleText, subtitleText,
          binding_panelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
