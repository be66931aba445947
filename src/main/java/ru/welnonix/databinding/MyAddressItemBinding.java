/*
 * Turns an inflated address row into five typed view references under a FrameLayout root: a
 * clickable view, a title text, an unavailable-state text, a RadioButton and an edit icon. inflate
 * creates the row and passes its root to bind, which resolves the children by id in order. The
 * binding is built only when none is missing; otherwise bind throws NullPointerException with the
 * missing id's resource name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

/**
 * Binds my_address_item, one saved address row with its selection and edit buttons.
 */
public final class MyAddressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and checks only that it
   * exists.
   */
  @NonNull
  public final View myAddressClickableView;

  @NonNull
  public final TextView myAddressTitleTv;

  @NonNull
  public final TextView myAddressUnavailableTv;

  @NonNull
  public final RadioButton myAddressSelectedBtn;

  @NonNull
  public final ImageView myAddressEditBtn;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private MyAddressItemBinding(@NonNull FrameLayout rootView, @NonNull View myAddressClickableView, @NonNull TextView myAddressTitleTv, @NonNull TextView myAddressUnavailableTv, @NonNull RadioButton myAddressSelectedBtn, @NonNull ImageView myAddressEditBtn) {
    this.rootView = rootView;
    this.myAddressClickableView = myAddressClickableView;
    this.myAddressTitleTv = myAddressTitleTv;
    this.myAddressUnavailableTv = myAddressUnavailableTv;
    this.myAddressSelectedBtn = myAddressSelectedBtn;
    this.myAddressEditBtn = myAddressEditBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAddressItemBinding bind(@NonNull View rootView) {
    // Tracks each lookup. For example, when my_address_selected_btn is absent, the first three
    // lookups succeed, id stays at R.id.my_address_selected_btn, and the edit button is never
    // searched for.
    int id;
    missingId: {
      id = R.id.my_address_clickable_view;
      View myAddressClickableView = ViewBindings.findChildViewById(rootView, id);
      if (myAddressClickableView == null) {
        break missingId;
      }

      id = R.id.my_address_title_tv;
      TextView myAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.my_address_unavailable_tv;
      TextView myAddressUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressUnavailableTv == null) {
        break missingId;
      }

      id = R.id.my_address_selected_btn;
      RadioButton myAddressSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAddressSelectedBtn == null) {
        break missingId;
      }

      id = R.id.my_address_edit_btn;
      ImageView myAddressEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAddressEditBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the row's root is a FrameLayout.
      return new MyAddressItemBinding((FrameLayout) rootView, myAddressClickableView, myAddressTitleTv, myAddressUnavailableTv, myAddressSelectedBtn, myAddressEditBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
