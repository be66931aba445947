/*
 * Binds MainActivity's toolbar, error banner, pager, navigation bar and restaurant filter buttons
 * to its fields, and attaches click handlers for the filter panel's close, clear and apply views.
 * The constructor resolves every id inside source and keeps the three clickable views here so
 * unbind can detach their listeners. unbind may be called once; it nulls the activity fields and
 * listeners, then rejects any further call.
 */
package ru.welnonix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.ui.view.BkBottomNavBar;
import ru.welnonix.ui.view.RestaurantFilterButton;

/**
 * The class is not final and unbind is marked CallSuper, so a subclass may extend it, but its
 * unbind must call this one or these bindings stay in place.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Views held only so unbind can remove their listeners; none of the three is assigned to a
     * field on the activity.
     */
    private View viewFilterClose;

    private View viewFilterClear;

    private View viewFilterApply;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from source or the view has another type;
        // the quoted text is the field name used in that error.
        target.toolbarBonusMark = Utils.findRequiredView(source, 2131363727, "field 'toolbarBonusMark'");
        target.toolbarBonus = Utils.findRequiredViewAsType(source, 2131363726, "field 'toolbarBonus'", TextView.class);
        target.dishAddedLayout = Utils.findRequiredViewAsType(source, 2131363006, "field 'dishAddedLayout'", LinearLayout.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, 2131363691, "field 'errorMessage'", TextView.class);
        target.textOnlyErrorMessage = Utils.findRequiredViewAsType(source, 2131363695, "field 'textOnlyErrorMessage'", TextView.class);
        target.errorMessageContainer = Utils.findRequiredViewAsType(source, 2131362623, "field 'errorMessageContainer'", FrameLayout.class);
        // This is the only optional lookup: mDrawer becomes null instead of throwing when source
        // has no view with this id, so activity code that uses the drawer must allow for null.
        target.mDrawer = Utils.findOptionalViewAsType(source, 2131362592, "field 'mDrawer'", DrawerLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, 2131363799, "field 'viewPager'", ViewPager.class);
        target.bottomNavBar = Utils.findRequiredViewAsType(source, 2131362145, "field 'bottomNavBar'", BkBottomNavBar.class);
        // topBar and statusBarStub are bound as plain View, so any view type with these ids is
        // accepted.
        target.topBar = Utils.findRequiredView(source, 2131363738, "field 'topBar'");
        target.statusBarStub = Utils.findRequiredView(source, 2131363607, "field 'statusBarStub'");
        // Ten filter buttons follow, each bound the same way to its own RestaurantFilterButton
        // field.
        target.menuRestaurantFilterOpenNowNearest = Utils.findRequiredViewAsType(source, 2131362986, "field 'menuRestaurantFilterOpenNowNearest'", RestaurantFilterButton.class);
        target.menuRestaurantFilterOpenNow = Utils.findRequiredViewAsType(source, 2131362987, "field 'menuRestaurantFilterOpenNow'", RestaurantFilterButton.class);
        target.menuRestaurantFilterDelivery = Utils.findRequiredViewAsType(source, 2131362983, "field 'menuRestaurantFilterDelivery'", RestaurantFilterButton.class);
        target.menuRestaurantFilterWifi = Utils.findRequiredViewAsType(source, 2131362990, "field 'menuRestaurantFilterWifi'", RestaurantFilterButton.class);
        target.menuRestaurantFilterKingDrive = Utils.findRequiredViewAsType(source, 2131362985, "field 'menuRestaurantFilterKingDrive'", RestaurantFilterButton.class);
        target.menuRestaurantFilterChildrenParty = Utils.findRequiredViewAsType(source, 2131362982, "field 'menuRestaurantFilterChildrenParty'", RestaurantFilterButton.class);
        target.menuRestaurantFilterChildrenRoom = Utils.findRequiredViewAsType(source, 2131362984, "field 'menuRestaurantFilterChildrenRoom'", RestaurantFilterButton.class);
        target.menuRestaurantFilterBreakfast = Utils.findRequiredViewAsType(source, 2131362981, "field 'menuRestaurantFilterBreakfast'", RestaurantFilterButton.class);
        target.menuRestaurantFilterParking = Utils.findRequiredViewAsType(source, 2131362988, "field 'menuRestaurantFilterParking'", RestaurantFilterButton.class);
        target.menuRestaurantFilterTable = Utils.findRequiredViewAsType(source, 2131362989, "field 'menuRestaurantFilterTable'", RestaurantFilterButton.class);
        // The debouncing listener ignores a click that comes while it is still disabled from an
        // earlier one, so rapid taps can reach the close handler only once.
        view = Utils.findRequiredView(source, 2131362785, "method 'onViewFilterRestaurantCloseClick'");
        viewFilterClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewFilterRestaurantCloseClick();
            }
        });
        view = Utils.findRequiredView(source, 2131362965, "method 'onViewFilterRestaurantClearClick'");
        viewFilterClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewFilterRestaurantClearClick();
            }
        });
        // The apply view is wired the same way as close and clear.
        view = Utils.findRequiredView(source, 2131362964, "method 'onRestaurantFilterApplyBtnClick'");
        viewFilterApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRestaurantFilterApplyBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is null only after an earlier unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBonusMark = null;
        target.toolbarBonus = null;
        target.dishAddedLayout = null;
        target.errorMessage = null;
        target.textOnlyErrorMessage = null;
        target.errorMessageContainer = null;
        // mDrawer may already be null if the layout lacked it; assigning null again changes
        // nothing.
        target.mDrawer = null;
        target.viewPager = null;
        target.bottomNavBar = null;
        target.topBar = null;
        target.statusBarStub = null;
        target.menuRestaurantFilterOpenNowNearest = null;
        target.menuRestaurantFilterOpenNow = null;
        target.menuRestaurantFilterDelivery = null;
        target.menuRestaurantFilterWifi = null;
        target.menuRestaurantFilterKingDrive = null;
        target.menuRestaurantFilterChildrenParty = null;
        target.menuRestaurantFilterChildrenRoom = null;
        target.menuRestaurantFilterBreakfast = null;
        target.menuRestaurantFilterParking = null;
        target.menuRestaurantFilterTable = null;

        // Detaching before dropping the references stops the three views from calling into the
        // activity after unbind.
        viewFilterClose.setOnClickListener(null);
        viewFilterClose = null;
        viewFilterClear.setOnClickListener(null);
        viewFilterClear = null;
        viewFilterApply.setOnClickListener(null);
        viewFilterApply = null;
    }
}
