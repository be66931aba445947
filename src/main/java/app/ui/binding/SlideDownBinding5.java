/*
 * Binds a slide-down panel whose root is a NewSlideDownView, holding a button, a countdown text, a
 * message text and an included footer. bind finds each child by id and wraps the included view in
 * its own FooterBinding. It throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

import ru.welnonix.R;

public final class SlideDownBinding5 implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final Button buttonView;

  @NonNull
  public final TextView countDownTextView;

  /**
   * A nested binding rather than a view; its own fields give access to the children of the
   * included layout.
   */
  @NonNull
  public final FooterBinding include;

  @NonNull
  public final TextView messageTextView;

  private SlideDownBinding5(@NonNull final NewSlideDownView rootView,
      @NonNull final Button buttonView, @NonNull final TextView countDownTextView,
      @NonNull final TextView messageTextView, @NonNull final FooterBinding include) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.countDownTextView = countDownTextView;
    this.include = include;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownBinding5 bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.buttonView;
      final Button buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.countDownTextView;
      final TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      // messageTextView comes from the id slideDownMessageTextView, not from an id of the same
      // name.
      id = R.id.slideDownMessageTextView;
      final TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.include;
      final View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception thrown by FooterBinding.bind propagates directly and does not go through the
      // missingId handling here.
      final FooterBinding binding_include = FooterBinding.bind(include);

      return new SlideDownBinding5((NewSlideDownView) rootView, buttonView, countDownTextView,
          messageTextView, binding_include);
    }
    // id names the failing lookup, such as R.id.include when the footer is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
