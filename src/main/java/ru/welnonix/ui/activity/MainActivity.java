/*
 * Runs the app's main screen: a ViewPager whose pages sit at the five TAB_ positions, switched
 * through a custom bottom bar, with a drawer of restaurant filter buttons, a toolbar carrying a
 * bonus mark and a basket icon, and fragments and popups added over the pager. Moxy presenters
 * call back into the many view interfaces this class implements, while fragments and popups reach
 * it through their listener interfaces. Navigation enters through onCreate, onNewIntent and
 * onActivityResult: deep links are matched in a fixed order, EXTRA_NEW_INTENT values pick a tab,
 * and each request code maps result codes to the next screen. Filter button states are written to
 * preferences through the filter presenter and read back when the restaurants tab or drawer
 * callbacks run, so preferences hold the committed filter set. A few flags (basket flow, redirect
 * to second step, go back after restaurant change) carry state from a restaurant pick back to
 * reopening the basket.
 */
package ru.welnonix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.f;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.yandex.mapkit.MapKitFactory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import moxy.presenter.InjectPresenter;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.deeplink.DeepLinkHelper;
import ru.welnonix.extension.ActivityExtensionsKt;
import ru.welnonix.game_kingo_v2.MainGameActivity;
import ru.welnonix.common.ui.error.ErrorViewer;
import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_impl.Promo;
import ru.welnonix.model.api.api_impl.SavedCar;
import ru.welnonix.model.api.api_impl.UserAd;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.BannerPresentation;
import ru.welnonix.mvp.presenter.BottomMenuPresenter;
import ru.welnonix.mvp.presenter.DeliveryPopupsPresenter;
import ru.welnonix.mvp.presenter.MainActivityPresenter;
import ru.welnonix.mvp.presenter.RestaurantFilterListener;
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter;
import ru.welnonix.mvp.view.ArrivalView;
import ru.welnonix.mvp.view.BottomMenuView;
import ru.welnonix.mvp.view.DeliveryPopupsView;
import ru.welnonix.mvp.view.DishDetailListener;
import ru.welnonix.mvp.view.MainMenuActivityView;
import ru.welnonix.mvp.view.RestaurantFilterView;
import ru.welnonix.presentation.delivery.DeliveryAddressPopupManager;
import ru.welnonix.state_machine.ui.CouponConstructorActivity;
import ru.welnonix.ui.activity.base.BaseActivity;
import ru.welnonix.ui.activity.base.IPromotionsRouter;
import ru.welnonix.ui.activity.base.TopNavigationListener;
import ru.welnonix.ui.activity.bonus_program.KingClubLoyaltyFragment;
import ru.welnonix.ui.activity.coupon.CouponDetailActivity;
import ru.welnonix.ui.activity.profile.AddUserNameActivity;
import ru.welnonix.ui.activity.profile.ProfileFragment;
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment;
import ru.welnonix.ui.activity.profile.cards.ProfileCardsFragment;
import ru.welnonix.ui.activity.profile.cars.ProfileCarsFragment;
import ru.welnonix.ui.adapter.MainTabsPagerAdapter;
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity;
import ru.welnonix.ui.fragment.BannerFragment;
import ru.welnonix.ui.fragment.CategoryItemsFragment;
import ru.welnonix.ui.fragment.CrownsGameFragment;
import ru.welnonix.ui.fragment.RestaurantScheduleSplashFragment;
import ru.welnonix.ui.fragment.RestaurantsMapFragment;
import ru.welnonix.ui.fragment.UserAdFragment;
import ru.welnonix.ui.fragment.base.BasePopupFragment;
import ru.welnonix.ui.fragment.challenge.ChallengeCompleteFragment;
import ru.welnonix.ui.fragment.challenge.ChallengeDetailFragmentView;
import ru.welnonix.ui.fragment.challenge.ChallengesRootFragment;
import ru.welnonix.ui.fragment.challenge.IChallengeListener;
import ru.welnonix.ui.fragment.coupon.NewCouponsListFragment;
import ru.welnonix.ui.fragment.dialog.DialogFragmentBase;
import ru.welnonix.ui.fragment.dialog.FillUpProfileDialog;
import ru.welnonix.ui.fragment.dialog.RepeatOrderDialog;
import ru.welnonix.ui.fragment.main.MainKingClubFragment;
import ru.welnonix.ui.fragment.main.MainLoyaltyDetailedFragment;
import ru.welnonix.ui.fragment.main.MainScreenFragment;
import ru.welnonix.ui.fragment.main.MyOrdersFragment;
import ru.welnonix.ui.fragment.main.NewMenuFragment;
import ru.welnonix.ui.fragment.main.QrCodeMainFragment;
import ru.welnonix.ui.fragment.main.SidebarFragment;
import ru.welnonix.ui.fragment.popup.AppUpdatePermissionDialog;
import ru.welnonix.ui.fragment.popup.DishDetailPopup;
import ru.welnonix.ui.fragment.popup.LoyaltyDialogFragment;
import ru.welnonix.ui.fragment.popup.MessageBoxFragment;
import ru.welnonix.ui.fragment.popup.PickOrderTypeDialogFragment;
import ru.welnonix.ui.fragment.popup.car.AddCarPopupFragment;
import ru.welnonix.ui.fragment.popup.car.FirstCarAddedPopup;
import ru.welnonix.ui.fragment.popup.challenge.ActivateChallengePopup;
import ru.welnonix.ui.fragment.popup.challenge.ChallengeDishesPopup;
import ru.welnonix.ui.fragment.popup.challenge.DeactivateChallengePopup;
import ru.welnonix.ui.fragment.promo.PromoRootFragment;
import ru.welnonix.ui.fragment.qr.QRCodeAuthFragment;
import ru.welnonix.ui.fragment.qr.QrCodeTags;
import ru.welnonix.ui.view.BkBottomNavBar;
import ru.welnonix.ui.view.RestaurantFilterButton;
import ru.welnonix.util.AnalyticsUtil;
import keyboard.KeyboardUtils;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.NetworkUtils;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.TextUtil;
import ru.welnonix.util.ViewUtil;
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager;
import ru.welnonix.util.logging.Logger;

/**
 * Each implemented interface is a callback contract: fragments, popups and presenters hold this
 * activity as their listener or view, so removing an interface or changing one of its method
 * signatures breaks whoever calls it. Many overrides below are one-line forwards to a presenter;
 * the ones that hold state or ordering rules carry their own comments.
 */
