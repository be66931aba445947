/*
 * Binds a LinearLayout containing a title and two selection views, one for an address and one for
 * a table, to typed fields. bind first casts the root, which serves both getRoot and
 * selectionAddressFragmentContainer. It then finds tvTitle, view_select_address and
 * view_select_table in order, and a missing one ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class ThreeViewLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectionAddressFragmentContainer;

  @NonNull
  public final MaterialTextView title;

  /**
   * Typed as a plain View, so whatever widget carries this ID satisfies the binding.
   */
  @NonNull
  public final View viewSelectAddress;

  @NonNull
  public final View viewSelectTable;

  private ThreeViewLinearBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout selectionAddressFragmentContainer,
      @NonNull final MaterialTextView title, @NonNull final View viewSelectAddress, @NonNull final View viewSelectTable) {
    this.rootView = rootView;
    this.selectionAddressFragmentContainer = selectionAddressFragmentContainer;
    this.title = title;
    this.viewSelectAddress = viewSelectAddress;
    this.viewSelectTable = viewSelectTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ThreeViewLinearBinding bind(@NonNull final View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with a
    // ClassCastException even when children are missing.
    final LinearLayout selectionAddressFragmentContainer = (LinearLayout) rootView;
    int id = R.id.tvTitle;
    final MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.view_select_address;
      final View viewSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectAddress != null) {
        id = R.id.view_select_table;
        final View viewSelectTable = ViewBindings.findChildViewById(rootView, id);
        if (viewSelectTable != null) {
          return new ThreeViewLinearBinding((LinearLayout) rootView, selectionAddressFragmentContainer, title, viewSelectAddress, viewSelectTable);
        }
      }
    }
    // id holds the ID of the lookup that returned null.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
