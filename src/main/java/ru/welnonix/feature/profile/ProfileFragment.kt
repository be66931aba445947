/*
 * Shows the profile as four tabs in a ViewPager and connects TabLayout selection to the presenter,
 * which logs analytics. Page changes are passed to the adapter so the chosen page is notified. The
 * factory methods set selectedIndex and the two flags as plain fields before the fragment is
 * shown. The adapter reads those flags lazily inside initTabs, so they must be set before
 * onViewCreated. Moxy gets the presenter from providePresenter, and a delete-account result from a
 * child fragment sends the user to authentication.
 */
package ru.welnonix.feature.profile

import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.extensions.lazyNone
import javax.inject.Provider as PresenterProvider
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.FragmentProfileBinding
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.util.ToastUtils

@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment(), ProfileView, SlideDownHost {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<ProfilePresenter>

    /**
     * Built on first access in initTabs, so the two flags are read only once and later changes to
     * them have no effect on the pages.
     */
    private val pagerAdapter: ProfilePagerAdapter by lazyNone {
        ProfilePagerAdapter(
            requireContext(),
            childFragmentManager,
            needToShowCardRegistration,
            shouldShowNameChanging,
        )
    }
    /**
     * Applied at the end of tab setup. It defaults to the general tab and must be a valid adapter
     * position (0 to 3).
     */
    var selectedIndex : Int = INDEX_GENERAL

    var needToShowCardRegistration = false
    var shouldShowNameChanging = false

    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    private fun initTabs() {
        binding.viewPager.adapter = pagerAdapter
        // With four pages, a limit of 3 keeps every page alive once it has been created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.currentItem = 0
        // Called directly because the tab listener below is not registered yet, so the presenter
        // starts from position 0.
        presenter.selectTab(0)
        binding.tabs.setupWithViewPager(binding.viewPager)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.selectTab(tab.position)
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        // After setupWithViewPager, this page change also selects the matching tab, which reaches
        // the listener above and reports selectedIndex to the presenter.
        binding.viewPager.setCurrentItem(selectedIndex, false)

        // Registered after the initial setCurrentItem, so the first jump to selectedIndex does not
        // reach notifyPageSelected; only later page changes do.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.notifyPageSelected(position)
            }
        })
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        ToastUtils.showErrorToast(requireContext(), message)
    }

    private fun observeFragmentResults() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_DELETE_ACCOUNT",
            this,
        ) { _: String, result: Bundle ->
            if (result.getBoolean("RESULT_KEY_DELETE_ACCOUNT")) {
                // The authentication screen is started first, and this profile fragment is then
                // popped off the parent back stack.
                startActivityForResult(AuthenticationActivity.createDefaultIntent(requireActivity(), EventSource.PROFILE), 7)
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding delegate binds to this shared layout, so it must contain the viewPager and
        // tabs views that FragmentProfileBinding expects.
        return inflater.inflate(R.layout.fragment_tabbed_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTabs()
        observeFragmentResults()
    }

    @ProvidePresenter
    fun providePresenter(): ProfilePresenter {
        return presenterProvider.get() as ProfilePresenter
    }

    companion object {
        const val INDEX_GENERAL = 0
        /**
         * Must match the position of the cards page in ProfilePagerAdapter.
         */
        const val INDEX_CARDS = 2

        @JvmStatic
        val TAG: String = ProfileFragment::class.java.simpleName

        private fun newInstanceAt(index: Int): ProfileFragment {
            // The index is stored on the instance rather than in fragment arguments.
            return ProfileFragment().apply { selectedIndex = index }
        }

        fun newCardsInstance(needToShowCardRegistration: Boolean): ProfileFragment {
            return newInstanceAt(INDEX_CARDS).apply { this.needToShowCardRegistration = needToShowCardRegistration }
        }

        fun newNameChangingInstance(): ProfileFragment {
            return newInstanceAt(INDEX_GENERAL).apply { this.shouldShowNameChanging = true }
        }
    }
}
