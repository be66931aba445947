/*
 * Shows a slide-down popup listing challenges that the user deactivates by tapping them, and each
 * tap goes to the presenter with its list position. The presenter answers through onSuccess or
 * onError. A non-negative position removes that row, a negative one replaces the whole list, and
 * an empty list or removing the last row closes the popup. Errors become alerts drawn over the
 * slide-down view by an AlertController that exists only between onViewCreated and onDestroy.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate

import alerts.AlertController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import delegate.PresenterDelegate
import javax.inject.Inject
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.databinding.DialogChallengeDeactivationBinding
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.loyalty.challenge.ChallengeAdapter
import ru.welnonix.util.extension.getStatusBarHeight

@AndroidEntryPoint(DishInfoView::class)
class DeactivateChallengePopup : Hilt_DeactivateChallengePopup(null), DeactivateChallengeView {

    override val slideDownView: NewSlideDownView
        get() = binding.deactivateChallengeSlideDownView

    private var alertController: AlertController? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengeDeactivationPresenter>

    /**
     * The presenter is created by the injected provider and registered with the mvp delegate under
     * a key made of the presenter class name plus ".presenter".
     */
    private val presenter: ChallengeDeactivationPresenter by PresenterDelegate(
        mvpDelegate,
        ChallengeDeactivationPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding: DialogChallengeDeactivationBinding by viewBinding(DialogChallengeDeactivationBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_challenge_deactivation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached here because showAlert depends on it, and before this point alerts are dropped
        // by the safe call.
        alertController = AlertController.attach(this, true)

        initViews()
    }

    override fun onDestroy() {
        // From here on, showAlert does nothing because of the safe call on alertController.
        alertController = null

        super.onDestroy()
    }

    override fun showAlert(alert: Alert) {
        alertController?.show(alert, binding.deactivateChallengeSlideDownView.id)
    }

    /**
     * Deactivation failures get a fixed string resource, while any other exception shows its own
     * message, or the general error text when the message is null.
     */
    override fun onError(er: RuntimeException) {
        val alert = when (er) {
            is ChallengeInteractor.ChallengeException.ChallengeDeactivationException -> {
                Alert.Error(getString(2131951904))
            }
            else -> Alert.Error(er.message ?: getString(R.string.error_general))
        }
        showAlert(alert)
    }

    /**
     * An empty list closes the popup whatever the position. Otherwise a non-negative position
     * names the row just deactivated, and a negative position means obj is the full list to
     * display.
     */
    override fun onSuccess(obj: List<Challenge>, position: Int) {
        if (obj.isEmpty()) {
            closeWithAnimation()
        } else if (position >= 0) {
            val adapter = binding.deactivateChallengeList.adapter as ChallengeAdapter
            // With one row left, removing it would leave the list empty, so the popup closes
            // instead. With 3 rows and position 1, row 1 is removed and 2 rows remain.
            if (adapter.models.size == 1) {
                closeWithAnimation()
            } else {
                adapter.removeItem(position)
            }
        } else {
            val adapter = binding.deactivateChallengeList.adapter as ChallengeAdapter
            adapter.showItems(obj, true)
        }
    }

    private fun initViews() {
        with(binding.deactivateChallengeList) {
            layoutManager = LinearLayoutManager(requireContext())
            // The click passes both the item and its position, so a later onSuccess can remove
            // that exact row.
            adapter = ChallengeAdapter { item, position ->
                presenter.onChallengeClicked(item, position)
            }
            isNestedScrollingEnabled = false
        }

        // This button only closes the popup and never calls the presenter.
        binding.deactivateChallengeButton.setOnClickListener { closeWithAnimation() }

        // The swipe-intercept boundary is the content's top plus the status bar height, read when
        // the views are first set up.
        setInterceptSwipeToInnerScroll(
            binding.deactivateChallengeContent,
            binding.deactivateChallengeContent.top + requireActivity().getStatusBarHeight()
        )
    }

    companion object {

        fun create(): DeactivateChallengePopup = DeactivateChallengePopup()
    }
}
