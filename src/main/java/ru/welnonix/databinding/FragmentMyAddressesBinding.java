/*
 * Binds the my-addresses screen: a LinearLayout root holding a toolbar, a loading ProgressBar, a
 * content panel with the address RecyclerView, and an empty-state panel with an image, two
 * TextViews and a Button. inflate creates R.layout.fragment_my_addresses, and bind resolves nine
 * IDs in declaration order before building the holder. The first absent ID aborts binding with a
 * NullPointerException naming it. Nothing in this class changes which of the loader, content or
 * empty-state views is visible.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class FragmentMyAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom AppToolbarView from the app's toolbar package. bind requires the view under
   * R.id.toolbar to be of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AppToolbarView toolbar;

  @NonNull
  public final ProgressBar myAddressesLoaderIndicator;

  /**
   * myAddressesMainContent and itemsList are bound separately, so the panel and the list inside it
   * can be reached independently.
   */
  @NonNull
  public final LinearLayout myAddressesMainContent;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout myAddressesEmptyState;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView myAddressesEmptyStateDescriptionCrownsTv;

  @NonNull
  public final Button myAddressesAddAddressFromEmptyStateBtn;

  /**
   * Ten parameters including the root, in field-declaration order. Adding a view means updating
   * the fields, this constructor and the call at the end of bind together.
   */
  private FragmentMyAddressesBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarView toolbar, @NonNull ProgressBar myAddressesLoaderIndicator, @NonNull LinearLayout myAddressesMainContent, @NonNull RecyclerView itemsList, @NonNull LinearLayout myAddressesEmptyState, @NonNull ImageView emptyImage, @NonNull TextView subtitleText, @NonNull TextView myAddressesEmptyStateDescriptionCrownsTv, @NonNull Button myAddressesAddAddressFromEmptyStateBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.myAddressesLoaderIndicator = myAddressesLoaderIndicator;
    this.myAddressesMainContent = myAddressesMainContent;
    this.itemsList = itemsList;
    this.myAddressesEmptyState = myAddressesEmptyState;
    this.emptyImage = emptyImage;
    this.subtitleText = subtitleText;
    this.myAddressesEmptyStateDescriptionCrownsTv = myAddressesEmptyStateDescriptionCrownsTv;
    this.myAddressesAddAddressFromEmptyStateBtn = myAddressesAddAddressFromEmptyStateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout drops the empty-state image, lookups for toolbar through
   * myAddressesEmptyState succeed. The sixth returns null with id set to R.id.emptyImage, the
   * exception names emptyImage, and the last three IDs are never checked.
   */
  @NonNull
  public static FragmentMyAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.myAddressesLoaderIndicator;
      ProgressBar myAddressesLoaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesLoaderIndicator == null) {
        break missingId;
      }

      id = R.id.myAddressesMainContent;
      LinearLayout myAddressesMainContent = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesMainContent == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.myAddressesEmptyState;
      LinearLayout myAddressesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesEmptyState == null) {
        break missingId;
      }

      // emptyImage and subtitleText are short IDs; subtitleText also appears in the king-club
      // binding. The lookup runs on rootView, so the match comes from this view tree.
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.myAddressesEmptyStateDescriptionCrownsTv;
      TextView myAddressesEmptyStateDescriptionCrownsTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesEmptyStateDescriptionCrownsTv == null) {
        break missingId;
      }

      id = R.id.myAddressesAddAddressFromEmptyStateBtn;
      Button myAddressesAddAddressFromEmptyStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesAddAddressFromEmptyStateBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentMyAddressesBinding((LinearLayout) rootView, toolbar, myAddressesLoaderIndicator, myAddressesMainContent, itemsList, myAddressesEmptyState, emptyImage, subtitleText, myAddressesEmptyStateDescriptionCrownsTv, myAddressesAddAddressFromEmptyStateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In line with the @NonNull return, bind never returns null: it either returns a full holder
    // or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
