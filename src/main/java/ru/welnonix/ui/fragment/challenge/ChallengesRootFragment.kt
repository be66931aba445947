/*
 * Shows the challenge list screen as a Moxy view driven by ChallengesPresenter. The fragment
 * starts the presenter on each onStart, and the presenter calls back showLoading, hideLoading,
 * showError, onLoaded, onChallengeUpdated or showLoginScreen. These callbacks update the loader,
 * the error panel and the ChallengeAdapter held by the recycler. Taps on items and newly activated
 * challenges go through tryToOpenChallengeDetail, which passes a valid challenge to the hosting
 * activity's MainScreenNavigator.
 */
package ru.welnonix.ui.fragment.challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_root_challenge.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.presenter.challenge.ChallengesPresenter
import ru.welnonix.mvp.view.ChallengesView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.base.TopNavigationListener
import ru.welnonix.ui.adapter.challenge.ChallengeAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.main.MainScreenFragment

class ChallengesRootFragment : BaseFragment2(), ChallengesView {

    @InjectPresenter
    lateinit var presenter: ChallengesPresenter

    public override fun onDestroy() {
        super.onDestroy()

        // If the host activity is not a TopNavigationListener, the as? cast gives null and no
        // callback is made.
        val listener = activity as? TopNavigationListener
        listener?.onFragmentDestroyed()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_root_challenge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(challengesRecycler) {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter's second click argument is ignored, and the tapped item goes through the
            // same id check as programmatic opens.
            adapter = ChallengeAdapter { item, _ -> tryToOpenChallengeDetail(item) }
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs after super.onStart and is repeated every time the fragment restarts.
        presenter.onStart()
    }

    override fun showLoading() {
        challengesLoader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        challengesLoader.visibility = View.GONE
    }

    override fun showError(message: String, retry: (() -> Unit)?) {
        // The listener is replaced on every call. A click hides the panel first and then runs
        // retry, and with a null retry it only hides the panel.
        challengesError.setOnClickListener {
            challengesError.visibility = View.GONE
            retry?.invoke()
        }
        challengesError.visibility = View.VISIBLE
        errorMessage.text = message
    }

    override fun onLoaded(challenges: List<Challenge>?) {
        (challengesRecycler?.adapter as ChallengeAdapter).showItems(challenges)
    }

    override fun tryToOpenChallengeDetail(challenge: Challenge?) {
        // Elvis binds tighter than <=, so this reads as (id ?: 0) <= 0. A null challenge or null
        // id becomes 0 and returns, while id 7 is passed to the navigator.
        if (challenge?.id ?: 0 <= 0) {
            return
        }
        (requireActivity() as? MainScreenFragment.MainScreenNavigator)?.tryToOpenChallengeDetail(challenge)
    }

    override fun onChallengeUpdated(data: Pair<ChallengeInteractor.StatusType, Challenge?>) {
        val adapter = challengesRecycler?.adapter as ChallengeAdapter

        // If the adapter has null or empty models, the list is left alone, but the
        // open-on-activate step below still runs.
        adapter.models?.let {
            if (!it.isEmpty()) {
                for (challenge in it) {
                    if (challenge.id == data.second?.id) {
                        // Every matching id is set to true only for ACTIVATED. Any other status
                        // sets it to false.
                        challenge.isActive = data.first == ChallengeInteractor.StatusType.ACTIVATED
                    }
                }
                // The list is reordered after the flag changes, because orderList may depend on
                // isActive. A full notifyDataSetChanged then redraws it.
                adapter.models = adapter.orderList(adapter.models)
                adapter.notifyDataSetChanged()
            }
        }

        if (data.first == ChallengeInteractor.StatusType.ACTIVATED) {
            tryToOpenChallengeDetail(data.second)
        }
    }

    override fun showLoginScreen() {
        startActivityForResult(AuthenticationActivity.createIntent(activity), AUTH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is called only for a successful login with request code 15. Other results are not
        // passed on.
        if (requestCode == AUTH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = ChallengesRootFragment::class.java.simpleName
        val AUTH_REQUEST_CODE = 15
    }
}
