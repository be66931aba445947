package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.DisabledSwipeRefreshLayout;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerView;
import ru.welnonix.feature.marathon.view.MarathonBannerView;

public final class FragmentMenuMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockingScreenView;

  @NonNull
  public final ChangeDeliveryTypeWidget deliveryTypeWidget;

  @NonNull
  public final RecyclerView dishesRv;

  @NonNull
  public final DownCartButtonView downCartButton;

  @NonNull
  public final LayoutMenuEmptyStateBinding emptyState;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final GradeInformerView gradeInformer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MarathonBannerView marathonBanner;

  @NonNull
  public final AppBarLayout menuContentAppBarLayout;

  @NonNull
  public final ProgressBar menuPb;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LayoutMenuSearchBarBinding searchBar;

  @NonNull
  public final AppBarLayout secondAppBar;

  @NonNull
  public final DisabledSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabCategoriesLayout;

  @NonNull
  public final TabLayout tabSubCategoriesLayout;

  @NonNull
  public final AppToolbarView toolbar;

  private FragmentMenuMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingScreenView, @NonNull ChangeDeliveryTypeWidget deliveryTypeWidget, @NonNull RecyclerView dishesRv, @NonNull DownCartButtonView downCartButton, @NonNull LayoutMenuEmptyStateBinding emptyState, @NonNull FrameLayout filterContainer, @NonNull GradeInformerView gradeInformer, @NonNull LinearLayout headerLayout, @NonNull MarathonBannerView marathonBanner, @NonNull AppBarLayout menuContentAppBarLayout, @NonNull ProgressBar menuPb, @NonNull NestedScrollView nestedScroll, @NonNull View overlayView, @NonNull LayoutMenuSearchBarBinding searchBar, @NonNull AppBarLayout secondAppBar, @NonNull DisabledSwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabCategoriesLayout, @NonNull TabLayout tabSubCategoriesLayout, @NonNull AppToolbarView toolbar) {
    this.rootView = rootView;
    this.blockingScreenView = blockingScreenView;
    this.deliveryTypeWidget = deliveryTypeWidget;
    this.dishesRv = dishesRv;
    this.downCartButton = downCartButton;
    this.emptyState = emptyState;
    this.filterContainer = filterContainer;
    this.gradeInformer = gradeInformer;
    this.headerLayout = headerLayout;
    this.marathonBanner = marathonBanner;
    this.menuContentAppBarLayout = menuContentAppBarLayout;
    this.menuPb = menuPb;
    this.nestedScroll = nestedScroll;
    this.overlayView = overlayView;
    this.searchBar = searchBar;
    this.secondAppBar = secondAppBar;
    this.swipeRefresh = swipeRefresh;
    this.tabCategoriesLayout = tabCategoriesLayout;
    this.tabSubCategoriesLayout = tabSubCategoriesLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blocking_screen_view;
      View blockingScreenView = ViewBindings.findChildViewById(rootView, id);
      if (blockingScreenView == null) {
        break missingId;
      }

      id = R.id.delivery_type_widget;
      ChangeDeliveryTypeWidget deliveryTypeWidget = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeWidget == null) {
        break missingId;
      }

      id = R.id.dishes_rv;
      RecyclerView dishesRv = ViewBindings.findChildViewById(rootView, id);
      if (dishesRv == null) {
        break missingId;
      }

      id = R.id.down_cart_button;
      DownCartButtonView downCartButton = ViewBindings.findChildViewById(rootView, id);
      if (downCartButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      LayoutMenuEmptyStateBinding binding_emptyState = LayoutMenuEmptyStateBinding.bind(emptyState);

      id = R.id.filter_container;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.grade_informer;
      GradeInformerView gradeInformer = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.marathon_banner;
      MarathonBannerView marathonBanner = ViewBindings.findChildViewById(rootView, id);
      if (marathonBanner == null) {
        break missingId;
      }

      id = R.id.menu_content_app_bar_layout;
      AppBarLayout menuContentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuContentAppBarLayout == null) {
        break missingId;
      }

      id = R.id.menu_pb;
      ProgressBar menuPb = ViewBindings.findChildViewById(rootView, id);
      if (menuPb == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      LayoutMenuSearchBarBinding binding_searchBar = LayoutMenuSearchBarBinding.bind(searchBar);

      id = R.id.second_app_bar;
      AppBarLayout secondAppBar = ViewBindings.findChildViewById(rootView, id);
      if (secondAppBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      DisabledSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_categories_layout;
      TabLayout tabCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.tab_sub_categories_layout;
      TabLayout tabSubCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSubCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMenuMainBinding((ConstraintLayout) rootView, blockingScreenView, deliveryTypeWidget, dishesRv, downCartButton, binding_emptyState, filterContainer, gradeInformer, headerLayout, marathonBanner, menuContentAppBarLayout, menuPb, nestedScroll, overlayView, binding_searchBar, secondAppBar, swipeRefresh, tabCategoriesLayout, tabSubCategoriesLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
