/*
 * Binds the favourites screen: a FrameLayout root holding two LinearLayout panels, a RecyclerView,
 * a DownCartButtonView and two ButtonViews. inflate creates R.layout.fragment_favorites and hands
 * its root to bind. bind resolves the six IDs in declaration order, which here is alphabetical.
 * The order only decides which ID the error names when several are missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This class only stores the panel, and nothing here changes its visibility, so choosing which
   * panel shows is left to the caller.
   */
  @NonNull
  public final LinearLayout cantShowPageLl;

  @NonNull
  public final RecyclerView dishesRv;

  /**
   * A custom view class from the app's down-cart package. bind fails with ClassCastException if
   * the view under R.id.downCartBtn is of another class.
   */
  @NonNull
  public final DownCartButtonView downCartBtn;

  @NonNull
  public final ButtonView leftButton;

  @NonNull
  public final LinearLayout noFavsLl;

  @NonNull
  public final ButtonView rightButton;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cantShowPageLl, @NonNull RecyclerView dishesRv,
      @NonNull DownCartButtonView downCartBtn, @NonNull ButtonView leftButton,
      @NonNull LinearLayout noFavsLl, @NonNull ButtonView rightButton) {
    this.rootView = rootView;
    this.cantShowPageLl = cantShowPageLl;
    this.dishesRv = dishesRv;
    this.downCartBtn = downCartBtn;
    this.leftButton = leftButton;
    this.noFavsLl = noFavsLl;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of this layout must be a FrameLayout, or the cast at the end of bind throws.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cantShowPageLl through leftButton are found but noFavsLl is missing, control
    // leaves the block with id equal to R.id.noFavsLl. rightButton is then never searched for, and
    // the message names noFavsLl.
    missingId: {
      id = R.id.cantShowPageLl;
      LinearLayout cantShowPageLl = ViewBindings.findChildViewById(rootView, id);
      if (cantShowPageLl == null) {
        break missingId;
      }

      id = R.id.dishesRv;
      RecyclerView dishesRv = ViewBindings.findChildViewById(rootView, id);
      if (dishesRv == null) {
        break missingId;
      }

      id = R.id.downCartBtn;
      DownCartButtonView downCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (downCartBtn == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ButtonView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.noFavsLl;
      LinearLayout noFavsLl = ViewBindings.findChildViewById(rootView, id);
      if (noFavsLl == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ButtonView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((FrameLayout) rootView, cantShowPageLl, dishesRv,
          downCartBtn, leftButton, noFavsLl, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name to the fixed prefix. The result is the only detail
    // callers get about which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
