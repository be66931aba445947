/*
 * Shows one coupon's details as the view of CouponDetailPresenter. The presenter pushes coupon
 * data, button modes and alerts in through the CouponDetailView callbacks, and the activity
 * forwards clicks, resumes and back presses to it. onCreate passes the optional source type and
 * the intent's data URI to the presenter before wiring the click listeners. Child screens report
 * back through onActivityResult, which either closes this screen or tells the presenter that a
 * restaurant or address was chosen.
 */
package ru.welnonix.feature.coupon.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_coupon_detail.*

import moxy.presenter.InjectPresenter

import h8.AlertController
import q8.Alert

import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.coupon.terms.CouponTermsOfUseDialog
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.menu.AddToBasketButtonView
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.BarcodeEncoder
import ru.welnonix.util.CameraUtils
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.ModelUtil

import sb.CouponDetailView
import sb.CouponResult

class CouponDetailActivity : BaseActivity(), CouponDetailView {

    /**
     * Created in onCreate; while it is still null, showAlert does nothing.
     */
    private var alertHandler: AlertController? = null

    /**
     * Set on the first reveal and never reset, so later clicks cannot replay the flip animation.
     */
    private var isCodeRevealed: Boolean = false

    /**
     * Bound by Moxy; reading it before binding throws, because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: CouponDetailPresenter

    /**
     * Each of the four button events is forwarded unchanged to the matching presenter handler; the
     * activity makes no decision here.
     */
    private fun setupAddToCartButton() {
        coupon_add_to_cart_button.initialize(mvpDelegate, true, true)
        coupon_add_to_cart_button.setSimpleText(getString(R.string.coupon_text_details_coupon))
        coupon_add_to_cart_button.setEventListener(
                object : AddToBasketButtonView.AddToBasketListener {
                    override fun onSelectAddress() {
                        presenter.onSelectAddressClick()
                    }
                    override fun onSimpleButtonClick() {
                        presenter.onSimpleButtonClick()
                    }
                    override fun onAddToBasketClick() {
                        presenter.onAddToBasketClick()
                    }
                    override fun onSelectRestaurant() {
                        presenter.onSelectRestaurantClick()
                    }
                }
        )
    }

    /**
     * The source-type extra is added only when the presenter has one. Request code 22 is the one
     * onActivityResult checks to close this screen.
     */
    override fun openCouponConstructor() {
        Intent(this, CouponConstructorActivity::class.java)
                .apply {
                    presenter.getSourceType()?.let {
                        putExtra("EXTRA_SOURCE_TYPE", it)
                    }
                }.also {
                    startActivityForResult(it, 22)
                }
    }

    override fun openRestaurantSelect() {
        RestaurantSelectActivity.start(this)
    }

    /**
     * A null result sends only the code; otherwise the coupon result travels under
     * extra_coupon_data. Either way the screen then closes.
     */
    override fun setResultAndFinish(resultCode: Int, result: CouponResult?) {
        if (result == null) setResult(resultCode)
        else setResult(
                resultCode,
                Intent().putExtra("extra_coupon_data", result)
        )
        finish()
    }

    /**
     * Runs at the end of onCreate, after setContentView, because the synthetic view references
     * need the inflated layout.
     */
    private fun setupClickListeners() {
        setupAddToCartButton()
        couponCodeHiddenLayout.setOnClickListener(this::onCodeHiddenLayoutClick)
        couponBackBtn.setOnClickListener(this::onBackButtonClick)
        couponCodeShownInfoButton.setOnClickListener(this::onCodeInfoButtonClick)
    }

    private fun showCouponDates(coupon: ICouponDish) {
        // A RED additional status replaces the date range with an end-of-activity message. Any
        // other status shows activeFrom to expireAt, each formatted by DateFormatter.
        couponDatePeriod.text = if (coupon.additionalStatus == CouponDish.CouponAdditionalStatus.RED) {
            getString(
                    R.string.coupon_text_end_activity
            )
        } else {
            getString(
                    R.string.coupon_text_available_from_due_to,
                    DateFormatter.formatDate(coupon.activeFrom),
                    DateFormatter.formatDate(coupon.expireAt)
            )
        }
    }

