/*
 * Wraps the coupons list layout, whose root is a CoordinatorLayout, in an object with thirteen
 * public final fields: eleven child views and two nested bindings for the included header and
 * footer layouts. Either inflate overload builds the view tree from fragment_new_coupons_list and
 * hands its root to bind. bind looks up each child by id in a fixed order and either builds the
 * instance or throws on the first id it cannot find. Because the constructor is private and only
 * bind calls it, every field of a returned binding is non-null.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ru.welnonix.R;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerView;

public final class FragmentNewCouponsListBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blockingScreenView;

  @NonNull
  public final AppBarLayout couponsAppBar;

  @NonNull
  public final ChangeDeliveryTypeWidget deliveryTypeWidget;

  @NonNull
  public final DownCartButtonView downCartBtn;

  /**
   * Not a view but the binding of the included layout found under footer_include, so that layout's
   * own children are reached one level deeper, through this object.
   */
  @NonNull
  public final LayoutCouponsSearchBinding footerInclude;

  @NonNull
  public final RecyclerView fragmentCouponsListRv;

  @NonNull
  public final RelativeLayout fragmentCouponsSearchRl;

  @NonNull
  public final RecyclerView fragmentCouponsSearchRv;

  @NonNull
  public final View fragmentCouponsSearchShadowBg;

  @NonNull
  public final GradeInformerView gradeInformer;

  /**
   * Like footerInclude, a nested binding, here built from the view found under header_include.
   */
  @NonNull
  public final LayoutCouponsEnterCodeBinding headerInclude;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppToolbarView toolbar;

  /**
   * Private, so an instance can only come from bind or from the inflate overloads that call it;
   * the arguments are stored as given, and bind is what guarantees that none is null.
   */
  private FragmentNewCouponsListBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout blockingScreenView, @NonNull AppBarLayout couponsAppBar, @NonNull ChangeDeliveryTypeWidget deliveryTypeWidget, @NonNull DownCartButtonView downCartBtn, @NonNull LayoutCouponsSearchBinding footerInclude, @NonNull RecyclerView fragmentCouponsListRv, @NonNull RelativeLayout fragmentCouponsSearchRl, @NonNull RecyclerView fragmentCouponsSearchRv, @NonNull View fragmentCouponsSearchShadowBg, @NonNull GradeInformerView gradeInformer, @NonNull LayoutCouponsEnterCodeBinding headerInclude, @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppToolbarView toolbar) {
    this.rootView = rootView;
    this.blockingScreenView = blockingScreenView;
    this.couponsAppBar = couponsAppBar;
    this.deliveryTypeWidget = deliveryTypeWidget;
    this.downCartBtn = downCartBtn;
    this.footerInclude = footerInclude;
    this.fragmentCouponsListRv = fragmentCouponsListRv;
    this.fragmentCouponsSearchRl = fragmentCouponsSearchRl;
    this.fragmentCouponsSearchRv = fragmentCouponsSearchRv;
    this.fragmentCouponsSearchShadowBg = fragmentCouponsSearchShadowBg;
    this.gradeInformer = gradeInformer;
    this.headerInclude = headerInclude;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout params for the
   * root, so the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentNewCouponsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build fitting layout params, and always with
   * attach set to false. Attaching is done afterwards by addView, so bind receives the layout root
   * and not the parent that an attaching inflate would return. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentNewCouponsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_coupons_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given tree against the layout's required ids and returns a binding only if every
   * one of them resolves.
   */
  @NonNull
  public static FragmentNewCouponsListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which is why it is declared outside the labeled block.
    int id;
    // Any missing view breaks out of this block to the throw below, so views after the first
    // missing one are never looked up. Example: if blocking_screen_view is found but
    // coupons_app_bar is not, id keeps R.id.coupons_app_bar and the exception names that id.
    missingId: {
      id = R.id.blocking_screen_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      FrameLayout blockingScreenView = ViewBindings.findChildViewById(rootView, id);
      if (blockingScreenView == null) {
        break missingId;
      }

      id = R.id.coupons_app_bar;
      AppBarLayout couponsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (couponsAppBar == null) {
        break missingId;
      }

      id = R.id.delivery_type_widget;
      ChangeDeliveryTypeWidget deliveryTypeWidget = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeWidget == null) {
        break missingId;
      }

      id = R.id.down_cart_btn;
      DownCartButtonView downCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (downCartBtn == null) {
        break missingId;
      }

      id = R.id.footer_include;
      // Fetched as plain View because only its nested binding is stored; the view is handed to
      // LayoutCouponsSearchBinding.bind, which works on the include's own children.
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      LayoutCouponsSearchBinding binding_footerInclude = LayoutCouponsSearchBinding.bind(footerInclude);

      id = R.id.fragment_coupons_list_rv;
      RecyclerView fragmentCouponsListRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponsListRv == null) {
        break missingId;
      }

      id = R.id.fragment_coupons_search_rl;
      RelativeLayout fragmentCouponsSearchRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponsSearchRl == null) {
        break missingId;
      }

      id = R.id.fragment_coupons_search_rv;
      RecyclerView fragmentCouponsSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponsSearchRv == null) {
        break missingId;
      }

      id = R.id.fragment_coupons_search_shadow_bg;
      View fragmentCouponsSearchShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponsSearchShadowBg == null) {
        break missingId;
      }

      id = R.id.grade_informer;
      GradeInformerView gradeInformer = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformer == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      LayoutCouponsEnterCodeBinding binding_headerInclude = LayoutCouponsEnterCodeBinding.bind(headerInclude);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // CoordinatorLayout; a root of another type would raise ClassCastException here instead of
      // the missing-view error.
      return new FragmentNewCouponsListBinding((CoordinatorLayout) rootView, blockingScreenView, couponsAppBar, deliveryTypeWidget, downCartBtn, binding_footerInclude, fragmentCouponsListRv, fragmentCouponsSearchRl, fragmentCouponsSearchRv, fragmentCouponsSearchShadowBg, gradeInformer, binding_headerInclude, refreshLayout, toolbar);
    }
    // getResourceName turns the int id into its full resource name, in package:id/entry form, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, for example one ending in id/coupons_app_bar when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
