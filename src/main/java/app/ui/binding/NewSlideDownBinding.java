/*
 * Binds a layout rooted at a NewSlideDownView to two Buttons and a TextView found under the
 * backgroundLocation* IDs. bind checks them in the order Cancel, Ok, Rationale and throws naming
 * the first one that is absent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class NewSlideDownBinding implements ViewBinding {
    private final NewSlideDownView root;

    /**
     * firstButton is the backgroundLocationCancel view, and secondButton is the
     * backgroundLocationOk view.
     */
    public final Button firstButton;

    public final Button secondButton;

    public final TextView label;

    /**
     * Refers to the same object as root; both are set from the one rootView.
     */
    public final NewSlideDownView slideDownView;

    private NewSlideDownBinding(NewSlideDownView root, Button firstButton,
        Button secondButton, TextView label, NewSlideDownView slideDownView) {
      this.root = root;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.label = label;
      this.slideDownView = slideDownView;
    }

    @Override
    public NewSlideDownView getRoot() {
      return root;
    }

    public static NewSlideDownBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.backgroundLocationCancel;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
          break missingId;
        }

        id = R.id.backgroundLocationOk;
        Button secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
          break missingId;
        }

        id = R.id.backgroundLocationRationale;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }

        // The root is cast, not looked up, so it has no ID check. A rootView that is not a
        // NewSlideDownView fails here with ClassCastException.
        NewSlideDownView slideDownView = (NewSlideDownView) rootView;

        return new NewSlideDownBinding((NewSlideDownView) rootView, firstButton, secondButton,
            label, slideDownView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
