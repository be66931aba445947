/*
 * Binds the entry field, error text, clear icon and ellipsis text of the
 * view_promocode_input_field layout. These are inflated into a caller's parent, which becomes the
 * root. inflate needs that parent, adds the children into it and binds the parent. bind searches
 * only the parent's descendants and throws a NullPointerException naming the first absent id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ViewPromocodeInputFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView clearInputIv;

  @NonNull
  public final TextView ellipsizeTv;

  private ViewPromocodeInputFieldBinding(@NonNull View rootView, @NonNull EditText inputEt, @NonNull TextView errorTv, @NonNull ImageView clearInputIv, @NonNull TextView ellipsizeTv) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.errorTv = errorTv;
    this.clearInputIv = clearInputIv;
    this.ellipsizeTv = ellipsizeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromocodeInputFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Java callers can ignore the non-null annotation, so a null parent is reported here by name
    // before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the children to parent. That is why bind
    // is given parent and getRoot later returns it.
    inflater.inflate(R.layout.view_promocode_input_field, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPromocodeInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go inputEt, errorTv, clearInputIv, ellipsizeTv. For example, if clearInputIv is
    // missing, the first two are found and id holds R.id.clearInputIv at the break.
    missingId: {
      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.clearInputIv;
      ImageView clearInputIv = ViewBindings.findChildViewById(rootView, id);
      if (clearInputIv == null) {
        break missingId;
      }

      id = R.id.ellipsizeTv;
      TextView ellipsizeTv = ViewBindings.findChildViewById(rootView, id);
      if (ellipsizeTv == null) {
        break missingId;
      }

      // rootView stays a plain View, so whatever ViewGroup the caller passed is kept as the root
      // with no cast.
      return new ViewPromocodeInputFieldBinding(rootView, inputEt, errorTv, clearInputIv, ellipsizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
