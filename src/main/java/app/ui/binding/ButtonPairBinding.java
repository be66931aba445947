/*
 * Binds a layout whose root is a FrameLayout to its two required children: an ImageButton under
 * R.id.btn_close and a ButtonView under R.id.btn_update. bind looks up each one and fails fast
 * with the resource name of the first missing ID. Otherwise it returns a binding whose getRoot
 * hands back the same root view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;

public final class ButtonPairBinding implements ViewBinding {
    private final FrameLayout root;

    public final ImageButton imageButton;
    public final ButtonView actionButton;

    private ButtonPairBinding(FrameLayout root,
        ImageButton imageButton, ButtonView actionButton) {
      this.root = root;
      this.imageButton = imageButton;
      this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
      return root;
    }

    public static ButtonPairBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      // The labeled block's only normal exit is the return. Each break lands on the error path
      // with id still holding the ID whose lookup failed.
      missingId: {
        id = R.id.btn_close;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton == null) {
          break missingId;
        }

        id = R.id.btn_update;
        ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        return new ButtonPairBinding((FrameLayout) rootView, imageButton, actionButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