public class MainActivity extends BaseActivity implements NewMenuFragment.MenuListener, MyOrdersFragment.MyOrdersListener, CategoryItemsFragment.CategoryItemsListener,
        MainMenuActivityView, ProfileGeneralFragment.ProfileFragmentListener, PromoRootFragment.PromoListener, MessageBoxFragment.MessageBoxListener,
        RestaurantsMapFragment.RestaurantSelectMapListener,
        SidebarFragment.SidebarListener, NewCouponsListFragment.CouponListListener, MainScreenFragment.MainScreenNavigator,
        IChallengeListener, ProfileCarsFragment.ProfileAddCarDialogsListener, FirstCarAddedPopup.Listener,
        KingClubLoyaltyFragment.ClubHost, MainLoyaltyDetailedFragment.CouponDetailListener,
        ActivateChallengePopup.ActivateChallengeListener, ChallengeDishesPopup.Listener,
        QrCodeMainFragment.OnQrAuthListener, ViewPager.h, RestaurantFilterView,
        BottomMenuView, DeliveryPopupsView, TopNavigationListener, IPromotionsRouter,
        MainKingClubFragment.SupportListener, RepeatOrderDialog.RestaurantChangeListener,
        ProfileCardsFragment.SyrovelConfirmationListener {

    /**
     * Used as the log tag in recreateApp and as the prefix of the popup-queue tags for the
     * location-unavailable and expired-coupon message boxes.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    // View pager positions of the main tabs
    private static final int TAB_RESTAURANTS = 0;
    /**
     * Menu is handled apart from the other tabs in selectTab and selectBottomItem: choosing it
     * calls bottomMenuPresenter.onMenuSelected instead of selecting the bottom bar item directly,
     * so the presenter decides how the menu tab is entered.
     */
    private static final int TAB_MENU = 1;
    private static final int TAB_MAIN = 2;
    private static final int TAB_COUPONS = 3;
    private static final int TAB_PROFILE = 4;

    /**
     * Each request code pairs a startActivityForResult call with its case in onActivityResult; a
     * code with no case there, such as the survey request, falls to the default branch and is
     * ignored. The values only need to differ from one another.
     */
    private static final int REQUEST_CODE_DISH_DETAIL = 1;
    private static final int REQUEST_CODE_REPEAT_ORDER_DIALOG = 2;
    private static final int REQUEST_CODE_AUTHENTICATION_DIALOG = 7;
    private static final int REQUEST_CODE_CHECKOUT = 9;
    /**
     * Used for both coupon detail launches, onCouponOpened and showCouponDetail; in
     * onActivityResult result 5 shows an error and result 6 opens the upsale screen in coupon
     * mode.
     */
    private static final int REQUEST_CODE_CALM = 10;
    /**
     * Shared by the history order, last order and order check launches; result codes 2 to 6 each
     * route to a different tab or flow in onActivityResult.
     */
    private static final int REQUEST_CODE_LAST_ORDER = 11;
    private static final int REQUEST_CODE_PAY_FOR_ORDER = 12;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPENING_BONUS_CARD = 18;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPENING_SHARE_CODE = 19;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARDS = 20;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARD_REGISTER = 21;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPEN_COUPONS = 22;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPEN_PROFILE = 23;
    private static final int REQUEST_CODE_AUTHORIZATION_FOR_OPEN_SHARE = 24;
    private static final int REQUEST_CODE_ADD_ADDRESS = 28;
    private static final int REQUEST_CODE_EXTENDED_USER_DATA_CHANGE_NAME = 29;
    private static final int REQUEST_CODE_APP_UPDATE = 30;

    /**
     * onNewIntent reads this extra as a string and switches on the three EXTRA_NEW_INTENT_VALUE_
     * constants below; any other value, or no extra at all, changes nothing.
     */
    private static final String EXTRA_NEW_INTENT = "EXTRA_NEW_INTENT";
    /**
     * This and the next key are read only in the CHANGE_RESTAURANT branch of onNewIntent, and both
     * default to false when missing.
     */
    private static final String EXTRA_NEW_INTENT_CHANGE_RESTAURANT_OPEN_NEAREST = "EXTRA_NEW_INTENT_CHANGE_RESTAURANT_OPEN_NEAREST";
    private static final String EXTRA_NEW_INTENT_CHANGE_RESTAURANT_NEED_TO_GO_BACK = "EXTRA_NEW_INTENT_CHANGE_RESTAURANT_NEED_TO_GO_BACK";
    private static final String EXTRA_NEW_INTENT_VALUE_CHANGE_RESTAURANT = "EXTRA_NEW_INTENT_VALUE_CHANGE_RESTAURANT";
    private static final String EXTRA_NEW_INTENT_VALUE_SHOW_MENU = "EXTRA_NEW_INTENT_VALUE_SHOW_MENU";
    private static final String EXTRA_NEW_INTENT_VALUE_SHOW_COUPONS = "EXTRA_NEW_INTENT_VALUE_SHOW_COUPONS";

    /**
     * Carries the current tab position to LocationControlActivity in openLocationPermission.
     */
    private static final String EXTRA_LAUNCH_FROM_KEY = "LAUNCH_FROM_KEY";

    /**
     * Used in two directions: read from result data in handleRedirectToSecondStep and written into
     * the basket launch intent by openBasket, so both sides of the basket flow must use this same
     * key.
     */
    private static final String IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED = "ru.welnonix.ui.activity.IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED";

    /**
     * Created in onCreate after the views are bound; showError checks it for null, while the
     * no-connection paths in onCouponOpened and showCouponDetail call it directly.
     */
    private ErrorViewer alertHelper;

    /**
     * Its height is set to the status bar height in initStatusBarHeight, and setTopBarVisibility
     * changes it together with topBar, so the space above the toolbar appears and disappears with
     * the bar.
     */
    @BindView(2131363607)
    public View statusBarStub;

    /**
     * Every filter handler and the drawer toggle callbacks pass Gravity.END to it; only
     * onBackPressed also tests Gravity.START, and does so before END.
     */
    @Nullable
    @BindView(2131362592)
    DrawerLayout mDrawer;

    /**
     * Pages are found by fragment-manager tag in getFragmentAt, and that tag contains this view's
     * id, so the pager must keep a stable id.
     */
    @BindView(2131363799)
    ViewPager viewPager;

    /**
     * Moxy creates and attaches the four injected presenters; they drive this screen through the
     * view interfaces the class implements.
     */
    @InjectPresenter
    MainActivityPresenter presenter;

    @InjectPresenter
    BottomMenuPresenter bottomMenuPresenter;

    @InjectPresenter
    DeliveryPopupsPresenter deliveryPopupsPresenter;

    @InjectPresenter
    RestaurantFilterPresenter restaurantFilterPresenter;

    /**
     * showErrorMessage and showTopTextError each show one of these two text views and hide the
     * other inside the shared container; a tap on the container hides the whole thing.
     */
    @BindView(2131363691)
    TextView errorMessage;
    @BindView(2131363695)
    TextView textOnlyErrorMessage;

    @BindView(2131362623)
    FrameLayout errorMessageContainer;

    /**
     * The bar's selected id is what getCurrentTabPosition reads, while getCurrentViewPagerItem and
     * currentTabPosition follow the pager.
     */
    @BindView(2131362145)
    BkBottomNavBar bottomNavBar;

    @BindView(2131363738)
    View topBar;

    /**
     * Its text, set in showBonus, gates the bonus mark: setBonusMarkVisible hides the mark
     * whenever this text is empty.
     */
    @BindView(2131363726)
    TextView toolbarBonus;

    @BindView(2131363727)
    View toolbarBonusMark;

    /**
     * Its visibility doubles as the fade state: showDishAddedLayout only starts from GONE and
     * animateDishAddedHide only from VISIBLE, so repeated calls while a fade is in progress do not
     * restart it.
     */
    @BindView(2131363006)
    LinearLayout dishAddedLayout;

    /**
     * Set from outside through setFilterListener and may be null; then filter changes are only
     * written to preferences and no page is told about them.
     */
    RestaurantFilterListener filterListener;

    /**
     * The ten filter buttons share one order (nearest, open now, delivery, wifi, kingDrive,
     * children party, children room, breakfast, parking, table) used by every argument list below
     * and by the preference indexes 0 to 9 in restoreRestaurantFiltersFromPrefs; reordering one
     * place means reordering all of them.
     */
    @BindView(2131362986)
    RestaurantFilterButton menuRestaurantFilterOpenNowNearest;

    @BindView(2131362987)
    RestaurantFilterButton menuRestaurantFilterOpenNow;

    @BindView(2131362983)
    RestaurantFilterButton menuRestaurantFilterDelivery;

    @BindView(2131362990)
    RestaurantFilterButton menuRestaurantFilterWifi;

    @BindView(2131362985)
    RestaurantFilterButton menuRestaurantFilterKingDrive;

    @BindView(2131362982)
    RestaurantFilterButton menuRestaurantFilterChildrenParty;

    @BindView(2131362984)
    RestaurantFilterButton menuRestaurantFilterChildrenRoom;

    @BindView(2131362981)
    RestaurantFilterButton menuRestaurantFilterBreakfast;

    /**
     * Parking and table get no state-change listener in setupRestaurantFilterListeners, so
     * toggling them reports nothing to the filter presenter until the filters are applied or
     * persisted.
     */
    @BindView(2131362988)
    RestaurantFilterButton menuRestaurantFilterParking;

    @BindView(2131362989)
    RestaurantFilterButton menuRestaurantFilterTable;

    /**
     * Built once in onCreate, registered in onResume and unregistered in onPause, so show-rate
     * broadcasts only reach it while the activity is resumed.
     */
    private BroadcastReceiver showRateReceiver;
    private TextView basketCounterView;
    private ImageView basketIconView;
    /**
     * Shows the address-found, no-delivery and location-determining popups, and closes the last
     * one in closeLocationSearchPopup.
     */
    private DeliveryAddressPopupManager addressPopupManager = new DeliveryAddressPopupManager(this, getSupportFragmentManager());
    /**
     * Written only in V, so during a tab switch it still names the page that was showing;
     * onBottomNavSelected reads it as the outgoing page, and the arrival callbacks use it in
     * onResume and onStop.
     */
    private int currentTabPosition;
    private View decorView;
    /**
     * A BehaviorSubject keeps its latest value, so once geolocation has been reported available, a
     * later subscribeToIrrelevantEvents fires at once instead of waiting for the next report.
     */
    private BehaviorSubject<RxUtil.Irrelevant> irrelevantSubject = BehaviorSubject.create();
    private View basketIconContainer;
    private MainTabsPagerAdapter pagerAdapter;
    /**
     * Passed to presenter.logShowRestaurants whenever the restaurants tab is shown;
     * openNearestRestaurants sets it true, the map helpers set it to their return-to-order flag,
     * and switchToMapScreenState and the bottom-menu order-type toggle set it false.
     */
    private boolean restaurantsMapMode;
    /**
     * Set from result data in handleRedirectToSecondStep, forwarded to the basket in openBasket
     * and reset right after that launch, so it affects at most one basket opening.
     */
    private boolean redirectToSecondStepNeeded;
    /**
     * When true, the next onRestaurantSelected clears it and asks the presenter to open the basket
     * 500 ms later; it is set from the change-restaurant intent and by showRestaurantSelection.
     */
    private boolean needToGoBackAfterRestaurantChange;
    /**
     * Passed to bottomMenuPresenter.selectInitialPosition in setupViewPager and cleared when the
     * user picks the restaurants map page.
     */
    private boolean initialTabPending;
    /**
     * Non-null while a banner is queued or shown; openBanner ignores new banners until
     * onBannerClosed sets it back to null.
     */
    private BannerFragment bannerFragment;
    /**
     * Set by selectTabWithBasketFlag and cleared by clearBasketFlag, which selectTab also calls
     * for the restaurants tab; while it is set, applyNearestIfNeeded skips the restaurant
     * selection.
     */
    private boolean basketFlowActive;
    private com.google.android.play.core.appupdate.d_2 appUpdateManager;
    private AppUpdatePermissionDialog appUpdateDialog;
    /**
     * Kept in a field so the same instance handed to the update manager in checkAppUpdate can be
     * handed back in onDestroy; a fresh lambda there would be a different object from the one
     * registered.
     */
    private InstallStateUpdatedListener installStateListener = state -> onInstallStateChanged(state);
    /**
     * Set by showLocationDialog and consumed in onResume, which emits its signal once and drops
     * the reference.
     */
    private InfoPopupQueueManager.RunnablePopupView locationPopupRequest;
    public androidx.appcompat.app.a drawerToggle;
    /**
     * Read and cleared in onRestaurantSelected; when present, that challenge's detail opens
     * instead of the menu tab.
     */
    private Challenge pendingChallenge;

    /**
     * SINGLE_TOP with CLEAR_TOP brings an existing MainActivity back to the top and delivers the
     * intent to onNewIntent instead of creating a second instance. Example: nearest true runs
     * openNearestRestaurants; nearest false runs showRestaurantsMap with needToGoBack, and when
     * that is true the basket reopens after a restaurant is picked.
     */
    public static void startForRestaurantChange(Context context, boolean needToGoBackAfterRestaurantChange, boolean nearest) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_NEW_INTENT, EXTRA_NEW_INTENT_VALUE_CHANGE_RESTAURANT);
        intent.putExtra(EXTRA_NEW_INTENT_CHANGE_RESTAURANT_OPEN_NEAREST, nearest);
        intent.putExtra(EXTRA_NEW_INTENT_CHANGE_RESTAURANT_NEED_TO_GO_BACK, needToGoBackAfterRestaurantChange);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The given string is used as the key of a boolean extra set to true, not as a value, so it
     * must be a key the deep link checks look for.
     */
    public static Intent newIntentWithExtra(Context context, String deepLinkExtra) {
        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.putExtra(deepLinkExtra, true);
        return newIntent;
    }

    /**
     * true fades the dish-added banner in, false fades it out; the timing is in the two methods
     * below.
     */
    private void updateDishAddedLayout(boolean show) {
        if (show) {
            showDishAddedLayout();
        } else {
            animateDishAddedHide();
        }
    }

    /**
     * Example from a GONE start: alpha goes from 0 to 1 over 2000 ms, the hide is posted for 4000
     * ms after this call, and its own 2000 ms fade ends with GONE at about 6000 ms. Alpha is reset
     * to 0 first because onDishAddedClick hides the banner with its alpha still at 1.
     */
    private void showDishAddedLayout() {
        if (dishAddedLayout.getVisibility() == View.GONE) {
            dishAddedLayout.setAlpha(0f);
            dishAddedLayout.setVisibility(View.VISIBLE);
            dishAddedLayout.animate().alpha(1f).setDuration(2000);
            // A no-argument Handler binds to the calling thread's looper, so this must be called
            // on the UI thread for the delayed hide to touch views safely.
            new Handler().postDelayed(() -> dismissDishAddedPopup(), 4000);
        }
    }

    /**
     * The end listener sets GONE and then clears itself from the view's shared
     * ViewPropertyAnimator; without that, the next fade-in on the same animator would also end by
     * hiding the banner.
     */
    private void animateDishAddedHide() {
        if (dishAddedLayout.getVisibility() == View.VISIBLE) {
            dishAddedLayout.animate().alpha(0f).setDuration(2000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dishAddedLayout.setVisibility(View.GONE);
                    dishAddedLayout.animate().setListener(null);
                }
            });
        }
    }

    private void dismissDishAddedPopup() {
        animateDishAddedHide();
    }

    /**
     * Runs in onCreate so MapKitFactory is initialised before onStart and onStop call
     * getInstance().
     */
    private void initMapKit() {
        MapKitFactory.initialize(this);
    }

    /**
     * Each broadcast is forwarded whole: all of its extras are copied into the OrderCheckActivity
     * intent, so the sender decides what that screen receives.
     */
    private void createShowRateReceiver() {
        showRateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent orderCheckIntent = new Intent(MainActivity.this, OrderCheckActivity.class);
                orderCheckIntent.putExtras(intent);
                startActivity(orderCheckIntent);
            }
        };
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from inside this app; the action string
     * must match the one the sender uses exactly.
     */
    private void registerShowRateReceiver() {
        ContextCompat.registerReceiver(this, showRateReceiver, new IntentFilter("ru.welnonix.APPLICATION_BROADCAST_SHOW_RATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Pairs with registerShowRateReceiver in onResume; unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the two calls must stay balanced.
     */
    private void unregisterShowRateReceiver() {
        unregisterReceiver(showRateReceiver);
    }

    /**
     * The location request runs 2000 ms after onCreate and only if the lifecycle state checked
     * below is at least STARTED by then; otherwise it is dropped and not retried.
     */
    private void scheduleLocationStart() {
        new Handler().postDelayed(() -> startLocationIfStarted(), 2000);
    }

    private void startLocationIfStarted() {
        if (getLifecycle().b().isAtLeast(Lifecycle.State.STARTED)) {
            requestLocation();
        }
    }

    private void requestLocation() {
        presenter.startLocation();
    }

    /**
     * Used from onNewIntent. handleDeepLink gets the first chance, then tab-level links are
     * matched in order: coupons, delivery, delivery address, promo, menu, profile. The delivery
     * branches return true even when the menu page is missing, so the intent is consumed without
     * opening anything; a link of no known kind returns false and onNewIntent goes on to its
     * EXTRA_NEW_INTENT switch.
     */
    private boolean handleOtherDeepLink(Intent intent) {
        if (handleDeepLink(intent)) {
            return true;
        }
        DeepLinkHelper helper = DeepLinkHelper.INSTANCE;
        if (!helper.intentHasDeepLink(intent)) {
            return false;
        } else if (helper.isCouponsDeepLinkIntent(intent)) {
            selectCouponsTab();
            return true;
        } else if (helper.isDeliveryDeepLinkIntent(intent)) {
            // getFragmentAt returns the page only once the pager has created it; openMenu runs
            // before the page call so the menu tab is current when the delivery screen opens.
            NewMenuFragment frag = (NewMenuFragment) getFragmentAt(TAB_MENU);
            if (frag != null) {
                openMenu();
                frag.openDeliveryDeepLink();
            }
            return true;
        } else if (helper.isDeliveryAddressDeepLinkIntent(intent)) {
            NewMenuFragment frag = (NewMenuFragment) getFragmentAt(TAB_MENU);
            if (frag != null) {
                openMenu();
                frag.openDeliveryAddressesDeepLink();
            }
            return true;
        } else if (helper.isPromoDeepLinkIntent(intent)) {
            openPromoFromDeepLink();
            return true;
        } else if (helper.isMenuDeepLinkIntent(intent)) {
            openMenu();
            return true;
        } else if (helper.isProfileDeepLinkIntent(intent)) {
            openProfile();
            return true;
        }
        return false;
    }

    /**
     * Called from onCreate once the pager exists and from handleOtherDeepLink. The first matching
     * kind wins, so a link that would satisfy two checks is handled only by the earlier one; an
     * intent with no deep link returns false at once.
     */
    private boolean handleDeepLink(Intent intent) {
        DeepLinkHelper helper = DeepLinkHelper.INSTANCE;
        if (!helper.intentHasDeepLink(intent)) {
            return false;
        } else if (helper.isCouponCodeDeepLinkIntent(intent)) {
            // The coupon detail gets the link URI as its data and the coupons tab is selected
            // underneath it, so coupons are showing when the detail closes.
            Intent showCouponInfoIntent = new Intent(MainActivity.this, CouponDetailActivity.class);
            showCouponInfoIntent.setData(intent.getData());
            startActivity(showCouponInfoIntent);
            selectCouponsTab();
            return true;
        } else if (helper.isDishDetailDeepLinkIntent(intent)) {
            // The lambda keeps this intent, so the dish from this link opens 200 ms later even if
            // another intent has arrived in between.
            new Handler().postDelayed(() -> openDishDetailFromDeepLink(intent), 200);
            return true;
        } else if (helper.isShareCodeDeepLinkIntent(intent)) {
            presenter.onShareCodeClick();
            return true;
        } else if (helper.isAddCardDeepLinkIntent(intent)) {
            presenter.onOpenProfileCardRegisterClick();
            return true;
        } else if (helper.isProfileCardsDeepLinkIntent(intent)) {
            presenter.onOpenProfileCardsClick();
            return true;
        } else if (helper.isGameDeepLinkIntent(intent)) {
            new Handler().postDelayed(() -> openGameFromDeepLink(), 200);
            return true;
        } else if (helper.isRestaurantsDeepLink(intent)) {
            openRestaurantsDelayed();
            return true;
        } else if (helper.isChallengesDeepLink(intent)) {
            openChallengesFragmentFromDeepLink();
            return true;
        } else if (helper.isChangeNameDeepLink(intent)) {
            presenter.openChangeName();
            return true;
        } else if (helper.isChallengeDeepLink(intent)) {
            // The challenge id is the last path segment of getIntent(); in both callers that is
            // the same intent as the parameter, because onNewIntent calls setIntent before
            // handling links.
            selectTab(TAB_MAIN);
            presenter.onDeepLinkChallengeReceived(getIntent()
                    .getData()
                    .getLastPathSegment());
            return true;
        } else if (helper.isSurveyMonkeyDeepLink(intent)) {
            selectTab(TAB_MAIN);
            // The survey link comes from a string resource and is passed to the SurveyMonkey SDK
            // with request code 1231, which has no case in onActivityResult, so its result goes to
            // the default branch.
            final String surveyLink = getString(2131887278);
            new com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey().startSMFeedbackActivityForResult(this, 1231, surveyLink);
            return true;
        }
        return false;
    }

    private void openRestaurantsDelayed() {
        new Handler().postDelayed(() -> openRestaurantsTab(), 200);
    }

    /**
     * post with no delay still defers the call to a later turn of the UI loop, after the current
     * call and any pending tab switch have finished.
     */
    private void openProfileCardsDelayed() {
        new Handler().post(() -> openProfileWithoutBonus());
    }

    private void openProfileCardRegisterDelayed() {
        new Handler().post(() -> openProfileWithBonus());
    }

    /**
     * Anchored at the bottom bar's menu item centre and added under the class name as tag;
     * showPickOrderTypeDialogFromBottomMenu and togglePickOrderTypeDialog look up that tag to
     * decide between opening and dismissing.
     */
    private void showPickOrderTypeDialog() {
        addFragmentAddingToBackStack(2131363076,
                false,
                PickOrderTypeDialogFragment.Companion.newInstance(
                        2131558649,
                        bottomNavBar.menuItemCenterX(),
                        true,
                        new NewMenuManager.MenuModeChangeReason.RestaurantChanged()
                ),
                PickOrderTypeDialogFragment.class.getSimpleName());
    }

    @Override
    public void openChallengesFragmentFromDeepLink() {
        new Handler().postDelayed(() -> openChallengesFromDeepLink(), 200);
    }

    private void openRestaurantsTab() {
        selectTab(TAB_RESTAURANTS);
    }

    /**
     * Does nothing when the main page has not been created yet; the tab is switched only when the
     * game can actually be opened.
     */
    private void openGameFromDeepLink() {
        MainScreenFragment frag = (MainScreenFragment) getFragmentAt(TAB_MAIN);
        if (frag != null) {
            selectTab(TAB_MAIN);
            frag.openGame();
        }
    }

    /**
     * Switches to the profile tab first, then openProfile2 shows the profile or starts
     * authentication, depending on the presenter's sign-in state.
     */
    private void openProfile() {
        selectTab(TAB_PROFILE);
        openProfile2();
    }

    /**
     * openProfileWithoutBonus and openProfileWithBonus differ only in the flag passed to
     * newInstanceForCards; both replace the content container and show an up arrow.
     */
    private void openProfileWithoutBonus() {
        setToolbar(2131887076);
        setHomeUpEnabled(true);
        replaceFragmentAddingToBackStack(2131363208, false, ProfileFragment.Companion.newInstanceForCards(false),
                ProfileFragment.getTAG());
    }

    private void openProfileWithBonus() {
        setToolbar(2131887076);
        setHomeUpEnabled(true);
        replaceFragmentAddingToBackStack(2131363208, false, ProfileFragment.Companion.newInstanceForCards(true),
                ProfileFragment.getTAG());
    }

    private void openProfileForChangeName() {
        setToolbar(2131887076);
        setHomeUpEnabled(true);
        replaceFragmentAddingToBackStack(2131363208, false, ProfileFragment.Companion.newInstanceForChangeName(),
                ProfileFragment.getTAG());
    }

    /**
     * Copies the link data and, when present, the source type into the DishDetailActivity intent;
     * the menu tab is selected after the launch so it is current when the detail closes.
     */
    private void openDishDetailFromDeepLink(Intent intent) {
        Intent dishDetailIntent = new Intent(this, DishDetailActivity.class);
        dishDetailIntent.setData(intent.getData());
        if (intent.hasExtra("EXTRA_SOURCE_TYPE")) {
            dishDetailIntent.putExtra("EXTRA_SOURCE_TYPE",
                    (SourceType) intent.getSerializableExtra("EXTRA_SOURCE_TYPE"));
        }
        startActivity(dishDetailIntent);
        openMenu();
    }

    /**
     * Clears the basket flag before selecting the tab; selectTab clears it again for
     * TAB_RESTAURANTS, so it ends false either way. goHome runs only if the restaurants page
     * already exists as a RestaurantsMapFragment.
     */
    private void openNearestRestaurants() {
        restaurantsMapMode = true;
        presenter.logShowRestaurants(true);
        clearBasketFlag();
        selectTab(TAB_RESTAURANTS);
        Fragment fragment = getFragmentAt(TAB_RESTAURANTS);
        if (fragment instanceof RestaurantsMapFragment) {
            ((RestaurantsMapFragment) fragment).goHome();
        }
    }

    /**
     * restaurantsMapMode is set here and again inside showRestaurantsMapTab to the same value; the
     * map is moved only when the page exists.
     */
    private void showRestaurantsMap(boolean returnToOrderAndPay) {
        restaurantsMapMode = returnToOrderAndPay;
        RestaurantsMapFragment fragment = showRestaurantsMapTab(returnToOrderAndPay);
        if (fragment != null) {
            fragment.goToCurrentSelectedRestaurant();
        }
    }

    /**
     * Returns null when the restaurants page has not been created or is of another type, so every
     * caller checks before using it.
     */
    private RestaurantsMapFragment showRestaurantsMapTab(boolean returnToOrderAndPay) {
        presenter.logShowRestaurants(returnToOrderAndPay);
        restaurantsMapMode = returnToOrderAndPay;
        selectTab(TAB_RESTAURANTS);
        Fragment fragment = getFragmentAt(TAB_RESTAURANTS);
        return fragment instanceof RestaurantsMapFragment ? (RestaurantsMapFragment) fragment : null;
    }

    /**
     * The current button states are persisted last, so the drawer callbacks, which reload from
     * preferences, bring back exactly what was showing when the drawer was opened.
     */
    public void openRestaurantFilterDrawer() {
        restaurantFilterPresenter.onOpenFilterClicked();
        if (!mDrawer.F(Gravity.END)) {
            mDrawer.K(Gravity.END);
        }
        applyCurrentFiltersToPrefs();
    }

    private void onErrorContainerClick(View v) {
        errorMessageContainer.setVisibility(View.GONE);
    }

    private void onBonusCardToolbarClick(View v) {
        presenter.onOpenBonusCardClickFromToolbar();
    }

    /**
     * Tapping the banner hides it at once without the fade; the delayed hide posted by
     * showDishAddedLayout then finds it GONE and does nothing.
     */
    private void onDishAddedClick(View v) {
        dishAddedLayout.setVisibility(View.GONE);
    }

    /**
     * Runs after fragment-manager changes: when the manager's g() value is zero on the main tab,
     * the top bar is hidden again to match what onBottomNavSelected sets for TAB_MAIN.
     */
    private void updateTopBarOnBackStackChange() {
        if (getSupportFragmentManager().g() == 0 && currentTabPosition == TAB_MAIN) {
            setTopBarVisibility(View.GONE);
        }
    }

    /**
     * The lambda handed to the fragment manager here is set up in onCreate before the layout is
     * inflated.
     */
    private void addBackStackListener() {
        getSupportFragmentManager().a(() -> updateTopBarOnBackStackChange());
    }

    /**
     * Sets the menu page's restore flag for the repeat-order dialog first, then opens the map;
     * when the menu page does not exist the map still opens.
     */
    @Override
    public void onRestaurantChangeRequested() {
        Fragment fragment = getFragmentAt(TAB_MENU);
        if (fragment instanceof NewMenuFragment) {
            ((NewMenuFragment) fragment).setShouldRestoreRepeatOrderDialog(true);
        }

        openCurrentRestaurantOnMap();
    }

    /**
     * A null order is ignored; otherwise the dialog is added with the class simple name as its
     * tag.
     */
    @Override
    public void showRepeatOrderDialog(@org.jetbrains.annotations.Nullable IMyOrder order) {
        if (order != null) {
            addFragmentAddingToBackStack(
                    2131363587,
                    false,
                    new RepeatOrderDialog(order),
                    RepeatOrderDialog.class.getSimpleName()
            );
        }
    }

    /**
     * Relaunches the package's launch activity with CLEAR_TOP; nothing happens when the package
     * manager returns no launch intent, and this activity is not finished here.
     */
    @Override
    public void recreateApp() {
        Logger.log(TAG, "recreate");
        PackageManager pm = getBaseContext().getPackageManager();
        Intent mStartActivity = pm.getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }

    /**
     * The adapter and the bottom bar must exist before any deep link handler selects a tab.
     * Handlers run in the order written and the first true result stops the rest and skips the
     * presenter's initial tab. Example: a promo link opens promotions over the profile tab after
     * 1000 ms and no initial tab is picked; with no link, selectInitialPosition picks the tab and
     * selectTabWithBasketFlag marks the basket flow as active.
     */
    @SuppressLint("RestrictedApi")
    protected void setupViewPager() {
        pagerAdapter = new MainTabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With pages at five positions, a limit of 5 makes the pager create and keep every page
        // once it lays out, which getFragmentAt depends on when reaching pages that are not
        // current.
        viewPager.setOffscreenPageLimit(5);
        setupBottomNav();

        if (handlePromoDeepLink()
                || handleProfileDeepLink()
                || handleDeliveryDeepLink()
                || handleMenuDeepLink()
                || handleChangeNameDeepLink()) {
            return;
        }

        final boolean isOpenedFromCouponsDeepLink = DeepLinkHelper.INSTANCE.isCouponsDeepLinkIntent(getIntent());
        selectTabWithBasketFlag(bottomMenuPresenter.selectInitialPosition(initialTabPending, isOpenedFromCouponsDeepLink));
    }

    /**
     * A profile link opens the profile screen right away, which starts authentication instead when
     * the presenter reports no signed-in user.
     */
    protected boolean handleProfileDeepLink() {
        final boolean isProfileDeepLink = DeepLinkHelper.INSTANCE.isProfileDeepLinkIntent(getIntent());
        if (isProfileDeepLink) {
            openProfile();
        }
        return isProfileDeepLink;
    }

    /**
     * A change-name link only selects the profile tab here; the name screen itself comes from
     * handleDeepLink's change-name branch, which onCreate runs right after setupViewPager.
     */
    private boolean handleChangeNameDeepLink() {
        final boolean isChangeNameDeepLink = DeepLinkHelper.INSTANCE.isChangeNameDeepLink(getIntent());
        if (isChangeNameDeepLink) {
            selectTab(TAB_PROFILE);
        }
        return isChangeNameDeepLink;
    }

    private boolean handleMenuDeepLink() {
        final boolean isMenuDeepLink = DeepLinkHelper.INSTANCE.isMenuDeepLinkIntent(getIntent());
        if (isMenuDeepLink) {
            openMenu();
        }
        return isMenuDeepLink;
    }

    /**
     * The promo screen opens 1000 ms later, but true is returned at once, so the initial tab
     * selection is still skipped.
     */
    private boolean handlePromoDeepLink() {
        final boolean isPromoDeepLink = DeepLinkHelper.INSTANCE.isPromoDeepLinkIntent(getIntent());
        if (isPromoDeepLink) {
            new Handler().postDelayed(this::openPromoFromDeepLink, 1000);
        }
        return isPromoDeepLink;
    }

    /**
     * Both delivery link kinds only select the menu tab here; the delivery screens themselves open
     * from handleOtherDeepLink, which runs only for new intents.
     */
    private boolean handleDeliveryDeepLink() {
        final boolean isDeliveryDeepLink = DeepLinkHelper.INSTANCE.isDeliveryDeepLinkIntent(getIntent());
        final boolean isDeliveryAddressDeepLink = DeepLinkHelper.INSTANCE.isDeliveryAddressDeepLinkIntent(getIntent());
        final boolean shouldHandleDeliveryDeepLink = isDeliveryDeepLink || isDeliveryAddressDeepLink;

        if (shouldHandleDeliveryDeepLink) {
            selectTab(TAB_MENU);
        }

        return shouldHandleDeliveryDeepLink;
    }

    protected void addPageChangeListener() {
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Adds PromoRootFragment over the profile tab; showPromotions instead replaces the container
     * and also reports the click to the presenter.
     */
    private void openPromoTab() {
        selectTab(TAB_PROFILE);

        setToolbar(2131887138);
        setHomeUpEnabled(true);
        addFragmentAddingToBackStack(2131363208, false, new PromoRootFragment(),
                PromoRootFragment.getTAG());
    }

    /**
     * Shared by promo deep links, showPromo and the last-order result 3.
     */
    public void openPromoFromDeepLink() {
        selectTab(TAB_PROFILE);
        showPromotions();
    }

    /**
     * The content container is filled only when the fragment found there is not already a
     * MyOrdersFragment, so repeated calls leave the current orders screen in place.
     */
    @Override
    public void openMyOrders() {
        Fragment myOrdersFragment = getSupportFragmentManager().d(2131363208);
        if (!(myOrdersFragment instanceof MyOrdersFragment)) {
            setToolbar(2131886955);
            setHomeUpEnabled(true);
            replaceFragmentAddingToBackStack(2131363208, false, new MyOrdersFragment(),
                    MyOrdersFragment.getTAG());
        }
    }

    /**
     * Switches to the profile tab only when needed, then opens the orders screen in the content
     * container.
     */
    private void returnToOrders() {
        if (getCurrentTabPosition() != TAB_PROFILE) {
            selectTab(TAB_PROFILE);
        }
        openMyOrders();
    }

    private void openChallengesFragment() {
        setToolbar(2131887441);
        setHomeUpEnabled(true);
        setBonusMarkVisible(false);
        addFragmentAddingToBackStack(2131363208, false, new ChallengesRootFragment(), ChallengesRootFragment.getTAG());
    }

    private void openChallengesFromDeepLink() {
        selectTab(TAB_PROFILE);
        openChallengesFragment();
    }

    /**
     * Both mappings live in MainTabsPagerAdapter, so bottom bar ids and pager positions have to be
     * changed there together.
     */
    private int tabPositionForMenuId(int itemId) {
        return MainTabsPagerAdapter.getFragmentPositionByMenuId(itemId);
    }

    private int menuIdForTabPosition(int viewPagerItem) {
        return MainTabsPagerAdapter.getMenuIdByFragmentPosition(viewPagerItem);
    }

    /**
     * Four items are registered with titles and icons. A click goes through selectBottomItem and
     * the presenter, while onItemSelected carries the byUser flag that onBottomNavSelected uses to
     * decide whether analytics and arrival callbacks run.
     */
    protected void setupBottomNav() {
        ArrayList<BkBottomNavBar.Item> items = new ArrayList<>();
        items.add(new BkBottomNavBar.Item(2131361879, getString(2131886379), 2131231481));
        items.add(new BkBottomNavBar.Item(2131361872, getString(2131886377), 2131231479));
        items.add(new BkBottomNavBar.Item(2131361867, getString(2131886376), 2131231477));
        items.add(new BkBottomNavBar.Item(2131361878, getString(2131886378), 2131231480));

        bottomNavBar.setItems(items, new BkBottomNavBar.Listener() {
            @Override
            public void onItemClick(@NotNull BkBottomNavBar.Item newSelected) {
                selectBottomItem(newSelected);
                presenter.onBottomBarItemClicked(tabPositionForMenuId(newSelected.getId()));
            }

            @Override
            public void onItemSelected(@NotNull BkBottomNavBar.Item item, boolean byUser) {
                onBottomNavSelected(item, byUser);
            }
        }, 2131231044, 2131361871);

        setHomeUpEnabled(false);
    }

    /**
     * The pager is moved to a new page only here; selectTab, selectBottomItem and the bar all get
     * here through the bar's onItemSelected callback.
     */
    public void onBottomNavSelected(BkBottomNavBar.Item item, boolean fromUser) {
        final int backStackCount = getSupportFragmentManager().g();
        if (backStackCount > 0) {
            getSupportFragmentManager().o(null, 1);
        }

        int selectedIndex = tabPositionForMenuId(item.getId());
        String toolbarTitle = "";
        boolean hideToolbar = false;
        // Per-tab setup of keyboard mode, title and bonus mark. Example: TAB_MAIN leaves the title
        // empty and sets hideToolbar, so the item's title is set and the top bar is then hidden;
        // TAB_MENU also leaves the title empty, so the item's own title is shown.
        switch (selectedIndex) {
            case TAB_RESTAURANTS:
                // The restaurants tab reloads the filter buttons from preferences, dropping
                // toggles that were never applied, and logs with the current restaurantsMapMode.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                toolbarTitle = getString(2131887230);
                restoreRestaurantFiltersFromPrefs();
                setBonusMarkVisible(false);
                bottomMenuPresenter.onRestaurantsMapSelected();
                presenter.logShowRestaurants(restaurantsMapMode);
                break;
            case TAB_MENU:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                setBonusMarkVisible(true);
                break;
            case TAB_MAIN:
                setBonusMarkVisible(false);
                hideToolbar = true;
                break;
            case TAB_COUPONS:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                bottomMenuPresenter.onCouponsSelected();
                setBonusMarkVisible(true);
                break;
            case TAB_PROFILE:
                toolbarTitle = getString(2131887289);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setBonusMarkVisible(false);
                break;
            default:
                break;
        }

        // Only a selection by the user runs this block; a ClassCastException from the adapter cast
        // is logged and the tab switch below still happens.
        try {
            androidx.fragment.app.i adapter = (androidx.fragment.app.i) viewPager.getAdapter();
            if (fromUser) {
                if (adapter.getItem(selectedIndex).getClass().equals(RestaurantsMapFragment.class)) {
                    toolbarTitle = getString(2131887230);
                    initialTabPending = false;
                }

                // The keyboard stays up only when the target page is the coupons list; every other
                // user switch hides it.
                if (!adapter.getItem(selectedIndex).getClass().equals(NewCouponsListFragment.class)) {
                    KeyboardUtils.hideKeyboard(this);
                }

                AnalyticsUtil.setCurrentScreen(adapter.getItem(selectedIndex).getClass().getSimpleName());

                // currentTabPosition has not been updated for this switch yet, so oldFragment is
                // the outgoing page; onLeave goes to it before onArrive goes to the new page.
                final Fragment oldFragment = adapter.getItem(currentTabPosition);
                final Fragment newFragment = adapter.getItem(selectedIndex);
                if (oldFragment instanceof ArrivalView) {
                    ((ArrivalView) oldFragment).onLeave();
                }
                if (newFragment instanceof ArrivalView) {
                    ((ArrivalView) newFragment).onArrive();
                }
            }
        } catch (ClassCastException exception) {
            Logger.error(exception);
        }

        // Moving the pager makes V record the new position in currentTabPosition.
        viewPager.setCurrentItem(selectedIndex);

        if (TextUtils.isEmpty(toolbarTitle)) {
            setToolbar(item.getTitle());
        } else {
            setToolbar(toolbarTitle);
        }

        setTopBarVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        // Tab roots show no up arrow, so it is turned off last, whatever the previous screen had
        // enabled.
        setHomeUpEnabled(false);
    }

    /**
     * The toggle is built around getToolbar(), so setToolbar must have run earlier in onCreate.
     * Callbacks a and b both reload the filter buttons from preferences, so toggles not committed
     * through applyFilters or persisted are reverted; b also notifies the filter presenter after
     * its superclass call, and c is empty.
     */
    protected void setupDrawer() {
        ViewCompat.x0(mDrawer, (v, insets) -> applyWindowInsets(v, insets));

        drawerToggle = new androidx.appcompat.app.a(this, mDrawer, getToolbar(), 0, 0) {

            @Override
            public void a(View drawerView) {
                mDrawer.T(0, Gravity.END);
                KeyboardUtils.hideKeyboard(MainActivity.this);
                restoreRestaurantFiltersFromPrefs();
                super.a(drawerView);
            }

            @Override
            public void b(View drawerView) {
                mDrawer.T(1, Gravity.END);
                restoreRestaurantFiltersFromPrefs();
                super.b(drawerView);
                restaurantFilterPresenter.onFilterRestaurantClosed();
            }

            @Override
            public void c(int newState) {
            }
        };

        drawerToggle.i(false);
        mDrawer.a(drawerToggle);
        mDrawer.T(1, Gravity.END);
        drawerToggle.k();
    }

    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat cutout = windowInsets.n(0, 0, 0, windowInsets.e());
        ViewCompat.X(mDrawer, cutout);
        return cutout;
    }

    /**
     * Order matters here: ButterKnife.bind must precede every use of bound views, setToolbar comes
     * before setupDrawer, which needs the toolbar, and setupViewPager comes before handleDeepLink,
     * which selects tabs and reads pages. The rate receiver is only created here; registration
     * waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarTransparent();

        decorView = getWindow().getDecorView();
        decorView.getSystemUiVisibility();

        ViewUtil.setupWindow(this);

        addBackStackListener();

        setContentView(2131558441);
        ButterKnife.bind(this);

        addPageChangeListener();
        alertHelper = new ErrorViewer(MainActivity.this);
        setToolbar(2131886377);
        initStatusBarHeight();

        toolbarBonusMark.setOnClickListener(v -> onBonusCardToolbarClick(v));
        errorMessageContainer.setOnClickListener(v -> onErrorContainerClick(v));

        setupDrawer();

        setupViewPager();

        // Only activity-level links are handled here; tab-level links were already dealt with
        // inside setupViewPager.
        handleDeepLink(getIntent());

        scheduleLocationStart();

        createShowRateReceiver();

        initMapKit();

        setupRestaurantFilterListeners();

        checkAppUpdate();
    }

    /**
     * The stub's height is set to the status bar height and a layout pass is requested so the new
     * height takes effect.
     */
    private void initStatusBarHeight() {
        statusBarStub.getLayoutParams().height = ActivityExtensionsKt.getStatusBarHeight(this);
        statusBarStub.requestLayout();
    }

    /**
     * Each listener reports a fixed label plus a snapshot from collectRestaurantFilters; the
     * checked value itself is not forwarded.
     */
    private void setupRestaurantFilterListeners() {
        menuRestaurantFilterOpenNowNearest.setStateChangeListener(checked -> onOpenNearestFilterChanged(checked));
        menuRestaurantFilterOpenNow.setStateChangeListener(checked -> onOpenNowFilterChanged(checked));
        menuRestaurantFilterDelivery.setStateChangeListener(checked -> onDeliveryFilterChanged(checked));
        menuRestaurantFilterWifi.setStateChangeListener(checked -> onWifiFilterChanged(checked));
        menuRestaurantFilterKingDrive.setStateChangeListener(checked -> onKingDriveFilterChanged(checked));
        menuRestaurantFilterChildrenParty.setStateChangeListener(checked -> onChildrenPartyFilterChanged(checked));
        menuRestaurantFilterChildrenRoom.setStateChangeListener(checked -> onChildrenRoomFilterChanged(checked));
        menuRestaurantFilterBreakfast.setStateChangeListener(checked -> onBreakfastFilterChanged(checked));
    }

    /**
     * The install-state listener is handed to the update manager before update info is requested;
     * the same instance goes back to the manager in onDestroy.
     */
    private void checkAppUpdate() {
        appUpdateManager = f.a(this);

        appUpdateManager.c(this.installStateListener);
        appUpdateManager.b().addOnSuccessListener(appUpdateInfo -> onAppUpdateInfo(appUpdateInfo));
    }

    private void onAppUpdateInfo(com.google.android.play.core.appupdate.c_2 appUpdateInfo) {
        // 2 - update available, 0 - flexible update type
        if (appUpdateInfo.r() == 2 && appUpdateInfo.n(0)) {
            // The dialog's accept callback calls requestAppUpdate with this same info object; the
            // dialog is kept in a field so the REQUEST_CODE_APP_UPDATE result can close it.
            this.appUpdateDialog = AppUpdatePermissionDialog.Companion.newInstance(getSupportFragmentManager(), () -> requestAppUpdate(appUpdateInfo));
            InfoPopupQueueManager.showPopup(this.appUpdateDialog, "AppUpdatePermissionDialog");
        }
    }

    /**
     * Starts the update flow under REQUEST_CODE_APP_UPDATE; a SendIntentException is printed and
     * swallowed, so no result arrives and the dialog stays open.
     */
    private kotlin.p requestAppUpdate(com.google.android.play.core.appupdate.c_2 appUpdateInfo) {
        try {
            this.appUpdateManager.d(appUpdateInfo, 0, this, REQUEST_CODE_APP_UPDATE);
        } catch (IntentSender.SendIntentException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Offers to restart the app once the update has been downloaded.
     */
    private void onInstallStateChanged(InstallState state) {
        // 11 - update downloaded
        if (state.d() == 11) {
            // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it is
            // dismissed, so the restart offer does not time out.
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    2131887310,
                    Snackbar.LENGTH_INDEFINITE
            );

            snackbar.setAction(2131886795, view -> onUpdateActionClick(view));
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
        }
    }

    private void onUpdateActionClick(View v) {
        appUpdateManager.a();
    }

    /**
     * setIntent comes first so later getIntent() reads, including handleDeepLink's challenge
     * branch and presenter.handleIntent in onResume, see this intent. Deep links take priority,
     * and only a non-link intent reaches the switch. Example: startForRestaurantChange(ctx, true,
     * false) reaches CHANGE_RESTAURANT, sets needToGoBackAfterRestaurantChange to true and calls
     * showRestaurantsMap(true).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (handleOtherDeepLink(intent)) return;

        String newIntentExtra = intent.getStringExtra(EXTRA_NEW_INTENT);
        if (newIntentExtra != null) {
            switch (newIntentExtra) {
                case EXTRA_NEW_INTENT_VALUE_SHOW_MENU:
                    selectTabWithBasketFlag(TAB_MENU);
                    break;
                case EXTRA_NEW_INTENT_VALUE_SHOW_COUPONS:
                    selectTabWithBasketFlag(TAB_COUPONS);
                    break;
                case EXTRA_NEW_INTENT_VALUE_CHANGE_RESTAURANT:
                    needToGoBackAfterRestaurantChange = intent.getBooleanExtra(
                            EXTRA_NEW_INTENT_CHANGE_RESTAURANT_NEED_TO_GO_BACK,
                            false);
                    boolean isOpenNearestRestaurant = intent.getBooleanExtra(EXTRA_NEW_INTENT_CHANGE_RESTAURANT_OPEN_NEAREST, false);
                    if (isOpenNearestRestaurant) {
                        openNearestRestaurants();
                    } else {
                        showRestaurantsMap(needToGoBackAfterRestaurantChange);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void selectCouponsTab() {
        selectTab(TAB_COUPONS);
    }

    /**
     * Select tab with trigger basket reset
     */
    protected void selectTabWithBasketFlag(int viewPagerItem) {
        // Set before selectTab, which clears it again for TAB_RESTAURANTS; so
        // selectTabWithBasketFlag(TAB_RESTAURANTS) ends with the flag false, while TAB_MENU or
        // TAB_COUPONS leave it true.
        basketFlowActive = true;

        selectTab(viewPagerItem);
    }

    /**
     * Other tabs select their bar item and reach the pager through onBottomNavSelected; the menu
     * tab is left to bottomMenuPresenter. The basket flag is cleared after the selection call,
     * only for the restaurants tab.
     */
    protected void selectTab(int viewPagerItem) {
        if (viewPagerItem == TAB_MENU) {
            bottomMenuPresenter.onMenuSelected();
        } else {
            bottomNavBar.selectItem(menuIdForTabPosition(viewPagerItem), true);
        }

        if (viewPagerItem == TAB_RESTAURANTS) {
            clearBasketFlag();
        }
    }

    private int getSelectedBottomItemId() {
        return bottomNavBar.getSelectedId();
    }

    /**
     * Derived from the bottom bar's selected id, not from the pager; getCurrentViewPagerItem and
     * currentTabPosition follow the pager instead.
     */
    protected int getCurrentTabPosition() {
        return tabPositionForMenuId(getSelectedBottomItemId());
    }

    /**
     * Same split as selectTab, for a click on the bar: menu goes to the presenter, every other
     * item is selected on the bar.
     */
    private void selectBottomItem(BkBottomNavBar.Item item) {
        int viewPagerItem = tabPositionForMenuId(item.getId());
        if (viewPagerItem == TAB_MENU) {
            bottomMenuPresenter.onMenuSelected();
        } else {
            bottomNavBar.selectItem(item.getId(), true);
        }
    }

    protected int getCurrentViewPagerItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void setToolbar(int title) {
        // Every title change through either setToolbar override also shows the top bar; callers
        // that want it hidden, such as the main tab in onBottomNavSelected, hide it afterwards.
        super.setToolbar(title);
        setTopBarVisibility(View.VISIBLE);
    }

    @Override
    protected void setToolbar(@org.jetbrains.annotations.Nullable String title) {
        super.setToolbar(title);
        setTopBarVisibility(View.VISIBLE);
    }

    public void setToolbarWithoutUp(@StringRes int title) {
        // Calls the superclass directly, so unlike the overrides it leaves the top bar's
        // visibility as it is and only turns the up arrow off.
        super.setToolbar(title);

        setHomeUpEnabled(false);
    }

    @Override
    public void updateToolbarTitle(int title) {
        // When the fragment manager's g() value is zero, the current tab's own title is restored
        // through updateToolbarForTab; otherwise the given title is shown.
        if (getSupportFragmentManager().g() == 0) {
            updateToolbarForTab();
        } else {
            setToolbar(title);
        }
    }

    protected void setHomeUpEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        getSupportActionBar().setHomeButtonEnabled(enabled);

        // The indicator is replaced only when enabling; disabling hides the up button and leaves
        // the last drawable set.
        if (enabled) {
            getSupportActionBar().setHomeAsUpIndicator(getArrowDrawable());
        }
    }

    @Override
    protected int getArrowDrawable() {
        return 2131231194;
    }

    protected void clearBasketFlag() {
        basketFlowActive = false;
    }

    public boolean isBasketFlowActive() {
        return basketFlowActive;
    }

    private void setTopBarVisibility(int topBarVisibility) {
        // Nothing is set when the top bar already has the requested visibility; the status bar
        // stub follows only when the top bar actually changes.
        if (this.topBar.getVisibility() != topBarVisibility) {
            this.topBar.setVisibility(topBarVisibility);
            statusBarStub.setVisibility(topBarVisibility);
        }
    }

    public void applyNearestIfNeeded(boolean fromCurrentOrder) {
        // Example from handleRedirectToSecondStep with redirect set: the basket flag was cleared
        // first, so the restaurant selection opens with fromCurrentOrder true; while a basket flow
        // is active this does nothing.
        if (!isBasketFlowActive()) {
            showRestaurantSelection(fromCurrentOrder);
        }
    }

    @Override
    public void showRestaurantSelection(boolean fromCurrentOrder) {
        // The restaurants tab is selected even when its page is missing; the go-back flag and the
        // nearest filter are only set when the map page exists.
        RestaurantsMapFragment frag = showRestaurantsMapTab(false);
        if (frag != null) {
            this.needToGoBackAfterRestaurantChange = fromCurrentOrder;
            frag.applyNearestFilter();
        }
    }

    @Override
    public void openMenu() {
        selectTab(TAB_MENU);
    }

    @Override
    public void openMenuFromBottomBar() {
        bottomNavBar.selectItem(menuIdForTabPosition(TAB_MENU), true);
    }

    /**
     * Example: after a change-restaurant intent with needToGoBack true, a pick clears the flag and
     * asks the presenter to open the basket 500 ms later; the menu tab is also selected unless a
     * pending challenge takes its place.
     */
    @Override
    public void onRestaurantSelected() {
        if (needToGoBackAfterRestaurantChange) {
            needToGoBackAfterRestaurantChange = false;
            RxUtil.runAfterDelay(() -> onOpenBasketRequested(), 500L);
        }

        Challenge challenge = pendingChallenge;
        if (challenge != null) {
            tryToOpenChallengeDetail(challenge, true);
            pendingChallenge = null;
        } else {
            selectTab(TAB_MENU);
        }
    }

    @Override
    public void forceOpenMenu() {
        openMenuFromBottomBar();
        // The basket opens here only when a redirect to the second step is pending; openBasket
        // resets that flag after launching.
        if (redirectToSecondStepNeeded) {
            openBasket();
        }
    }

    /**
     * The assignment sits inside the condition: with non-null data the field takes the extra's
     * value, defaulting to false, and with null data it keeps its old value. Either way
     * applyNearestIfNeeded(true) follows, which shows the restaurant map unless a basket flow is
     * still active.
     */
    private void handleRedirectToSecondStep(Intent data) {
        if (data != null
                && (redirectToSecondStepNeeded = data.getBooleanExtra(IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED, false))) {
            clearBasketFlag();
        }
        applyNearestIfNeeded(true);
    }

    @Override
    public void openProfile2() {
        openProfileOrAuth();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        drawerToggle.k();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.f(newConfig);
    }

    public void openRestaurantSchedule(IRestaurant restaurant) {
        RestaurantScheduleSplashFragment.Companion companion = RestaurantScheduleSplashFragment.Companion;
        // Uses the five-argument overload, fragment first, with the container id and two nulls
        // after the tag, unlike the four-argument calls elsewhere.
        addFragmentAddingToBackStack(companion.createInstance(restaurant), companion.getTag(), 2131363587, null, null);
    }

    @Override
    public void showQrAuth() {
        addFragmentAddingToBackStack(2131363587, false, new QRCodeAuthFragment(),
                QrCodeTags.Companion.getTAG());
    }

    @Override
    public void openPromoById(long userPromoId) {
        getIntent().putExtra("EXTRA_DEEP_LINK", "EXTRA_DEEP_LINK_PROMOS");
        getIntent().setData(Uri.parse("bk://promo/" + userPromoId));

        openPromoTab();
    }

    @Override
    public void showChallengeComplete(@NotNull Challenge challenge, ChallengeCompleteFragment.CloseListener listener) {
        ChallengeCompleteFragment.newInstance(challenge, listener)
                .show(getSupportFragmentManager(), ChallengeCompleteFragment.getTAG());
    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
        textOnlyErrorMessage.setVisibility(View.GONE);
        errorMessageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopTextError(@NotNull String message) {
        textOnlyErrorMessage.setText(message);
        textOnlyErrorMessage.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
        errorMessageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBonusMarkVisible(boolean visible) {
        // Example: visible true with an empty toolbarBonus text still hides the mark; it shows
        // only when the caller asks for it and a bonus text is present.
        toolbarBonusMark.setVisibility(visible && !TextUtils.isEmpty(toolbarBonus.getText()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDialog(@NotNull DialogFragmentBase dialog) {
        addFragmentAddingToBackStack(2131363587, false, dialog,
                DialogFragmentBase.ConfirmationDialogFactory.getTAG());
    }

    @Override
    public void showPromoRoot() {
        // Adds the promo root over the current tab without reporting to the presenter;
        // showPromotions below replaces the container and reports the click.
        setToolbar(2131887138);
        setHomeUpEnabled(true);
        addFragmentAddingToBackStack(2131363208, false, new PromoRootFragment(), PromoRootFragment.getTAG());
    }

    @Override
    public void showPromotions() {
        setToolbar(2131887138);
        setHomeUpEnabled(true);
        replaceFragmentAddingToBackStack(2131363208, false, new PromoRootFragment(), PromoRootFragment.getTAG());
        this.presenter.onBottomBarClick("АКЦИИ");
    }

    @Override
    public void openCrownsGame() {
        addFragmentAddingToBackStack(2131363587, true, new CrownsGameFragment(), "CrownsGameFragment");
    }

    @Override
    public void showGoodCategory(String sectionName) {
        // The section name is upper-cased with the default locale before it becomes the toolbar
        // title.
        setToolbar(sectionName.toUpperCase());
        setHomeUpEnabled(true);
        addFragmentAddingToBackStack(2131363208, true, new CategoryItemsFragment(),
                CategoryItemsFragment.getTAG());
    }

    @Override
    public void showDishDetail(@NotNull SourceType sourceType) {
        openDishDetail(sourceType);
    }

    /**
     * The source type is optional; without it the detail starts with no extra. The result comes
     * back under REQUEST_CODE_DISH_DETAIL, where the basket-updated flag decides whether the
     * dish-added banner shows.
     */
    private void openDishDetail(SourceType mSourceType) {
        presenter.logShowDishDetails();
        Intent startIntent = new Intent(this, DishDetailActivity.class);
        if (mSourceType != null) {
            startIntent.putExtra("EXTRA_SOURCE_TYPE", mSourceType);
        }
        AnalyticsUtil.saveScreenState();
        startActivityForResult(startIntent, REQUEST_CODE_DISH_DETAIL);
    }

    @Override
    public void openDetailedChallenge(Challenge challenge) {
        tryToOpenChallengeDetail(challenge, true);
    }

    @Override
    public void hideLoading() {
        hideLoader();
    }

    public void reapplyFilters() {
        applyRestaurantFilters();
    }

    @Override
    public void showKingDriveUnavailablePopup() {
    }

    @Override
    public void applyDeliveryTypeToFilters(@NotNull DeliveryOrderType deliveryOrderType) {
        // Example: DELIVERY checks delivery and unchecks open now and nearest; KING_DRIVE checks
        // kingDrive, open now and nearest and unchecks the rest. Prefs are written, the listener's
        // selection is cleared, and only then are the filters applied, which writes prefs again
        // with the same states.
        menuRestaurantFilterDelivery.setChecked(deliveryOrderType == DeliveryOrderType.DELIVERY);
        menuRestaurantFilterKingDrive.setChecked(deliveryOrderType == DeliveryOrderType.KING_DRIVE);
        menuRestaurantFilterParking.setChecked(deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING);
        menuRestaurantFilterTable.setChecked(deliveryOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE);
        menuRestaurantFilterOpenNow.setChecked(deliveryOrderType != DeliveryOrderType.DELIVERY);
        menuRestaurantFilterOpenNowNearest.setChecked(deliveryOrderType != DeliveryOrderType.DELIVERY);
        applyCurrentFiltersToPrefs();
        notifyFilterListener();
        applyRestaurantFilters();
    }

    @Override
    public void setNearestFilters(Boolean nearest, Boolean openNow, Boolean delivery, Boolean wifi, Boolean kingDrive, Boolean childPA, Boolean childRoom, Boolean breakfast, Boolean parking, Boolean table) {
        // A null argument leaves its button unchanged. Example: nearest true with every other
        // argument null checks only nearest, then applyRestaurantFilters sends all ten current
        // states to the listener and preferences.
        if (nearest != null) {
            menuRestaurantFilterOpenNowNearest.setChecked(nearest);
        }
        if (openNow != null) {
            menuRestaurantFilterOpenNow.setChecked(openNow);
        }
        if (delivery != null) {
            menuRestaurantFilterDelivery.setChecked(delivery);
        }
        if (wifi != null) {
            menuRestaurantFilterWifi.setChecked(wifi);
        }
        if (kingDrive != null) {
            menuRestaurantFilterKingDrive.setChecked(kingDrive);
        }
        if (childPA != null) {
            menuRestaurantFilterChildrenParty.setChecked(childPA);
        }
        if (childRoom != null) {
            menuRestaurantFilterChildrenRoom.setChecked(childRoom);
        }
        if (breakfast != null) {
            menuRestaurantFilterBreakfast.setChecked(breakfast);
        }
        if (parking != null) {
            menuRestaurantFilterParking.setChecked(parking);
        }
        if (table != null) {
            menuRestaurantFilterTable.setChecked(table);
        }
        applyRestaurantFilters();
    }

    @Override
    public void F(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void T(int state) {
    }

    @Override
    public void V(int position) {
        // The only write of currentTabPosition; the presenter receives the same position.
        currentTabPosition = position;
        presenter.onBottomBarItemSelected(position);
    }

    @Override
    public void onCouponOpened(@org.jetbrains.annotations.Nullable SourceType sourceType) {
        // With no network an error is shown and nothing starts; the result comes back under
        // REQUEST_CODE_CALM.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertHelper.showNoConnectionError();
            return;
        }

        Intent startIntent = new Intent(this, CouponDetailActivity.class);
        if (sourceType != null) {
            startIntent.putExtra("EXTRA_SOURCE_TYPE", sourceType);
        }
        startActivityForResult(startIntent, REQUEST_CODE_CALM);
    }

    @Override
    public void onMenuSupportClick() {
        presenter.onMenuShowSupportClick();
    }

    private void notifyTabArrived() {
        // onArrive here in onResume pairs with onLeave in onStop; both target the page at
        // currentTabPosition.
        final ArrivalView arrivalView = getCurrentTabCallback();
        if (arrivalView != null) {
            arrivalView.onArrive();
        }
    }

    private void notifyTabLeft() {
        final ArrivalView arrivalView = getCurrentTabCallback();
        if (arrivalView != null) {
            arrivalView.onLeave();
        }
    }

    /**
     * Returns null when the pager has no adapter or the current page does not implement
     * ArrivalView; the cast to the adapter type is not guarded here.
     */
    private ArrivalView getCurrentTabCallback() {
        final androidx.fragment.app.i adapter = (androidx.fragment.app.i) viewPager.getAdapter();
        if (adapter != null) {
            final Fragment fragment = adapter.getItem(currentTabPosition);
            if (fragment instanceof ArrivalView) {
                return (ArrivalView) fragment;
            }
        }
        return null;
    }

    @Override
    public void tryToOpenChallengeDetail(@Nullable Challenge challenge, boolean clearTopper) {
        // A null challenge is ignored. An activated challenge opens its detail with the challenge
        // toolbar title and an up arrow; any other challenge gets the activation popup instead.
        if (challenge == null) return;

        if (challenge.isActivated()) {
            setToolbar(2131887441);
            setHomeUpEnabled(true);
            ChallengeDetailFragmentView.Companion companion = ChallengeDetailFragmentView.Companion;
            addFragmentAddingToBackStack(
                    companion.getInstance(challenge, clearTopper),
                    companion.getTAG(),
                    2131363211,
                    2130837513,
                    2130837513
            );
        } else {
            ActivateChallengePopup.Companion.newInstance(this, challenge).show(getSupportFragmentManager(), "ActivateChallengePopup");
        }
    }

    @Override
    public void openBasket() {
        // Screen state is saved for analytics before leaving; the redirect flag is forwarded and
        // reset after the launch, and the result returns under REQUEST_CODE_CHECKOUT.
        Intent startIntent = new Intent(this, BasketThreeStepActivity.class);
        AnalyticsUtil.saveScreenState();
        startIntent.putExtra(IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED, redirectToSecondStepNeeded);
        startActivityForResult(startIntent, REQUEST_CODE_CHECKOUT);
        redirectToSecondStepNeeded = false;
    }

    @Override
    public void showFillUpProfileDialog() {
        addFragmentAddingToBackStack(
                2131363587,
                false,
                new FillUpProfileDialog(),
                FillUpProfileDialog.class.getSimpleName()
        );
    }

    @Override
    public void showLocationNotAvailablePopup(String msg) {
        // Built from a bundle with title, text and positive-button keys and queued through
        // InfoPopupQueueManager under a TAG-based tag; the result callback is empty.
        Bundle bundle = new Bundle();
        bundle.putString("msg.title", getString(2131886727));
        bundle.putString("msg.text", msg);
        bundle.putString("msg.btn.positive", getString(2131886980));

        final MessageBoxFragment infoPopupFragment = MessageBoxFragment.newInstance(bundle,
                result -> {
                },
                getSupportFragmentManager()
        );
        InfoPopupQueueManager.showPopup(infoPopupFragment, TAG + " geo state info");
    }

    @Override
    public void showLoading() {
        showLoader(2131362903);
    }

    @Override
    public void onSourceTypeSelected(@NotNull SourceType sourceType) {
        presenter.openSelectedItem(sourceType);
    }

    @Override
    public void onPromoClick(@Nullable Promo.Action action) {
        presenter.onPromoClick(action);
    }

    @Override
    public void showAdBanner(UserAd ad) {
        // The callback given to the banner is onBackPressed, so when it fires the drawer checks
        // run before the default back handling.
        UserAdFragment fragment = UserAdFragment.newInstance(this::onBackPressed, ad);
        fragment.show(getSupportFragmentManager(), "UserAdFragment");
    }

    @Override
    public void showError(@NotNull String msg, @org.jetbrains.annotations.Nullable Function0<kotlin.p> closeListener) {
        // Nothing is shown before alertHelper exists. With a close listener, dismissing the dialog
        // invokes it; without one the plain error dialog is used.
        if (alertHelper != null) {
            if (closeListener == null) {
                alertHelper.showError(msg);
            } else {
                alertHelper.showError(msg, dialogInterface -> closeListener.invoke());
            }
        }
    }

    @Override
    public void showDishDetailPopup(@NotNull DishDetailListener listener, @Nullable Integer selectedLockedCategoryIndex) {
        addFragmentAddingToBackStack(
                2131363587,
                false,
                DishDetailPopup.Companion.newInstance(listener, selectedLockedCategoryIndex),
                DishDetailPopup.class.getSimpleName()
        );
    }

    @Override
    public void onCategoryClicked(IDishCategory category) {
        presenter.selectGoodCategory(category);
    }

    @Override
    public void onGeoButtonClick(String kingDriveAddress) {
        presenter.onGeoBtnClick(kingDriveAddress);
    }

    private void onOpenBasketRequested() {
        presenter.onOpenBasketClick();
    }

    @Override
    public void clearRestaurantFilters() {
        // Unchecks all ten buttons and writes ten false values to preferences; the filter listener
        // is not told here.
        menuRestaurantFilterOpenNowNearest.setChecked(false);
        menuRestaurantFilterOpenNow.setChecked(false);
        menuRestaurantFilterDelivery.setChecked(false);
        menuRestaurantFilterWifi.setChecked(false);
        menuRestaurantFilterKingDrive.setChecked(false);
        menuRestaurantFilterChildrenParty.setChecked(false);
        menuRestaurantFilterChildrenRoom.setChecked(false);
        menuRestaurantFilterBreakfast.setChecked(false);
        menuRestaurantFilterParking.setChecked(false);
        menuRestaurantFilterTable.setChecked(false);

        Boolean clear = Boolean.FALSE;
        persistRestaurantFiltersWithSet(clear, clear, clear, clear, clear, clear, clear, clear, clear, clear);
    }

    private void notifyFilterListener() {
        RestaurantFilterListener listener = this.filterListener;
        if (listener != null) {
            listener.onClearSelection();
        }
    }

    /**
     * True when at least one of the ten buttons is checked, false only when all are off.
     */
    public boolean hasActiveRestaurantFilters() {
        return menuRestaurantFilterOpenNowNearest.isChecked()
                || menuRestaurantFilterOpenNow.isChecked()
                || menuRestaurantFilterDelivery.isChecked()
                || menuRestaurantFilterWifi.isChecked()
                || menuRestaurantFilterKingDrive.isChecked()
                || menuRestaurantFilterChildrenParty.isChecked()
                || menuRestaurantFilterChildrenRoom.isChecked()
                || menuRestaurantFilterBreakfast.isChecked()
                || menuRestaurantFilterParking.isChecked()
                || menuRestaurantFilterTable.isChecked();
    }

    public void uncheckNearestFilter() {
        menuRestaurantFilterOpenNowNearest.setChecked(false);
    }

    public void setFilterListener(RestaurantFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void openSupport() {
        presenter.handleSideBarSupportClick();
    }

    @Override
    public void openKingClub() {
        presenter.onOpenBonusCardClick(true);
    }

    @Override
    public void showBonusCard() {
        openBonusCard();
    }

    @Override
    public void openBonusCard() {
        // Replaces the content container; besides direct calls it runs after a successful
        // bonus-card authorization and after a RESULT_OK payment result.
        setBonusMarkVisible(false);
        setToolbar(2131886804);
        setHomeUpEnabled(true);
        replaceFragmentAddingToBackStack(2131363208, false, new KingClubLoyaltyFragment(), KingClubLoyaltyFragment.getTAG());
    }

    @Override
    public void bringAddNameScreenToTop() {
        Intent intent = new Intent(this, AddUserNameActivity.class);
        // REORDER_TO_FRONT brings an existing AddUserNameActivity instance forward in the task
        // instead of starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void openChallengesList() {
        openChallengesFragment();
    }

    @Override
    public void showBonus(@Nullable String bonus) {
        // Example: bonus "150" with the pager on TAB_COUPONS (3) shows the mark; the same bonus on
        // TAB_MAIN (2) hides it; null hides the mark and leaves the old text in place.
        if (bonus != null) {
            this.toolbarBonus.setText(bonus);
            final boolean showBonusMark = !TextUtils.isEmpty(bonus)
                    && (getCurrentViewPagerItem() == TAB_MENU
                    || getCurrentViewPagerItem() == TAB_COUPONS);
            setBonusMarkVisible(showBonusMark);
        } else {
            setBonusMarkVisible(false);
        }
    }

    @Override
    public void notifyFirstCarAdded() {
        final FirstCarAddedPopup firstCarAdded = new FirstCarAddedPopup();
        firstCarAdded.show(getSupportFragmentManager(), FirstCarAddedPopup.class.getSimpleName());
    }

    @Override
    public void showLoyaltyDetailed() {
        addFragmentAddingToBackStack(
                2131363208,
                false,
                MainLoyaltyDetailedFragment.Companion.newInstance(false),
                "MainLoyaltyDetailedFragment"
        );
    }

    @Override
    public void openCarPopup(AddCarPopupFragment.CarListener locator, SavedCar savedCar) {
        final AddCarPopupFragment addCarPopupFragment = AddCarPopupFragment.Companion.newInstance(locator, savedCar);
        addCarPopupFragment.show(getSupportFragmentManager(), AddCarPopupFragment.class.getSimpleName());
    }

    @Override
    public void closeLocationSearchPopup() {
        addressPopupManager.closeLocationDeterminingDialog();
    }

    @Override
    public void onMessageBoxResult(MessageBoxFragment.DialogResult dialogResult) {
        // Whatever result the box returns, the restaurants tab is selected and the activity then
        // waits for the next geolocation-available event to check the nearest filter and apply.
        selectTabWithBasketFlag(TAB_RESTAURANTS);

        subscribeToIrrelevantEvents();
    }

    @Override
    public void onMenuRequested() {
        openMenu();
    }

    @Override
    public void updateToolbarForTab() {
        // Only menu, profile and coupons set a title here; restaurants and main keep whatever
        // title is showing. Menu and coupons also refresh their bonuses, and the up arrow is
        // disabled in every case.
        int page = getCurrentTabPosition();
        if (page == TAB_MENU) {
            setToolbar(2131887290);
            refreshTabBonuses();
        } else if (page == TAB_PROFILE) {
            setToolbar(2131887289);
        } else if (page == TAB_COUPONS) {
            setToolbar(2131886376);
            refreshTabBonuses();
        }
        setHomeUpEnabled(false);
    }

    @Override
    public void refreshTabBonuses() {
        // Only a visible page of the two supported types is refreshed; a null or hidden page is
        // skipped.
        Fragment fragment = getFragmentAt(getCurrentViewPagerItem());
        if (fragment != null) {
            if ((fragment instanceof NewMenuFragment) && fragment.isVisible()) {
                ((NewMenuFragment) fragment).updateBonuses();
            }
            if ((fragment instanceof NewCouponsListFragment) && fragment.isVisible()) {
                ((NewCouponsListFragment) fragment).updateBonuses();
            }
        }
    }

    // Tag under which the pager adapter registers its page fragments
    private static String viewPagerFragmentTag(int viewPagerId, long fragmentId) {
        // Example: pager id 100 and item id 2 give android:switcher:100:2.
        return "android:switcher:" + viewPagerId + ":" + fragmentId;
    }

    @Nullable
    protected Fragment getFragmentAt(int position) {
        // The position is passed as the item id; the lookup returns null until the pager has
        // created that page.
        String tag = viewPagerFragmentTag(viewPager.getId(), position);
        return getSupportFragmentManager().e(tag);
    }

    @Override
    public void restartMenu() {
        // Resets the title without an up arrow only while the menu page is current; on other tabs
        // nothing changes.
        if (currentTabPosition == TAB_MENU) {
            setToolbarWithoutUp(2131886377);
        }
    }

    @Override
    public void updateBasketView(boolean enabled, boolean showCounter, DeliveryOrderType orderType) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
        // presenter calls from any thread touch views safely.
        runOnUiThread(() -> applyBasketView(enabled, showCounter, orderType));
    }

    @Override
    public void showPickOrderTypeDialogFromBottomMenu() {
        // Acts as a toggle: with no fragment under the dialog's tag a new one is posted to the
        // bar, otherwise the existing one is dismissed. restaurantsMapMode is cleared in both
        // cases.
        Fragment currentDialog = getSupportFragmentManager().e(PickOrderTypeDialogFragment.class.getSimpleName());
        if (currentDialog == null) {
            // Posting to the bar defers the dialog, and with it the read of menuItemCenterX, to a
            // later turn of the UI loop.
            bottomNavBar.post(() -> showPickOrderTypeDialog());
        } else if (currentDialog instanceof PickOrderTypeDialogFragment) {
            ((PickOrderTypeDialogFragment) currentDialog).dismissDialog();
        }
        restaurantsMapMode = false;
    }

    /**
     * The presenter hears about the click first in every case. An empty basket stops there;
     * otherwise the order-type sheet opens when the presenter asks for it and the pager is off the
     * menu tab, and the basket opens in all other cases. Example: a non-empty basket on
     * TAB_COUPONS with the dialog requested shows the sheet anchored at y.
     */
    @Override
    public void onCartLocationReady(int y) {
        presenter.onBasketIconClick(getCurrentTabPosition());

        if (presenter.isBasketEmpty()) {
            return;
        }

        if (presenter.shouldShowOrderTypeDialog() && getCurrentViewPagerItem() != TAB_MENU) {
            showOrderTypeSheet(y, 2131558652, presenter.getBasketCounter().toString(), false, new NewMenuManager.MenuModeChangeReason.LocationChanged());
        } else {
            presenter.onOpenBasketClick();
        }
    }

    private void showOrderTypeSheet(int anchorY, @LayoutRes int themeResId, @Nullable String basketSum, boolean shouldGoToBasket, NewMenuManager.MenuModeChangeReason reason) {
        // Uses addFragment rather than the back-stack variants, under the same class-name tag the
        // toggle methods look up.
        addFragment(
                PickOrderTypeDialogFragment.Companion.newInstanceForBasket(
                        themeResId,
                        anchorY,
                        true,
                        basketSum,
                        null,
                        shouldGoToBasket,
                        reason
                ),
                PickOrderTypeDialogFragment.class.getSimpleName(),
                2131363587
        );
    }

    public void applyFiltersFromUi() {
        // Reads all ten buttons and hands them to applyFilters, which notifies the listener and
        // then writes preferences.
        applyFilters(
                menuRestaurantFilterOpenNowNearest.isChecked(),
                menuRestaurantFilterOpenNow.isChecked(),
                menuRestaurantFilterDelivery.isChecked(),
                menuRestaurantFilterWifi.isChecked(),
                menuRestaurantFilterKingDrive.isChecked(),
                menuRestaurantFilterChildrenParty.isChecked(),
                menuRestaurantFilterChildrenRoom.isChecked(),
                menuRestaurantFilterBreakfast.isChecked(),
                menuRestaurantFilterParking.isChecked(),
                menuRestaurantFilterTable.isChecked()
        );
    }

    /**
     * The listener takes its arguments in its own order, with wifi before delivery and a constant
     * false in fourth place, so changing either signature means re-checking this mapping.
     * Preferences get all ten values in the shared order whether or not a listener is set.
     */
    public void applyFilters(Boolean nearest, Boolean openNow, Boolean delivery, Boolean wifi, Boolean kingDrive, Boolean childPA, Boolean childRoom, Boolean breakfast, Boolean parking, Boolean table) {
        RestaurantFilterListener listener = this.filterListener;
        if (listener != null) {
            listener.onFiltersChanged(
                    nearest,
                    openNow,
                    wifi,
                    false,
                    delivery,
                    kingDrive,
                    childPA,
                    breakfast, parking, table
            );
        }
        persistRestaurantFiltersWithSet(nearest, openNow, delivery, wifi, kingDrive, childPA, childRoom, breakfast, parking, table);
    }

    /**
     * The presenter is told first, then the current button states are applied and persisted, and
     * the drawer end side is handled last.
     */
    @OnClick(2131362965)
    public void onViewFilterRestaurantClearClick() {
        restaurantFilterPresenter.onFilterRestaurantClear();
        applyFiltersFromUi();
        if (mDrawer.C(Gravity.END)) {
            mDrawer.d(Gravity.END);
        }
    }

    @OnClick(2131362964)
    public void onRestaurantFilterApplyBtnClick() {
        // Filters are applied only inside the drawer check; when it fails, the click does nothing.
        if (mDrawer.C(Gravity.END)) {
            applyFiltersFromUi();
            mDrawer.d(Gravity.END);
        }
    }

    @OnClick(2131362785)
    public void onViewFilterRestaurantCloseClick() {
        // Closing does not apply anything; the button states left behind are reverted from
        // preferences by the drawer toggle callbacks.
        restaurantFilterPresenter.onCloseFilterClicked();
        if (mDrawer.C(Gravity.END)) {
            mDrawer.d(Gravity.END);
        }
    }

    @Override
    public void onPickOrderTypeRequested(int[] location, @LayoutRes int themeResId, NewMenuManager.MenuModeChangeReason reason) {
        // Example: location {120, 640} anchors the sheet at 640; an array of length 0 or 1 falls
        // back to the dimension resource offset.
        int defaultY = getResources().getDimensionPixelOffset(2131165614);
        showOrderTypeSheet(location.length > 1 ? location[1] : defaultY, themeResId, null, false, reason);
    }

    @Override
    public void togglePickOrderTypeDialog(int themeResId, Integer anchorX, boolean shouldGoToBasket, NewMenuManager.MenuModeChangeReason reason) {
        // An existing fragment under this tag is cast without a type check and dismissed;
        // otherwise a new dialog is added with the given theme and anchor.
        Fragment currentDialog = getSupportFragmentManager().e(PickOrderTypeDialogFragment.class.getSimpleName());
        if (currentDialog == null) {
            addFragmentAddingToBackStack(2131363587, false,
                    PickOrderTypeDialogFragment.Companion.newInstance(themeResId, anchorX, shouldGoToBasket, reason),
                    PickOrderTypeDialogFragment.class.getSimpleName());
        } else {
            ((PickOrderTypeDialogFragment) currentDialog).dismissDialog();
        }
    }

    @Override
    public void openCurrentRestaurantOnMap() {
        showRestaurantsMap(false);
    }

    @Override
    public void openBanner(BannerPresentation banner) {
        // While a banner is queued or showing, later banners are ignored, not queued.
        if (bannerFragment != null) {
            return;
        }

        bannerFragment = BannerFragment.Companion.newInstance(banner);
        bannerFragment.setShowDestroyCallback((fragment, isShow) -> onBannerClosed(fragment, isShow));
        InfoPopupQueueManager.showPopup(bannerFragment, "BannerFragment");
    }

    /**
     * Example: isShow true adds the fragment to the container under the BannerFragment tag and
     * keeps the field set; isShow false clears the field so the next openBanner can proceed.
     */
    private kotlin.p onBannerClosed(BasePopupFragment fragment, Boolean isShow) {
        if (isShow) {
            addFragmentAddingToBackStack(2131363587, false, fragment, "BannerFragment");
        } else {
            bannerFragment = null;
        }
        return null;
    }

    @Override
    public void showAddAddress() {
        startActivity(NewDeliveryAddressActivity.Companion.a(this, "add_screen"));
    }

    @Override
    public void showAddressHasDeliveryPopup(@NotNull String address) {
        // The first callback is a no-op; only the second reaches
        // deliveryPopupsPresenter.onAddAddressClick.
        addressPopupManager.showAddressFound(address, () -> null, () -> onAddAddressPopupAccepted());
    }

    private kotlin.p onAddAddressPopupAccepted() {
        deliveryPopupsPresenter.onAddAddressClick();
        return null;
    }

    @Override
    public void showAddressNoDeliveryPopup(@NotNull String address) {
        addressPopupManager.showAddressHasNoDelivery(address, () -> null, () -> onAddAddressNoDeliveryAccepted());
    }

    private kotlin.p onAddAddressNoDeliveryAccepted() {
        deliveryPopupsPresenter.onAddAddressClick();
        return null;
    }

    @Override
    public void showLocationDialog(boolean fromHeader) {
        // The request is kept in a field as well as queued, so onResume can emit its signal when
        // the activity comes back.
        locationPopupRequest = new InfoPopupQueueManager.RunnablePopupView(() -> openLocationPermission(fromHeader));
        InfoPopupQueueManager.showPopup(locationPopupRequest, "locationPermissionRequestAction");
    }

    /**
     * The permission screen gets the dialog mode flag and the current tab position, and
     * overridePendingTransition(0, 0) drops the transition animation.
     */
    private void openLocationPermission(boolean fromHeader) {
        Intent dialog = new Intent(this, LocationControlActivity.class);
        dialog.putExtra("EXTRA_GOOGLE_DIALOG_MODE", fromHeader);
        dialog.putExtra(EXTRA_LAUNCH_FROM_KEY, getCurrentTabPosition());
        startActivity(dialog);
        overridePendingTransition(0, 0);
    }

    @Override
    public void showLocationSearchPopup() {
        addressPopupManager.showLocationDeterminingDialog(result -> {
        });
    }

    @Override
    public void showShareCode(@NotNull String code) {
        // Switches to the profile tab, then shares the code with an empty title.
        selectTab(TAB_PROFILE);
        TextUtil.shareText(this, "", code);
    }

    @Override
    public void showSupportInBrowser(boolean isLoggedIn, String token, String locale, String language, String supportUrl) {
        // Screen state is saved before each launch that leaves for a web view, as it is before the
        // dish detail and basket launches.
        AnalyticsUtil.saveScreenState();
        Intent webViewIntent = WebViewActivity.Companion.newSupportIntent(this, isLoggedIn, token, locale, language, supportUrl);
        startActivity(webViewIntent);
    }

    @Override
    public void showChatWithSupport(@NotNull String url) {
        AnalyticsUtil.saveScreenState();
        String title = getString(2131887277);
        WebViewActivity.Mode.Chat mode = WebViewActivity.Mode.Chat.INSTANCE;
        Intent webViewIntent = WebViewActivity.Companion.newChatIntent(this, url, title, mode);
        startActivity(webViewIntent);
    }

    @Override
    public void showProfileCards() {
        openProfileCardsDelayed();
    }

    @Override
    public void showProfileCardRegister() {
        openProfileCardRegisterDelayed();
    }

    @Override
    public void startAuthorizationToOpenBonusCard() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPENING_BONUS_CARD);
    }

    @Override
    public void showDeactivateChallengePopup() {
        DeactivateChallengePopup.Companion.newInstance(this)
                .show(getSupportFragmentManager(), DeactivateChallengePopup.class.getSimpleName());
    }

    @Override
    public void showChallengeDishes(@NotNull List<? extends IDish> dishes, @Nullable Integer dishIdForAddToBasket) {
        ChallengeDishesPopup.Companion.newInstance(dishes, dishIdForAddToBasket)
                .show(getSupportFragmentManager(), ChallengeDishesPopup.class.getSimpleName());
    }

    @Override
    public void showProfile() {
        openProfileOrAuth();
    }

    @Override
    public void showProfileChangeName() {
        new Handler().post(() -> openProfileForChangeName());
    }

    /**
     * On RESULT_OK, REQUEST_CODE_AUTHORIZATION_FOR_OPEN_PROFILE calls this again, which shows the
     * profile if the presenter now reports the user as authorized and starts authentication once
     * more otherwise.
     */
    private void openProfileOrAuth() {
        if (presenter.isUserAuthorized()) {
            setToolbar(2131887076);
            setHomeUpEnabled(true);
            replaceFragmentAddingToBackStack(2131363208, false, new ProfileFragment(),
                    ProfileFragment.getTAG());
        } else {
            Intent startIntent = AuthenticationActivity.Companion.newProfileIntent(this);
            startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPEN_PROFILE);
        }
    }

    @Override
    public void showPromo() {
        openPromoFromDeepLink();
    }

    @Override
    public void showRestaurantsTab() {
        // Does nothing when the restaurants page is already current; otherwise the net basket flag
        // is false, as traced in selectTabWithBasketFlag.
        if (getCurrentViewPagerItem() != TAB_RESTAURANTS) {
            selectTabWithBasketFlag(TAB_RESTAURANTS);
        }
    }

    @Override
    public void switchToMapScreenState() {
        restaurantsMapMode = false;
        presenter.logShowRestaurants(false);
        selectTab(TAB_RESTAURANTS);
    }

    @Override
    public void showCouponDetail() {
        // With no network an error is shown and the coupon detail does not start.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertHelper.showNoConnectionError();
            return;
        }

        Intent startIntent = new Intent(this, CouponDetailActivity.class);
        startActivityForResult(startIntent, REQUEST_CODE_CALM);
    }

    @Override
    public void showCouponConstructor() {
        Intent intent = new Intent(this, CouponConstructorActivity.class);
        intent.putExtra("lunch.loader.text", getString(2131886508));
        startActivity(intent);
    }

    @Override
    public void showExpiredCouponDialog() {
        // Only a title and a title colour are set; the result callback is empty.
        Bundle params = new Bundle();
        params.putString("msg.title", getString(2131886522));
        params.putInt("msg.title_color", 2131100049);

        final MessageBoxFragment popup = MessageBoxFragment.newInstance(
                params,
                result -> {
                },
                getSupportFragmentManager()
        );
        InfoPopupQueueManager.showPopup(popup, TAG + " coupon expired");
    }

    @Override
    public void showLoyaltyBanner() {
        LoyaltyDialogFragment.newInstance().show(getSupportFragmentManager(), LoyaltyDialogFragment.class.getSimpleName());
    }

    @Override
    public void showOrderHistoryDetail() {
        presenter.logShowOrderDetails();
        startActivityForResult(OrderDetailsActivity.newHistoryOrderIntent(this), REQUEST_CODE_LAST_ORDER);
    }

    @Override
    public void showOrderLastDetail() {
        presenter.logShowOrderDetails();
        startActivityForResult(OrderDetailsActivity.newLastOrderIntent(this), REQUEST_CODE_LAST_ORDER);
    }

    @Override
    public void showOrderRepeated(boolean basketUpdated) {
        updateDishAddedLayout(basketUpdated);
    }

    /**
     * Each authorization starter pairs AuthenticationActivity with its own request code, so
     * onActivityResult can carry on with the action that needed sign-in once the result is
     * RESULT_OK.
     */
    @Override
    public void showAuthForProfile() {
        Intent startIntent = AuthenticationActivity.Companion.newProfileAuthIntent(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHENTICATION_DIALOG);
    }

    @Override
    public void showAuthForProfileCardRegister() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARD_REGISTER);
    }

    @Override
    public void showAuthForProfileCards() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARDS);
    }

    @Override
    public void showAuthForProfileChangeName() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_EXTENDED_USER_DATA_CHANGE_NAME);
    }

    @Override
    public void showAuthToAddAddress() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_ADD_ADDRESS);
    }

    @Override
    public void showAuthToShare() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPENING_SHARE_CODE);
    }

    @Override
    public void startAuthorization() {
        Intent intent = AuthenticationActivity.Companion.newIntent(this);
        startActivity(intent);
        // Finishing right after the start removes this activity from the task, so backing out of
        // authentication does not return here.
        finish();
    }

    @Override
    public void showGameKingo() {
        Intent crownsGameIntent = MainGameActivity.Companion.newIntent(this);
        startActivity(crownsGameIntent);
    }

    @Override
    public void authForShareBkCoupon() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPEN_COUPONS);
    }

    @Override
    public void authForShareAction() {
        Intent startIntent = AuthenticationActivity.Companion.newIntentForResult(this);
        startActivityForResult(startIntent, REQUEST_CODE_AUTHORIZATION_FOR_OPEN_SHARE);
    }

    @Override
    public void openLastOrderCheckScreenForResult() {
        presenter.logShowOrderDetails();
        Intent intent = OrderDetailsActivity.newLastOrderIntent(this);
        // Passes result-return value 6 to the order details screen; its result comes back under
        // REQUEST_CODE_LAST_ORDER.
        intent.putExtra("EXTRA_RESULT_RETURN_TO", 6);
        startActivityForResult(intent, REQUEST_CODE_LAST_ORDER);
    }

    @Override
    public void refreshMyOrdersFragmentByError() {
        Fragment fragment = getFragmentAt(TAB_MENU);
        if ((fragment != null) && (fragment instanceof MyOrdersFragment)) {
            ((MyOrdersFragment) fragment).onErrorRefresh();
        }
    }

    @Override
    public void onGeolocationAvailabilityChanged(boolean isGeolocationAvailable) {
        // Nearest stays checked only if it was checked and geolocation is available. When it
        // becomes available the subject emits, which any waiting subscription from
        // subscribeToIrrelevantEvents turns into a checked nearest filter.
        menuRestaurantFilterOpenNowNearest.setChecked(menuRestaurantFilterOpenNowNearest.isChecked() && isGeolocationAvailable);
        if (isGeolocationAvailable) {
            irrelevantSubject.onNext(RxUtil.Irrelevant.INSTANCE);
        }
    }

    @Override
    public void onSetRestaurantFilters(boolean nearest, boolean openNow, boolean delivery, boolean wifi, boolean kingDrive, boolean childrenParty, boolean childrenRoom, boolean breakfast, boolean parking, boolean table) {
        // Boxes each flag and forwards to setNearestFilters, so no argument is null, all ten
        // buttons are set, and the filters are then applied.
        setNearestFilters(
                nearest,
                openNow,
                delivery,
                wifi,
                kingDrive,
                childrenParty,
                childrenRoom,
                breakfast,
                parking,
                table
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MapKit start here pairs with the stop in onStop below; both rely on initMapKit having
        // run in onCreate.
        MapKitFactory.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // onLeave for the current page pairs with the onArrive that onResume sends.
        notifyTabLeft();

        MapKitFactory.getInstance().onStop();
    }

    /**
     * The event value is ignored; nearest is checked and then all ten states are sent to the
     * listener and preferences.
     */
    private void selectNearestAndApply(RxUtil.Irrelevant irrelevant) throws Exception {
        menuRestaurantFilterOpenNowNearest.setChecked(true);
        applyRestaurantFilters();
    }

    private void applyRestaurantFilters() {
        applyFilters(
                menuRestaurantFilterOpenNowNearest.isChecked(),
                menuRestaurantFilterOpenNow.isChecked(),
                menuRestaurantFilterDelivery.isChecked(),
                menuRestaurantFilterWifi.isChecked(),
                menuRestaurantFilterKingDrive.isChecked(),
                menuRestaurantFilterChildrenParty.isChecked(),
                menuRestaurantFilterChildrenRoom.isChecked(),
                menuRestaurantFilterBreakfast.isChecked(),
                menuRestaurantFilterParking.isChecked(),
                menuRestaurantFilterTable.isChecked()
        );
    }

    public void subscribeToIrrelevantEvents() {
        // take(1) ends the subscription after the first event, and each call adds one such
        // one-shot subscription to getDisposables.
        getDisposables().add(irrelevantSubject.take(1L).subscribe(irrelevant -> selectNearestAndApply(irrelevant)));
    }

    private void applyCurrentFiltersToPrefs() {
        // Writes the buttons as they stand now, in the shared ten-filter order, without telling
        // the listener.
        persistRestaurantFiltersWithSet(
                menuRestaurantFilterOpenNowNearest.isChecked(),
                menuRestaurantFilterOpenNow.isChecked(),
                menuRestaurantFilterDelivery.isChecked(),
                menuRestaurantFilterWifi.isChecked(),
                menuRestaurantFilterKingDrive.isChecked(),
                menuRestaurantFilterChildrenParty.isChecked(),
                menuRestaurantFilterChildrenRoom.isChecked(),
                menuRestaurantFilterBreakfast.isChecked(),
                menuRestaurantFilterParking.isChecked(),
                menuRestaurantFilterTable.isChecked()
        );
    }

    private void restoreRestaurantFiltersFromPrefs() {
        // Indexes 0 to 9 follow the shared filter order, so the list from the presenter must hold
        // at least ten values or get() throws IndexOutOfBoundsException.
        final List<Boolean> restoredFilters = restaurantFilterPresenter.getFiltersFromPref();
        menuRestaurantFilterOpenNowNearest.setChecked(restoredFilters.get(0));
        menuRestaurantFilterOpenNow.setChecked(restoredFilters.get(1));
        menuRestaurantFilterDelivery.setChecked(restoredFilters.get(2));
        menuRestaurantFilterWifi.setChecked(restoredFilters.get(3));
        menuRestaurantFilterKingDrive.setChecked(restoredFilters.get(4));
        menuRestaurantFilterChildrenParty.setChecked(restoredFilters.get(5));
        menuRestaurantFilterChildrenRoom.setChecked(restoredFilters.get(6));
        menuRestaurantFilterBreakfast.setChecked(restoredFilters.get(7));
        menuRestaurantFilterParking.setChecked(restoredFilters.get(8));
        menuRestaurantFilterTable.setChecked(restoredFilters.get(9));
    }

    private void persistRestaurantFiltersWithSet(Boolean nearest, Boolean openNow, Boolean delivery, Boolean wifi, Boolean kingDrive, Boolean childPA, Boolean childRoom, Boolean breakfast, Boolean parking, Boolean table) {
        restaurantFilterPresenter.saveFiltersToPrefs(
                nearest, openNow, delivery, wifi, kingDrive, childPA, childRoom, breakfast, parking, table
        );
    }

    private List<Boolean> collectRestaurantFilters() {
        // Holds eight flags, nearest through breakfast, in the shared order; parking and table are
        // not part of this snapshot.
        ArrayList<Boolean> filters = new ArrayList<>();
        filters.add(menuRestaurantFilterOpenNowNearest.isChecked());
        filters.add(menuRestaurantFilterOpenNow.isChecked());
        filters.add(menuRestaurantFilterDelivery.isChecked());
        filters.add(menuRestaurantFilterWifi.isChecked());
        filters.add(menuRestaurantFilterKingDrive.isChecked());
        filters.add(menuRestaurantFilterChildrenParty.isChecked());
        filters.add(menuRestaurantFilterChildrenRoom.isChecked());
        filters.add(menuRestaurantFilterBreakfast.isChecked());
        return filters;
    }

    /**
     * The checked value is unused; the presenter gets a fixed label for this button and the
     * snapshot from collectRestaurantFilters.
     */
    private void onOpenNearestFilterChanged(boolean nearestChecked) {
        restaurantFilterPresenter.onFilterClicked("БЛИЖАЙШИЙ РЕСТОРАН", collectRestaurantFilters());
    }

    private void onOpenNowFilterChanged(boolean openNowChecked) {
        restaurantFilterPresenter.onFilterClicked("ОТКРЫТО СЕЙЧАС", collectRestaurantFilters());
    }

    private void onDeliveryFilterChanged(boolean deliveryChecked) {
        restaurantFilterPresenter.onFilterClicked("ЕСТЬ ДОСТАВКА", collectRestaurantFilters());
    }

    private void onWifiFilterChanged(boolean wifiChecked) {
        restaurantFilterPresenter.onFilterClicked("БЕСПЛАТНЫЙ Wi-Fi", collectRestaurantFilters());
    }

    private void onKingDriveFilterChanged(boolean kingDriveChecked) {
        restaurantFilterPresenter.onFilterClicked("КИНГ ДРАЙВ", collectRestaurantFilters());
    }

    private void onChildrenPartyFilterChanged(boolean childrenPartyChecked) {
        restaurantFilterPresenter.onFilterClicked("ДЕТСКИЕ ПРАЗДНИКИ", collectRestaurantFilters());
    }

    private void onChildrenRoomFilterChanged(boolean childrenRoomChecked) {
        restaurantFilterPresenter.onFilterClicked("ДЕТСКАЯ КОМНАТА", collectRestaurantFilters());
    }

    private void onBreakfastFilterChanged(boolean breakfastChecked) {
        restaurantFilterPresenter.onFilterClicked("ЗАВТРАКИ", collectRestaurantFilters());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is -1, so the small custom result codes 1 to 6 below are separate values; each
        // case acts only on the codes it lists and ignores the rest.
        switch (requestCode) {
            case REQUEST_CODE_DISH_DETAIL:
                if (resultCode == RESULT_OK) {
                    // A missing data intent or extra counts as false, which fades the dish-added
                    // banner out instead of in.
                    updateDishAddedLayout(data != null && data.hasExtra("isBasketUpdated")
                            && data.getBooleanExtra("isBasketUpdated", false));
                }
                break;
            case REQUEST_CODE_REPEAT_ORDER_DIALOG:
                if (resultCode == RESULT_OK) {
                    selectTab(TAB_MENU);
                    showOrderRepeated(data.getBooleanExtra("isBasketUpdated", false));
                }
                break;
            case REQUEST_CODE_CHECKOUT:
                // Checkout results: OK shows the last order, 1 returns to orders on the profile
                // tab, 2 opens the menu, and 3 hands the data to handleRedirectToSecondStep.
                if (resultCode == RESULT_OK) {
                    showOrderLastDetail();
                } else if (resultCode == 1) {
                    returnToOrders();
                } else if (resultCode == 2) {
                    selectTab(TAB_MENU);
                } else if (resultCode == 3) {
                    handleRedirectToSecondStep(data);
                }
                break;
            case REQUEST_CODE_CALM:
                if (resultCode == 5) {
                    presenter.showError(getString(2131886524));
                } else if (resultCode == 6) {
                    Intent upsalesIntent = new Intent(this, UpsalesActivity.class);
                    upsalesIntent.putExtra("upsale_screen_coupon_mode", true);
                    startActivity(upsalesIntent);
                }
                break;
            case REQUEST_CODE_LAST_ORDER:
                // Example: result 5 clears the basket flag before handleRedirectToSecondStep, so
                // its applyNearestIfNeeded always reaches the restaurant selection; result 6
                // selects the main tab.
                if (resultCode == 2) {
                    selectTab(TAB_MENU);
                } else if (resultCode == 3) {
                    openPromoFromDeepLink();
                } else if (resultCode == 4) {
                    returnToOrders();
                } else if (resultCode == 5) {
                    clearBasketFlag();
                    handleRedirectToSecondStep(data);
                } else if (resultCode == 6) {
                    selectTab(TAB_MAIN);
                }
                break;
            case REQUEST_CODE_PAY_FOR_ORDER:
                // The order type is re-applied for any result; the bonus card opens only on
                // RESULT_OK.
                presenter.applyCurrentOrderType();
                if (resultCode == RESULT_OK) {
                    openBonusCard();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPENING_BONUS_CARD:
                if (resultCode == RESULT_OK) {
                    openBonusCard();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPENING_SHARE_CODE:
                if (resultCode == RESULT_OK) {
                    presenter.onShareCodeClick();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARDS:
                if (resultCode == RESULT_OK) {
                    openProfileCardsDelayed();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPENING_PROFILE_CARD_REGISTER:
                if (resultCode == RESULT_OK) {
                    openProfileCardRegisterDelayed();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPEN_COUPONS:
                if (resultCode == RESULT_OK) {
                    selectTab(TAB_COUPONS);
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPEN_PROFILE:
                if (resultCode == RESULT_OK) {
                    openProfileOrAuth();
                }
                break;
            case REQUEST_CODE_AUTHORIZATION_FOR_OPEN_SHARE:
                if (resultCode == RESULT_OK) {
                    selectTab(TAB_MAIN);
                }
                break;
            case REQUEST_CODE_ADD_ADDRESS:
                // Any result other than RESULT_CANCELED, including custom codes, opens the
                // add-address screen.
                if (resultCode != RESULT_CANCELED) {
                    showAddAddress();
                }
                break;
            case REQUEST_CODE_EXTENDED_USER_DATA_CHANGE_NAME:
                if (resultCode == RESULT_OK) {
                    showProfileChangeName();
                }
                break;
            case REQUEST_CODE_APP_UPDATE:
                // The update dialog is closed for any result of the update flow when one was
                // shown.
                if (this.appUpdateDialog != null) {
                    this.appUpdateDialog.closeWithAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * getLocationOnScreen fills [x, y] and only y is used. Example: an icon container at (980, 96)
     * on screen calls onCartLocationReady(96).
     */
    private void onBasketIconLaidOut() {
        int[] coordinates = new int[2];
        basketIconContainer.getLocationOnScreen(coordinates);
        onCartLocationReady(coordinates[1]);
    }

    /**
     * The three views are cached before presenter.onCartToolbarInflated runs, so presenter
     * callbacks such as showBasketCounter find them; until this menu is inflated those fields are
     * null, which the basket update methods check.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623938, menu);

        final View actionView = menu.findItem(2131361864)
                .getActionView();

        basketCounterView = (TextView) actionView.findViewById(2131362197);
        basketIconView = (ImageView) actionView.findViewById(2131362195);
        basketIconContainer = actionView.findViewById(2131362196);

        dishAddedLayout.setOnClickListener(v -> onDishAddedClick(v));

        presenter.onCartToolbarInflated();
        menu.findItem(2131361864).getActionView().setOnClickListener(v -> onBasketIconLaidOut());

        menu.findItem(2131361864).setVisible(true);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, keeping the receiver registered only while the
        // activity is resumed.
        unregisterShowRateReceiver();
    }

    @Override
    protected void onResume() {
        // A location request queued by showLocationDialog is released once here and dropped; then
        // the receiver is registered, the current page hears onArrive and the presenter handles
        // the current intent, including one set by onNewIntent.
        InfoPopupQueueManager.RunnablePopupView popupRequest = locationPopupRequest;
        if (popupRequest != null && popupRequest.getSignal() != null) {
            locationPopupRequest.getSignal().emit();
            locationPopupRequest = null;
        }
        registerShowRateReceiver();
        super.onResume();
        notifyTabArrived();

        presenter.handleIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back is first taken by the drawer check for the START side, then by the one for END;
        // only when neither check passes does default back handling run.
        if (mDrawer.C(Gravity.START)) {
            mDrawer.d(Gravity.START);
        } else if (mDrawer.C(Gravity.END)) {
            mDrawer.d(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told before anything else; the install listener goes back to the update
        // manager only if checkAppUpdate created one.
        presenter.onDestroyEvent();
        com.google.android.play.core.appupdate.d_2 manager = this.appUpdateManager;
        if (manager != null) {
            manager.e(installStateListener);
        }
        super.onDestroy();
    }

    @Override
    public void showBasketCounter(long value) {
        // The count and the sum from showBasketSum write to the same text view, so whichever call
        // runs last decides what the badge shows.
        runOnUiThread(() -> updateBasketCounterText(value));
    }

    private void updateBasketCounterText(long value) {
        TextView counterView = basketCounterView;
        if (counterView != null) {
            counterView.setText(ModelUtil.toBadgeText(String.valueOf(value)));
        }
    }

    @Override
    public void showBasketSum(long value) {
        runOnUiThread(() -> updateBasketSumText(value));
    }

    private void updateBasketSumText(long value) {
        TextView counterView = basketCounterView;
        if (counterView != null) {
            counterView.setText(ModelUtil.toBadgeText(ModelUtil.formatPrice(value)));
        }
    }

    /**
     * The counter shows only when both enabled and showCounter are true. The icon check also
     * covers basketIconContainer, since both are set together in onCreateOptionsMenu. Example:
     * enabled false hides the counter and dims the icon container to half opacity.
     */
    private void applyBasketView(boolean enabled, boolean showCounter, DeliveryOrderType orderType) {
        TextView counterView = basketCounterView;
        if (counterView != null) {
            counterView.setVisibility(enabled && showCounter ? View.VISIBLE : View.GONE);
        }
        if (basketIconView != null) {
            basketIconContainer.setAlpha(enabled ? 1f : 0.5f);
            basketIconView.setImageResource(orderType.getBasketIcon());
        }
    }
}
