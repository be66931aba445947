/*
 * Binds the code and share containers and three text views (title, friends and description) of the
 * view_promocode layout under a LinearLayout root. inflate builds the tree, adds it to a parent
 * only on request, and hands it to bind. bind resolves the five children in a fixed order and
 * throws with the first missing id's resource name. The order of lookups differs from the order of
 * field declarations, which matters only for which id an error reports when several are missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ViewPromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, so any other view type under promocode_view_code_ll fails the typed assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout promocodeViewCodeLl;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView promocodeViewFriendsTv;

  @NonNull
  public final LinearLayout promocodeViewShareLl;

  @NonNull
  public final TextView promocodeViewDescriptionTv;

  private ViewPromocodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promocodeViewCodeLl, @NonNull TextView titleText,
      @NonNull TextView promocodeViewFriendsTv, @NonNull LinearLayout promocodeViewShareLl,
      @NonNull TextView promocodeViewDescriptionTv) {
    this.rootView = rootView;
    this.promocodeViewCodeLl = promocodeViewCodeLl;
    this.titleText = titleText;
    this.promocodeViewFriendsTv = promocodeViewFriendsTv;
    this.promocodeViewShareLl = promocodeViewShareLl;
    this.promocodeViewDescriptionTv = promocodeViewDescriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the promocode root itself; the parent only contributes
    // layout params. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromocodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: code container, title, friends text, share container, description. For
    // example, if both the friends text and the description are missing, the error names
    // promocode_view_friends_tv, because the search stops there.
    missingId: {
      id = R.id.promocode_view_code_ll;
      LinearLayout promocodeViewCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (promocodeViewCodeLl == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.promocode_view_friends_tv;
      TextView promocodeViewFriendsTv = ViewBindings.findChildViewById(rootView, id);
      if (promocodeViewFriendsTv == null) {
        break missingId;
      }

      id = R.id.promocode_view_share_ll;
      LinearLayout promocodeViewShareLl = ViewBindings.findChildViewById(rootView, id);
      if (promocodeViewShareLl == null) {
        break missingId;
      }

      id = R.id.promocode_view_description_tv;
      TextView promocodeViewDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (promocodeViewDescriptionTv == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups. The root cast runs last, so a
      // non-LinearLayout root gives ClassCastException only after every child was found.
      return new ViewPromocodeBinding((LinearLayout) rootView, promocodeViewCodeLl, titleText,
          promocodeViewFriendsTv, promocodeViewShareLl, promocodeViewDescriptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