    private fun onCodeHiddenLayoutClick(view: View) = revealCouponCode()

    /**
     * Routes through onBackPressed, so the on-screen back button also tells the presenter to hide
     * the code and disable buttons.
     */
    private fun onBackButtonClick(view: View) = onBackPressed()

    private fun onCodeInfoButtonClick(view: View) = showTermsOfUse()

    fun showTermsOfUse() {
        CouponTermsOfUseDialog().show(supportFragmentManager, CouponTermsOfUseDialog.tag())
    }

    fun revealCouponCode() {
        // The first stage rotates the hidden layout 90 degrees about X while fading it out over
        // 500 ms. Only when it ends does the shown layout rotate by 90 and fade in, so the two
        // stages run one after the other.
        if (!isCodeRevealed) {
            isCodeRevealed = true
            couponCodeHiddenLayout.animate()
                    .rotationXBy(90f)
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            couponCodeShownLayout.animate()
                                    .rotationXBy(90f)
                                    .alpha(1f)
                                    .setDuration(500)
                        }
                    })
        }
    }

    override fun finishScreen() {
        // Closes with the fixed code 5, whereas finishActivity takes its code from the caller.
        setResult(5)
        finish()
    }

    override fun openLink(link: String) {
        CameraUtils.openLink(this, link)
    }

    override fun openNewDeliveryAddress(analyticsName: String) {
        startActivityForResult(
                NewDeliveryAddressActivity.createAddIntent(this, analyticsName),
                20003
        )
    }

    override fun setButtonMode(buttonMode: CouponButtonMode) {
        // The when has no else, so it must cover every CouponButtonMode subtype. Only the
        // simple-button mode also makes the info button visible; the other modes leave its
        // visibility unchanged.
        val buttonType = when (buttonMode) {
            is CouponButtonMode.SimpleButtonMode -> {
                couponCodeShownInfoButton.visibility = View.VISIBLE
                AddToBasketButtonView.ButtonType.SIMPLE_BUTTON
            }
            is CouponButtonMode.SelectRestaurantMode -> AddToBasketButtonView.ButtonType.SELECT_RESTAURANT_BUTTON
            is CouponButtonMode.AddToBasketMode -> AddToBasketButtonView.ButtonType.ADD_TO_BASKET_BUTTON
            is CouponButtonMode.SelectAddressMode -> AddToBasketButtonView.ButtonType.SELECT_ADDRESS_BUTTON
        }
        coupon_add_to_cart_button.setButtonType(buttonType)
    }

    override fun setCodeInfoEnabled(text: String?) {
        // Null, empty or whitespace-only text makes the info button unclickable; its visibility is
        // not touched.
        couponCodeShownInfoButton.isClickable = !text.isNullOrBlank()
    }

    override fun showCoupon(coupon: ICouponDish) {
        // Uses the combo's full image URL, falling back to the coupon's own imageUrl when
        // comboInDish or its URL is null.
        val imageUrl = coupon.comboInDish?.imageFullUrl
                ?: coupon.imageUrl
        Glide.with(this).load(imageUrl).into(
                ShimmerTarget(couponHeaderImage, king_info_sl)
        )
        couponAppbar.text = coupon.name
        couponDetailDescription.text = coupon.description

        // Code-disabled coupons get the no-code layout. Otherwise the code appears either as a
        // barcode from BarcodeEncoder or as plain text, never both.
        if (coupon.isCodeDisable) {
            couponCodeShownLayout.visibility = View.GONE
            couponWithoutCodeLayout.visibility = View.VISIBLE
        } else {
            if (coupon.isBarcode) {
                couponCodeLayout.visibility = View.GONE
                couponBarcodeView.visibility = View.VISIBLE
                couponBarcodeView.text = BarcodeEncoder(coupon.code).encode()
            } else {
                couponCodeLayout.visibility = View.VISIBLE
                couponBarcodeView.visibility = View.GONE
                couponCode.text = coupon.code
            }
        }

        couponCodeMask.text = coupon.mask

        // Resets the shown layout to unrotated and opaque and hides the hidden layout, so the code
        // is visible without the reveal animation.
        couponCodeShownLayout.rotationX = 0f
        couponCodeShownLayout.alpha = 1f
        couponCodeHiddenLayout.visibility = View.GONE

        // PRIVATE shows the date header and a price; PARTNER shows dates but sets no price; any
        // other type hides the header and sets only the price.
        when (coupon.type) {
            CouponDish.CouponType.PRIVATE -> {
                couponHeaderContent.visibility = View.VISIBLE
                showCouponDates(coupon)
                coupon_add_to_cart_button.setLocalPrice(
                        getString(
                                R.string.product_details_total_price,
                                ModelUtil.formatPrice(coupon.price.actualPriceAsString)
                        )
                )
            }

            CouponDish.CouponType.PARTNER -> {
                couponHeaderContent.visibility = View.VISIBLE
                showCouponDates(coupon)
            }

            else -> {
                couponHeaderContent.visibility = View.GONE
                coupon_add_to_cart_button.setLocalPrice(
                        getString(
                                R.string.product_details_total_price,
                                ModelUtil.formatPrice(coupon.price.actualPriceAsString)
                        )
                )
            }
        }
    }

    override fun finishActivity(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun hideUnavailableCoupon(coupon: ICouponDish) {
        // Active coupons are left as they are. An inactive one loses both code layouts and the
        // basket button and gets an all-caps message containing its code.
        if (!coupon.isActive) {
            couponCodeHiddenLayout.visibility = View.GONE
            couponCodeShownLayout.visibility = View.GONE

            couponWithoutCodeLayout.visibility = View.VISIBLE
            couponWithoutCodeText.text = getString(
                    R.string.coupon_text_not_verified_voucher,
                    coupon.code
            )
            couponWithoutCodeText.isAllCaps = true

            coupon_add_to_cart_button.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the presenter on every resume, including returns from the child screens opened
        // here.
        presenter.onScreenResumed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK from the constructor (22) closes this screen with OK and skips the transition
        // animation. Because && binds tighter than ||, the second check pairs 6764 and 20003 each
        // with its own OK test. Any other combination is ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            finishActivity(Activity.RESULT_OK)
            overridePendingTransition(0, 0)
        }
        // 6764: restaurant selection, 20003: new delivery address
        if (requestCode == 6764 &&
                resultCode == Activity.RESULT_OK
                || requestCode == 20003 &&
                resultCode == Activity.RESULT_OK) {
            presenter.onRestaurantOrAddressSelected()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before ButterKnife binds and before listeners touch views. The
        // cast to SourceType throws if the extra holds another type. The intent's data may be null
        // and is passed on as is.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_detail)
        ButterKnife.bind(this)
        alertHandler = AlertController.create(this)

        if (intent.hasExtra("EXTRA_SOURCE_TYPE"))
            presenter.setSourceType(intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as SourceType)

        presenter.onIntentDataReceived(intent.data)

        setupClickListeners()
    }

    override fun showAlert(alert: Alert) {
        // Silently skipped when alertHandler has not been created yet.
        alertHandler?.show(alert)
    }

    override fun onBackPressed() {
        // The presenter is updated first; the default back handling then runs.
        presenter.setCodeVisible(false)
        presenter.setButtonsEnabled(false)
        super.onBackPressed()
    }

    companion object {
        private val TAG = CouponDetailActivity::class.java.simpleName
    }
}
