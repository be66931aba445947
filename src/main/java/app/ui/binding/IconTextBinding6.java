/*
 * Binds a ConstraintLayout-rooted layout to two ImageViews and a MaterialTextView under the
 * cart_notification_* IDs. bind checks them in the order close, icon, text. It either returns a
 * binding holding all three or throws naming the first absent ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class IconTextBinding6 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * firstImage is the view under cart_notification_close_iv, and secondImage is the one under
     * cart_notification_iv.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final MaterialTextView title;

    private IconTextBinding6(ConstraintLayout root, ImageView firstImage,
        ImageView secondImage, MaterialTextView title) {
      this.root = root;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
      return root;
    }

    public static IconTextBinding6 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.cart_notification_close_iv;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage == null) {
          break missingId;
        }

        id = R.id.cart_notification_iv;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
        if (secondImage == null) {
          break missingId;
        }

        id = R.id.cart_notification_text_tv;
        MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The cast assumes rootView is the layout's ConstraintLayout root. A different root type
        // fails here with ClassCastException after all three lookups pass.
        return new IconTextBinding6((ConstraintLayout) rootView, firstImage, secondImage, title);
      }
      // Only a break reaches this line, so id holds the ID whose lookup returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
