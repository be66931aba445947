/*
 * Shows the loyalty campaign intro as a popup window pinned to the bottom at full width, styled
 * with popup_style. ButterKnife binds the action button and both click handlers. The action click
 * goes to the presenter, which answers through the view callbacks: it opens the login screen,
 * changes the button label or shares a promo-code message.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.LoyaltyDialogPresenter
import ru.welnonix.mvp.view.LoyaltyDialogView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.fragment.base.BaseFragment
import ru.welnonix.util.TextUtil

class LoyaltyDialogFragment : BaseFragment(), LoyaltyDialogView {

    @InjectPresenter
    lateinit var mPresenter: LoyaltyDialogPresenter

    /**
     * Bound in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.actionButton)
    lateinit var actionButton: Button

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.popup_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = inflater.inflate(R.layout.loyalty_campaign_intro_popup, container, false)
        // Runs before binding, because Window.requestFeature must be called before content is
        // added to the window.
        initWindow()
        unbinder = ButterKnife.bind(this, rootLayout)
        return rootLayout
    }

    private fun initWindow() {
        // With no dialog the window is null and the whole setup is skipped.
        val window = dialog?.window
        window?.apply {
            setBackgroundDrawableResource(R.drawable.popup_window_bg)
            requestFeature(Window.FEATURE_NO_TITLE)
            val windowParams = attributes
            windowParams.gravity = Gravity.BOTTOM
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Writing the attributes back makes the window apply the gravity and size changes.
            dialog?.window?.attributes = windowParams
        }
    }

    @OnClick(R.id.actionButton)
    fun onBottomButtonClicked() {
        mPresenter.onActionClicked()
    }

    @OnClick(R.id.popupCloseIv)
    fun onCloseClicked() {
        // Closes directly, without involving the presenter.
        this.dismiss()
    }

    override fun showLoginScreen() {
        startActivity(AuthenticationActivity.createIntent(activity))
    }

    override fun updateButtonTitle(newTextResId: Int) {
        actionButton.setText(newTextResId)
    }

    override fun sharePromoCodeWithFriend(message: String?) {
        TextUtil.shareText(activity, getString(R.string.share), message)
    }

    companion object LoyaltyDialogFactory {
        @JvmStatic fun newInstance(): LoyaltyDialogFragment {
            return LoyaltyDialogFragment()
        }
    }
}
