/*
 * Binds a LinearLayout root holding an icon image and a MaterialTextView label. The binding comes
 * either from an existing view through bind, or through inflate, which creates image_material_text
 * and then calls bind. bind looks up icon_iv before title_tv and throws if either is absent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ImageMaterialTextBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final ImageView iconImage;
   public final MaterialTextView labelText;

   private ImageMaterialTextBinding(LinearLayout rootView, ImageView iconImage, MaterialTextView labelText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.labelText = labelText;
   }

   public static ImageMaterialTextBinding bind(View view) {
      // id is set before each lookup, so the exception names the first missing view; if both are
      // absent it names icon_iv.
      int id = R.id.icon_iv;
      ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_iv);
      if (iconImage != null) {
         id = R.id.title_tv;
         MaterialTextView labelText = ViewBindings.findChildViewById(view, R.id.title_tv);
         if (labelText != null) {
            return new ImageMaterialTextBinding((LinearLayout)view, iconImage, labelText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ImageMaterialTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false lets parent supply layout params without adding the
      // view. The addView below then attaches it only on request, and in that case parent must be
      // non-null or addView throws NullPointerException.
      View root = inflater.inflate(R.layout.image_material_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
