/*
 * A dialog pinned to the bottom of the screen with one action button. The button either shares the
 * user's promo code or opens login. Moxy injects mPresenter, which sets the button label and
 * answers clicks by calling back sharePromoCodeWithFriend or showLoginScreen through
 * LoyaltyDialogView. The window is styled in initWindow, called from onCreateView, and ButterKnife
 * binds the views to the inflated layout.
 */
package ru.welnonix.feature.loyalty.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.util.CameraUtils

class LoyaltyDialogFragment : BaseDialogFragment(), LoyaltyDialogView {
    @BindView(R.id.action_button)
    lateinit var actionButton: Button

    @InjectPresenter
    lateinit var mPresenter: LoyaltyDialogPresenter

    /**
     * Does nothing when the dialog or its window is null. requestFeature must come before the
     * window gets content, so this runs while the view is still being created.
     */
    private fun initWindow() {
        dialog?.window?.run {
            setBackgroundDrawableResource(R.drawable.background_dialog_fragment)
            requestFeature(Window.FEATURE_NO_TITLE)

            // The attributes object is edited and then assigned back, which makes the window apply
            // the change: full width, height that wraps its content, and gravity at the bottom of
            // the screen.
            val windowParams = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            dialog?.window?.attributes = windowParams
        }
    }

    override fun setActionButtonText(textResId: Int) {
        actionButton.setText(textResId)
    }

    @Suppress("UNUSED") // used in butterknife
    @OnClick(R.id.action_button)
    fun onBottomButtonClicked() {
        mPresenter.onShareClicked()
    }

    @Suppress("UNUSED") // used in butterknife
    @OnClick(R.id.imageClose)
    fun onCloseClicked() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.AlertFullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_loyalty, container, false)

        initWindow()

        // actionButton can only be used after this bind; the unbinder is kept in the base class
        // field.
        unbinder =  ButterKnife.bind(this, view)
        return view
    }

    override fun sharePromoCodeWithFriend(promoCode: String?) {
        // promoCode can be null when the user has no promo, and it is passed on unchanged.
        CameraUtils.shareText(activity, getString(R.string.loyalty_title), promoCode)
    }

    /**
     * The intent is started with startActivity, so no result is delivered back to this fragment.
     */
    override fun showLoginScreen() = startActivity(AuthenticationActivity.createMainForResultIntent(requireContext()))

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
