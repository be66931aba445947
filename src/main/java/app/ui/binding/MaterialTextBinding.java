/*
 * Binds a layout whose root is itself a MaterialTextView, so rootView and text refer to the same
 * object and no child lookups happen. Both inflate overloads create material_text and pass it to
 * bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class MaterialTextBinding implements ViewBinding {
   private final MaterialTextView rootView;
   public final MaterialTextView text;

   private MaterialTextBinding(MaterialTextView rootView, MaterialTextView text) {
      this.rootView = rootView;
      this.text = text;
   }

   public static MaterialTextBinding bind(View view) {
      // A null view is rejected with a NullPointerException carrying "rootView". A root that is
      // not a MaterialTextView throws ClassCastException at the cast.
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         MaterialTextView textView = (MaterialTextView)view;
         return new MaterialTextBinding(textView, textView);
      }
   }

   public static MaterialTextBinding inflate(LayoutInflater inflater) {
      // With a null parent and no attaching, the inflated view gets no layout params from a
      // parent.
      return inflate(inflater, null, false);
   }

   public static MaterialTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView below throws
      // NullPointerException.
      View root = inflater.inflate(R.layout.material_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public MaterialTextView getRoot() {
      return this.rootView;
   }
}
