/*
 * Wraps an inflated layout whose root is a FrameLayout, giving typed access to two ImageViews and
 * one MaterialTextView. bind looks each one up in order and throws a NullPointerException naming
 * the first id it cannot find; otherwise it casts the root and builds the instance through the
 * private constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextFrameBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * Holds the view under R.id.alert_success_close_btn, while rightIcon holds
    * R.id.alert_success_icon; rely on the ids in bind, not the field names.
    */
   @NonNull
   public final ImageView leftIcon;

   @NonNull
   public final ImageView rightIcon;

   @NonNull
   public final MaterialTextView messageText;

   private ImageTextFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon,
       @NonNull ImageView rightIcon, @NonNull MaterialTextView messageText) {
     this.rootView = rootView;
     this.leftIcon = leftIcon;
     this.rightIcon = rightIcon;
     this.messageText = messageText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ImageTextFrameBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       id = R.id.alert_success_close_btn;
       ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
       if (leftIcon == null) {
         break missingId;
       }

       id = R.id.alert_success_icon;
       ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
       if (rightIcon == null) {
         break missingId;
       }

       id = R.id.alert_success_message_title_tv;
       MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // The FrameLayout cast happens only after all three lookups succeed, so a root of another
       // type fails here with ClassCastException.
       return new ImageTextFrameBinding((FrameLayout) rootView, leftIcon, rightIcon, messageText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
