/*
 * Binds the dialog_dish_info layout, whose root is a NewSlideDownView. bind resolves five ids
 * under the root in order. One of them, dish_info_nutritional_value_layout, is handed on to
 * TabsListBinding.bind, so that field holds a nested binding rather than a view. The fields and
 * getRoot then give typed access to the tree.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.TabsListBinding;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Unlike the FrameLayout-rooted dialogs, this binding's root type is NewSlideDownView, and getRoot
 * returns it with that type.
 */
public final class DialogDishInfoBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView dishInfoDescriptionTv;

  @NonNull
  public final ImageView dishInfoEditIbtn;

  /**
   * Holds a TabsListBinding built over the included view, so callers reach its inner widgets
   * through this object.
   */
  @NonNull
  public final TabsListBinding dishInfoNutritionalValueLayout;

  @NonNull
  public final TextView footerText;

  private DialogDishInfoBinding(@NonNull NewSlideDownView rootView, @NonNull MaterialButton button, @NonNull TextView dishInfoDescriptionTv, @NonNull ImageView dishInfoEditIbtn, @NonNull TabsListBinding dishInfoNutritionalValueLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.dishInfoDescriptionTv = dishInfoDescriptionTv;
    this.dishInfoEditIbtn = dishInfoEditIbtn;
    this.dishInfoNutritionalValueLayout = dishInfoNutritionalValueLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDishInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDishInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dish_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDishInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break it identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dish_info_description_tv;
      TextView dishInfoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (dishInfoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.dish_info_edit_ibtn;
      ImageView dishInfoEditIbtn = ViewBindings.findChildViewById(rootView, id);
      if (dishInfoEditIbtn == null) {
        break missingId;
      }

      id = R.id.dish_info_nutritional_value_layout;
      // Looked up as plain View, because it is only a container passed to TabsListBinding.bind,
      // not stored directly.
      View dishInfoNutritionalValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dishInfoNutritionalValueLayout == null) {
        break missingId;
      }
      // The nested bind runs before footer_text is looked up. A failure inside it surfaces from
      // TabsListBinding rather than through the missingId path below.
      TabsListBinding binding_dishInfoNutritionalValueLayout = TabsListBinding.bind(dishInfoNutritionalValueLayout);

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast to NewSlideDownView happens only after every lookup succeeds. A layout with
      // another root type throws ClassCastException here.
      return new DialogDishInfoBinding((NewSlideDownView) rootView, button, dishInfoDescriptionTv, dishInfoEditIbtn, binding_dishInfoNutritionalValueLayout, footerText);
    }
    // Resolves the failing int id to its resource name, for example one ending in id/footer_text,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
