package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * An included section of a form, such as the Yandex ID sign-in button; callers show, hide and
 * click its root.
 */
public final class FormSectionBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   private FormSectionBinding(@NonNull FrameLayout rootView) {
     this.rootView = rootView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FormSectionBinding bind(@NonNull View rootView) {
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }
     return new FormSectionBinding((FrameLayout) rootView);
   }
}
