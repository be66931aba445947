/*
 * Binds the ConstraintLayout root of a screen layout to several views: its app bar, a blocking
 * view, a RecyclerView, a cart button, a grade informer, a delivery-type widget, a
 * SwipeRefreshLayout and a toolbar. It also holds a nested binding built from one child view. bind
 * looks up each view in a fixed order and throws naming the first ID that is absent. The child
 * under my_crowns_btn is not stored directly; it is handed to ImageTextBinding2.bind, and the
 * resulting binding is kept in innerBinding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerView;

public final class MainScreenBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final AppBarLayout appBar;

    /**
     * separator holds the view under blocking_screen_view, and recyclerView holds the one under
     * coupons_rv.
     */
    public final View separator;

    public final RecyclerView recyclerView;

    public final DownCartButtonView cartButton;

    public final GradeInformerView gradeInformer;

    /**
     * deliveryTypeWidget and refreshLayout come from the loyalty_detailed_switcher and
     * loyalty_detailed_swr IDs.
     */
    public final ChangeDeliveryTypeWidget deliveryTypeWidget;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the binding returned by ImageTextBinding2.bind for the my_crowns_btn view, not the
     * view itself.
     */
    public final ImageTextBinding2 innerBinding;

    public final AppToolbarView toolbar;

    private MainScreenBinding2(ConstraintLayout root, AppBarLayout appBar, View separator,
        RecyclerView recyclerView, DownCartButtonView cartButton, GradeInformerView gradeInformer,
        ChangeDeliveryTypeWidget deliveryTypeWidget, SwipeRefreshLayout refreshLayout,
        ImageTextBinding2 innerBinding, AppToolbarView toolbar) {
      this.root = root;
      this.appBar = appBar;
      this.separator = separator;
      this.recyclerView = recyclerView;
      this.cartButton = cartButton;
      this.gradeInformer = gradeInformer;
      this.deliveryTypeWidget = deliveryTypeWidget;
      this.refreshLayout = refreshLayout;
      this.innerBinding = innerBinding;
      this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
      return root;
    }

    public static MainScreenBinding2 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.app_bar_layout;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        id = R.id.blocking_screen_view;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = R.id.coupons_rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.down_cart_btn;
        DownCartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
        if (cartButton == null) {
          break missingId;
        }

        id = R.id.grade_informer_view;
        GradeInformerView gradeInformer = ViewBindings.findChildViewById(rootView, id);
        if (gradeInformer == null) {
          break missingId;
        }

        id = R.id.loyalty_detailed_switcher;
        ChangeDeliveryTypeWidget deliveryTypeWidget = ViewBindings.findChildViewById(rootView, id);
        if (deliveryTypeWidget == null) {
          break missingId;
        }

        id = R.id.loyalty_detailed_swr;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        // Only a null result from this lookup reaches the missing-ID error. Anything thrown inside
        // ImageTextBinding2.bind leaves this method directly.
        id = R.id.my_crowns_btn;
        View unauthorized_text_view_container;
        unauthorized_text_view_container = ViewBindings.findChildViewById(rootView, id);
        if (unauthorized_text_view_container == null) {
          break missingId;
        }
        // The nested bind runs before the toolbar lookup. It is therefore executed even when
        // toolbar_view turns out to be missing and bind then throws.
        ImageTextBinding2 innerBinding = ImageTextBinding2.bind(unauthorized_text_view_container);

        id = R.id.toolbar_view;
        AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // rootView is cast to ConstraintLayout only here, after all nine lookups and the nested
        // bind have succeeded.
        return new MainScreenBinding2((ConstraintLayout) rootView, appBar, separator, recyclerView,
            cartButton, gradeInformer, deliveryTypeWidget, refreshLayout, innerBinding, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
