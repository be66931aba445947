/*
 * Hosts the profile screen: a tab strip tied to a pager whose adapter is built from flags chosen
 * by the factory methods. onViewCreated creates the error viewer and then wires the tabs, the
 * pager and the presenter. Each tab selection is reported to the presenter through
 * logTabSelection. Errors from the presenter go to ErrorViewer, optionally with a callback run on
 * dismissal. If the hosting activity implements the top-navigation listener, it is told when this
 * fragment is destroyed.
 */
package ru.welnonix.ui.activity.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_profile.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.extension.closestValue
import ru.welnonix.mvp.presenter.profile.ProfilePresenter
import ru.welnonix.mvp.view.BaseView
import ru.welnonix.feature.profile.ProfileView
import ru.welnonix.ui.activity.base.TopNavigationListener as ITopNavigationListener
import ru.welnonix.ui.fragment.base.BaseFragment2

class ProfileFragment : BaseFragment2(), ProfileView, BaseView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * Tab shown once setup finishes, expected to be one of the INDEX constants below.
     */
    var selectedIndex = INDEX_GENERAL
    var needToShowCardRegistration = false
    var shouldShowNameChanging = false
    /**
     * The block reads both flags and calls requireContext, so it can only run once the fragment is
     * attached, after a factory method has set the flags.
     */
    private val pagerAdapter by closestValue { ProfilePagerAdapter(requireContext(), childFragmentManager,
            needToShowCardRegistration, shouldShowNameChanging) }
    private var topNavigationListener: ITopNavigationListener? = null
    private lateinit var errorViewer: ErrorViewer

    companion object {

        /**
         * These match the adapter's first three positions; the cars page at position 3 has no
         * index constant here.
         */
        const val INDEX_GENERAL = 0
        const val INDEX_ADDRESSES = 1
        const val INDEX_CARDS = 2

        @JvmStatic
        val TAG: String = ProfileFragment::class.java.simpleName

        fun createAtIndex(index: Int): ProfileFragment {
            return ProfileFragment().apply {
                selectedIndex = index
            }
        }

        fun createWithCardRegistration(needToShowCardRegistration: Boolean): ProfileFragment {
            // Opens on the cards tab, passing the registration flag on to the cards page.
            return createAtIndex(INDEX_CARDS).apply { this.needToShowCardRegistration = needToShowCardRegistration }
        }

        fun createWithNameChanging(): ProfileFragment {
            return createAtIndex(INDEX_GENERAL).apply { this.shouldShowNameChanging = true }
        }
    }

    private fun initTabs() {
        pager.adapter = pagerAdapter
        // With four pages, a limit of 3 keeps every page alive from any position; for example,
        // from page 0 the kept range 0..3 covers all of them.
        pager.offscreenPageLimit = 3
        pager.currentItem = INDEX_GENERAL
        // The general tab is logged here whatever selectedIndex is.
        presenter.logTabSelection(INDEX_GENERAL)
        // setupWithViewPager also makes the tabs follow page changes, so the later jump to
        // selectedIndex fires onTabSelected.
        tabs.setupWithViewPager(pager)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.logTabSelection(tab.position)
                pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // This runs after the listener is registered, so a non-general start is logged too:
        // createWithCardRegistration logs 0 first, then 2. The false argument switches without
        // smooth scrolling.
        pager.setCurrentItem(selectedIndex, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this interface the listener stays null and onDestroy notifies nobody.
        if (activity is ITopNavigationListener)
            topNavigationListener = activity as ITopNavigationListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        topNavigationListener?.onFragmentDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showError relies on this lateinit field, so it must not be called before onViewCreated.
        errorViewer = ErrorViewer(requireContext())
        initTabs()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // A null callback shows a plain error; otherwise the callback is wrapped so it runs when
        // the dialog is dismissed.
        if (callback == null)
            errorViewer.showError(message)
        else
            errorViewer.showError(message, DismissCallback(callback))
    }
}
