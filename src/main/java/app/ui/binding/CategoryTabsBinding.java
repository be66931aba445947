/*
 * Collects the toolbar, the tab layout, the recycler list and the cart button of a
 * FrameLayout-rooted screen into typed public fields. bind checks four ids one after another and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException
 * carrying the name of the first id it failed to find.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class CategoryTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownCartButtonView cartButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppToolbarView toolbar;

  private CategoryTabsBinding(@NonNull FrameLayout rootView,
      @NonNull DownCartButtonView cartButton, @NonNull RecyclerView list, @NonNull TabLayout tabs,
      @NonNull AppToolbarView toolbar) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.list = list;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.dishes_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.down_cart_btn;
      DownCartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.tab_sub_categories_layout;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type that does contain all four
      // children fails with ClassCastException.
      return new CategoryTabsBinding((FrameLayout) rootView, cartButton, list, tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
