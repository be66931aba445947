/*
 * Runs the main tabbed screen, with a ViewPager whose pages come from FragmentTabAdapter and a
 * TabbarView whose taps switch those pages. Every programmatic tab change goes through
 * switchTabbarPosition: it sets the window's soft-input mode, pops the activity back stack,
 * removes tutorial popups, sends onLeave/onArrive to pages that implement ArrivalListener, then
 * jumps the pager without animation. The view model's currentPosition is the shared record of the
 * active tab. It chooses the page that is leaving, the page for onStart/onStop callbacks and the
 * source name used for analytics, while render pushes state into the adapter and the tabbar.
 */
package ru.welnonix.feature.common.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.tabs.TabNavigationContainer
import app.navigation.SlideDownHost
import relay.getHost
import analytics.screen.EventSource
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.common.logging.local.Logger
import app.ui.binding.TabbarPagerBinding
import ru.welnonix.feature.base.ArrivalListener
import ru.welnonix.feature.common.main.FragmentTabAdapter
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.util.extension.findChildResumedFragment
import ru.welnonix.util.extension.findVisibleFragmentInParent
import keyboard.KeyboardUtils
import analytics.screen.screen

@AndroidEntryPoint(BaseFragment::class)
class MainTabFragmentView : Hilt_MainTabFragmentView<MainTabState, MainTabVm>(),
    SlideDownHost, TabNavigationContainer {

    override val viewModel: MainTabVm by viewModels()

    private val binding: TabbarPagerBinding by viewBinding(TabbarPagerBinding::bind)

    /**
     * Looks up the page at the view model's current position. It is null when no adapter is set
     * yet or when that page is not an ArrivalListener, and onStart/onStop then do nothing.
     */
    private val currentPagerMember: ArrivalListener?
        get() {
            val adapter = binding.pager.adapter as FragmentPagerAdapter?
            val fragment = adapter?.getItem(viewModel.currentPosition.positionNumber)
            return fragment as? ArrivalListener
        }

    /**
     * Built on first use over childFragmentManager, so the pager pages belong to this fragment and
     * not to the activity.
     */
    private val tabsPagerAdapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(childFragmentManager)
    }

    override val currentTabContainerId: Int
        get() = binding.frame.id

    /**
     * Returns the activity-level manager, the same one clearBackStack pops, not the child manager
     * that holds the pager pages.
     */
    override val tabFragmentManager: FragmentManager
        get() = requireActivity().supportFragmentManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_tab, container, false)

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "LongMethod")
    override fun initViews(view: View) {
        initTabbar()

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                pos: Int, posOffset: Float,
                posOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swipes report the new index to the view model with no event source. They do not
                // go through switchTabbarPosition, so no arrive/leave callbacks or back-stack
                // clearing happen on this path.
                viewModel.onTabbarItemSelected(TabPosition.getByPosition(position), null)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.pager.adapter = tabsPagerAdapter
        switchTabbarPosition(TabPosition.MENU)
        binding.pager.offscreenPageLimit = 6
    }

    override fun onStart() {
        super.onStart()
        sendOnArriveToCurrentPagerMember()
    }

    override fun onStop() {
        super.onStop()
        sendOnLeaveToCurrentPagerMember()
    }

    override fun switchTabbarPosition(tabPosition: TabPosition, eventSource: EventSource?) {
        setSoftInputModeByTabbarItemId(tabPosition)
        clearBackStack()
        closeTutorialPopupIfExist()
        // Read before the pager moves, so it still names the tab being left.
        val currentPosition = viewModel.currentPosition

        try {
            val adapter = binding.pager.adapter as FragmentPagerAdapter
            // Re-selecting the same tab, for example MENU to MENU, still pops the back stack and
            // removes popups but sends no onLeave/onArrive.
            if (tabPosition != currentPosition) {
                val targetFragment = adapter.getItem((tabPosition.positionNumber))
                // The keyboard is left as it is only when the target page is the coupons list.
                if (targetFragment !is NewCouponsListFragment) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                }

                if (tabPosition == TabPosition.RESTAURANT_MAP) {
                    saveEventSourceForRestaurants(tabPosition, currentPosition, eventSource)
                }

                val currentFragment = adapter.getItem((currentPosition.positionNumber))
                val nextFragment = adapter.getItem((tabPosition.positionNumber))

                // The leaving page is notified before the arriving one.
                if (currentFragment is ArrivalListener)
                    (currentFragment as ArrivalListener).onLeave(true)
                if (nextFragment is ArrivalListener)
                    (nextFragment as ArrivalListener).onArrive()
            }
        } catch (e: ClassCastException) {
            Logger.e(e)
        }
        binding.pager.setCurrentItem(tabPosition.positionNumber, false)
    }

    private fun clearBackStack() {
        val fm = requireActivity().supportFragmentManager
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. The guard
        // skips the call when the stack is already empty.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun closeTutorialPopupIfExist() {
        // Does nothing when getHost returns null or the host has no root manager. The elvis return
        // skips committing an empty transaction when no popup is found.
        getHost(this)?.rootFragmentManager?.run {
            val tutorialPopups = fragments.filterIsInstance<BaseTutorialPopup>()
                .takeIf { it.isNotEmpty() }
                ?: return@run

            beginTransaction().run {
                tutorialPopups.forEach { remove(it) }
                commit()
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    fun findSourceFragment(): String? {
        // if we are on a tab
        var sourceName = if (parentFragmentManager.fragments.size == 1 &&
            parentFragmentManager.fragments.first() is MainTabFragmentView) {
            when(viewModel.currentPosition) {
                TabPosition.RESTAURANT_MAP ->  RestaurantsMapFragment::class.java.simpleName
                TabPosition.ADDRESSES -> MyAddressesFragment::class.java.simpleName
                TabPosition.MENU -> MainMenuFragment::class.java.simpleName
                TabPosition.LOYALTY -> LoyaltyFragment::class.java.simpleName
                TabPosition.COUPONS -> NewCouponsListFragment::class.java.simpleName
                TabPosition.MORE -> SettingsFragment::class.java.simpleName
            }
        } else {
            this.findVisibleFragmentInParent()?.let { parent ->
                parent.findChildResumedFragment() ?: parent
            }?.let {
                it::class.java.simpleName
            }
        }
        return sourceName
    }

    private fun initTabbar() {
        // handleTabbarItemSelection runs only when the tapped tab differs from the tabbar's
        // position. The addresses event source is saved before switching, so findSourceFragment
        // still names the screen being left.
        binding.tabbar.listener = TabbarView.TabSelectionListener { tabPosition, _ ->
            if (tabPosition != binding.tabbar.currentPosition) {
                viewModel.handleTabbarItemSelection(tabPosition)
            }
            viewModel.saveAddressesScreenViewEventSource(tabPosition, findSourceFragment())
            switchTabbarPosition(tabPosition, EventSource.RESTAURANTS)

            viewModel.onTabbarItemSelected(tabPosition, null)

            viewModel.sendRecSystemOpenCouponsEvent(tabPosition, binding.tabbar.currentPosition)
        }
    }

    private fun saveEventSourceForRestaurants(
        tabPosition: TabPosition,
        currentPosition: TabPosition,
        eventSource: EventSource?
    ) {
        val adapter = binding.pager.adapter as FragmentPagerAdapter
        (adapter.getItem(tabPosition.positionNumber) as RestaurantsMapFragment).run {
            // For example, the call from initViews with no event source, when current is MENU,
            // hands MENU's screen to the map page.
            onRestaurantMapSelected(
                // without a given eventSource the screen of the current tab is used
                eventSource ?: currentPosition.screen
            )
        }
    }

    override fun render(state: MainTabState) {
        // The addresses mode is updated on the adapter before the tabbar items are replaced.
        tabsPagerAdapter.setAddressesMode(state.isDelivery)
        binding.tabbar.setItems(state.tabbarItems)
    }

    private fun sendOnArriveToCurrentPagerMember() {
        currentPagerMember?.onArrive()
    }

    private fun sendOnLeaveToCurrentPagerMember() {
        currentPagerMember?.onLeave(false)
    }

    private fun setSoftInputModeByTabbarItemId(tabPosition: TabPosition) {
        // Every branch keeps the keyboard hidden on entry and differs only in layout adjustment:
        // nothing for COUPONS, resize for MORE, and pan for the rest.
        requireActivity().window.run {
            when (tabPosition) {
                TabPosition.COUPONS ->
                    setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    )

                TabPosition.MORE ->
                    setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )

                else     ->
                    setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    )
            }
        }
    }
}
