/*
 * Shows a slide-down dialog listing challenges the user can deactivate, and keeps that list in
 * step with what the presenter reports back. The layout is inflated in onCreateView and wired up
 * in onViewCreated, so the view binding is read only once the view exists. A tap on a list item
 * passes the challenge and its adapter position to the presenter, which answers through onSuccess
 * or onError. On success the dialog removes one row, reloads the whole list, or closes once
 * nothing is left, and errors appear as info messages.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.ktx.MoxyKtxDelegate as PresenterProperty
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import javax.inject.Provider as Factory

import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.databinding.DialogChallengeDeactivationBinding
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.loyalty.challenge.ChallengeAdapter
import ru.welnonix.extension.statusBarHeight

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DeactivateChallengeSlideDownDialog: Hilt_DeactivateChallengeSlideDownDialog(null),
    DeactivateChallengeView {

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: Factory<ChallengeDeactivationPresenter>

    /**
     * The Moxy delegate holds the presenter under this tag and gets the instance from the injected
     * provider through the lambda.
     */
    private val presenter by PresenterProperty(
        mvpDelegate,
        ChallengeDeactivationPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(DialogChallengeDeactivationBinding::bind)

    private fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ChallengeAdapter { challenge, position ->
                presenter.deactivate(challenge, position)
            }
            isNestedScrollingEnabled = false
        }
        binding.imageView.setOnClickListener { closeWithAnimation() }
        // The swipe-intercept offset is the content's top plus the status bar height, so a top of
        // 0 with a 24 px status bar gives 24.
        setInterceptSwipeToInnerScroll(
            binding.deactivateChallengeContent,
            binding.deactivateChallengeContent.top.plus(requireActivity().statusBarHeight)
        )
    }


    private fun showInfoMessage(message: Message){
        messageController.showInfoMessage(message)
    }

    override fun getSlideDownView(): NewSlideDownView =
        binding.deactivateChallengeSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_challenge_deactivation, container, false)
    }

    override fun onError(er: RuntimeException) {
        // This deactivation error always shows the general error text, even when the exception
        // carries its own message.
        when(er){
            is ChallengeInteractor.ChallengeError.ChallengesNotDeactivatedError ->{
                showInfoMessage(Message(getString(R.string.error_general)))
            }
            else ->{
                // An error without a message falls back to the general error text.
                showInfoMessage(Message(er.message ?: getString(R.string.error_general)))
            }
        }
    }

    override fun onSuccess(result: Any?, position: Int) {
        // The result is read as the remaining challenges, and an empty list means nothing is left
        // to deactivate, so the dialog closes.
        val obj = result as List<Challenge>
        if(obj.isEmpty()){
            closeWithAnimation()
        }else{
            // A non-negative position removes only that row, but when the adapter holds a single
            // model the dialog closes instead of showing an empty list.
            if(position >= 0) {
                if ((binding.recyclerView.adapter as ChallengeAdapter).models.size == 1) {
                    closeWithAnimation()
                } else {
                    (binding.recyclerView.adapter as ChallengeAdapter).removeItem(position)
                }
            }else{
                // A negative position reloads the whole list
                (binding.recyclerView.adapter as ChallengeAdapter).showItems(obj, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object{

        /**
         * Takes no arguments, so the dialog is built without any Bundle of its own.
         */
        fun create(): DeactivateChallengeSlideDownDialog{
            return DeactivateChallengeSlideDownDialog()
        }
    }
}
