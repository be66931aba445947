/*
 * Shows the loyalty challenge list as a Moxy MVP view. The fragment forwards lifecycle and user
 * events to ChallengesPresenter: start, retry, swipe refresh, item taps and a deep-link challenge
 * id. It then renders whatever state the presenter pushes back through the ChallengesView
 * callbacks. Each show/hide callback leaves exactly one of the recycler, the shimmer or the empty
 * container visible. Opening a challenge's details is handed to the host activity when it
 * implements LoyaltyFragment.ILoyaltyScreenListener.
 */
package ru.welnonix.feature.loyalty.challenge.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.screen.EventSource
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.FragmentChallengesRootBinding
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.auth.AuthenticationActivity
import javax.inject.Provider as PresenterProvider
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.loyalty.challenge.ChallengeAdapter
import ru.welnonix.feature.loyalty.challenge.IChallengeListener
import ru.welnonix.feature.loyalty.main.LoyaltyFragment

/**
 * Hilt generates Hilt_ChallengesRootFragment on top of BaseFragment, and that superclass performs
 * the field injection of presenterProvider.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChallengesRootFragment : Hilt_ChallengesRootFragment(), ChallengesView, SlideDownHost {

    /**
     * Moxy builds the presenter through providePresenter, so this provider must already be
     * injected when Moxy first asks for the presenter.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengesPresenter>

    @InjectPresenter
    lateinit var presenter: ChallengesPresenter

    /**
     * The binding exists only while the fragment's view exists, so every render callback assumes
     * onViewCreated has already run.
     */
    private val binding: FragmentChallengesRootBinding by viewBinding(FragmentChallengesRootBinding::bind)

    @ProvidePresenter
    fun providePresenter(): ChallengesPresenter {
        return presenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shimmer_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is notified on every start, including returns from other screens, not only
        // on first creation.
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.retryButton.setOnClickListener {
            presenter.handleEmptyStateButtonClick()
        }

        with(binding.challengesRecycler) {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter's second click argument is ignored; only the tapped challenge is used.
            adapter = ChallengeAdapter { challenge, _ ->
                tryToOpenChallengeDetail(challenge)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            presenter.handleSwipeRefresh()
        }

        // The deep-link id is forwarded after the listeners are wired, and only when newInstance
        // received a non-null id.
        arguments?.getString(ARGS_CHALLENGE_ID)?.let {
            presenter.setDeeplinkChallengeId(it)
        }
    }

    fun tryToOpenChallengeDetail(challenge: Challenge) {
        // Challenges with id 0 or below are ignored entirely: nothing is logged and nothing opens.
        if (challenge.id > 0) {
            presenter.logChallengeDetailsScreenViewEvent(challenge)
            val activity = requireActivity()
            if (activity is LoyaltyFragment.ILoyaltyScreenListener) {
                activity.tryToOpenChallengeDetail(challenge)
            }
        }
    }

    /**
     * This overload forwards regardless of id, and it still logs the view event when the host
     * activity is not a listener.
     */
    override fun tryToOpenChallengeDetail(challenge: Challenge, isChallengeGoodsRedirect: Boolean) {
        (requireActivity() as? LoyaltyFragment.ILoyaltyScreenListener)?.tryToOpenChallengeDetail(challenge, isChallengeGoodsRedirect)
        presenter.logChallengeDetailsScreenViewEvent(challenge)
    }

    override fun renderSwipeRefreshState(isRefreshing: Boolean) {
        // Skipping equal states avoids restarting or cancelling the indicator when the presenter
        // repeats the same state.
        if (binding.refreshLayout.isRefreshing != isRefreshing) {
            binding.refreshLayout.setRefreshing(isRefreshing)
        }
    }

    override fun openAuthScreen() {
        startActivity(AuthenticationActivity.createMainForResultIntent(requireContext(), EventSource.OTHER))
    }

    /**
     * The cast relies on the ChallengeAdapter installed in onViewCreated, and the list is passed
     * to showItems as is, null included.
     */
    override fun onLoaded(challenges: List<Challenge>?) {
        (binding.challengesRecycler.adapter as ChallengeAdapter).showItems(challenges)
    }

    override fun showLoading() {
        binding.challengesRecycler.visibility = View.GONE
        binding.loyaltyChallengesShimmer.visibility = View.VISIBLE
        binding.emptyChallengesContainer.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.challengesRecycler.visibility = View.VISIBLE
        binding.loyaltyChallengesShimmer.visibility = View.GONE
        binding.emptyChallengesContainer.visibility = View.GONE
    }

    override fun showEmpty() {
        binding.emptyChallengesContainer.visibility = View.VISIBLE
        binding.challengesRecycler.visibility = View.GONE
        binding.loyaltyChallengesShimmer.visibility = View.GONE

        // The texts are set here because showEmptyScreenForError reuses whatever title and button
        // text were last shown.
        binding.titleText.setText(R.string.challenges_empty_title)
        binding.retryButton.setText(R.string.try_again_button)
    }

    override fun showNoAuthScreenForError() {
        // The refresh spinner is stopped first so it does not keep spinning over the error state.
        renderSwipeRefreshState(false)
        binding.loyaltyChallengesShimmer.visibility = View.GONE
        binding.challengesRecycler.visibility = View.GONE
        binding.emptyChallengesContainer.visibility = View.VISIBLE

        binding.titleText.setText(R.string.no_auth_screen_error_title)
        binding.retryButton.setText(R.string.no_auth_screen_error_button_text)
    }

    /**
     * Shows emptyChallengesContainer and leaves its texts as they already were.
     */
    override fun showEmptyScreenForError() {
        renderSwipeRefreshState(false)
        binding.loyaltyChallengesShimmer.visibility = View.GONE
        binding.challengesRecycler.visibility = View.GONE
        binding.emptyChallengesContainer.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only AUTH_REQUEST_CODE with RESULT_OK reaches super; any other request or result is
        // consumed without action.
        when (requestCode) {
            AUTH_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun openMenu() {
        (activity as IChallengeListener).openMenu()
    }

    override fun onChallengeUpdated(status: Pair<ChallengeInteractor.ChallengeState, Challenge>) {
        val state = status.component1()
        val challenge = status.component2()
        val adapter = binding.challengesRecycler.adapter as ChallengeAdapter
        // Example: a status of (ACTIVATED, challenge id 7) sets isActive to true on every model
        // with id 7, while any other state sets it to false. The list is then reordered by the
        // adapter and fully redrawn.
        if (adapter.models.isNotEmpty()) {
            for (i in adapter.models) {
                if (i.id == status.second.id) {
                    i.isActive = status.first == ChallengeInteractor.ChallengeState.ACTIVATED
                }
            }
            adapter.models = adapter.orderList(adapter.models)
            adapter.notifyDataSetChanged()
        }

        // Besides updating the list, a fresh activation of a challenge with a positive id also
        // opens its details through the host activity.
        if (state == ChallengeInteractor.ChallengeState.ACTIVATED && challenge.id > 0) {
            val activity: Activity = requireActivity()
            if (activity is LoyaltyFragment.ILoyaltyScreenListener) {
                activity.tryToOpenChallengeDetail(challenge)
            }
        }
    }

    companion object {
        private const val ARGS_CHALLENGE_ID: String = "args_challenge_id"

        /**
         * Compared against requestCode in onActivityResult.
         */
        private const val AUTH_REQUEST_CODE = 15

        @JvmStatic
        val TAG = ChallengesRootFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(challengeId: String?): ChallengesRootFragment {
            val fragment = ChallengesRootFragment()
            // With a null id no arguments bundle is set, so onViewCreated skips the deep-link
            // step.
            challengeId?.let { id ->
                val bundle = Bundle()
                bundle.putString(ARGS_CHALLENGE_ID, id)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
