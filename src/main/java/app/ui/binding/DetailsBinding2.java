/*
 * Binds a ConstraintLayout-rooted layout to ten required descendants: three ImageViews, a
 * FrameLayout and six TextViews. bind searches for them one at a time in a fixed order, so when
 * several are absent only the first missing one is named in the thrown NullPointerException. The
 * public fields are final and are set once by the private constructor, so a binding either holds
 * all ten views or is never created.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView icon;

    public final FrameLayout container;

    public final TextView title;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    private DetailsBinding2(ConstraintLayout root, ImageView icon, FrameLayout container,
        TextView title, ImageView leftIcon, ImageView rightIcon, TextView label1, TextView label2,
        TextView label3, TextView label4, TextView label5) {
      this.root = root;
      this.icon = icon;
      this.container = container;
      this.title = title;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
    }

    @Override
    public ConstraintLayout getRoot() {
      return root;
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches rootView's descendants. rootView
     * is then cast to ConstraintLayout, so the caller must pass the layout's root.
     */
    public static DetailsBinding2 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.card_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.card_icon_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        // title holds the view under cashback_badge_tv. The later fields label1 to label5 map in
        // order to text_badge, text_error, text_info, text_mask and text_payment.
        id = R.id.cashback_badge_tv;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // leftIcon is the icon_arrow view and rightIcon is the image_payment view.
        id = R.id.icon_arrow;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
          break missingId;
        }

        id = R.id.image_payment;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
          break missingId;
        }

        id = R.id.text_badge;
        TextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 == null) {
          break missingId;
        }

        id = R.id.text_error;
        TextView label2 = ViewBindings.findChildViewById(rootView, id);
        if (label2 == null) {
          break missingId;
        }

        id = R.id.text_info;
        TextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 == null) {
          break missingId;
        }

        id = R.id.text_mask;
        TextView label4 = ViewBindings.findChildViewById(rootView, id);
        if (label4 == null) {
          break missingId;
        }

        id = R.id.text_payment;
        TextView label5 = ViewBindings.findChildViewById(rootView, id);
        if (label5 == null) {
          break missingId;
        }

        return new DetailsBinding2((ConstraintLayout) rootView, icon, container, title, leftIcon,
            rightIcon, label1, label2, label3, label4, label5);
      }
      // Example: if card_icon and text_info are both absent, the first break fires at card_icon,
      // so id still holds R.id.card_icon and the message names that entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
