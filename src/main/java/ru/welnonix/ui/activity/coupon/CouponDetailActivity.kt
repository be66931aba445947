/*
 * Shows one coupon on a detail screen and implements CouponDetailView, whose overrides fill the
 * header image, title, description, code area and date period from an ICouponDish, hide the code
 * when inactive, and show errors or close the screen. onCreate inflates the layout, keeps an
 * optional source type from the intent, hands the intent data to CouponDetailPresenter and then
 * wires listeners in initView. The bottom swipe button gets a listener chosen by coupon type:
 * partner coupons get a simple button routed to the presenter, and all others get swipe-to-basket
 * guarded by a restaurant check. A layout listener on the header image fades the app bar in as the
 * image shrinks, and a successful result from CouponConstructorActivity closes this screen with
 * RESULT_OK.
 */
package ru.welnonix.ui.activity.coupon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.activity_coupon_detail.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_interface.GestureType
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.presenter.coupon.CouponDetailPresenter
import ru.welnonix.mvp.view.coupon.CouponDetailView
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.state_machine.ui.CouponConstructorErrorFragment
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.fragment.TemporaryErrorFragment
import ru.welnonix.extension.dimenPx
import ru.welnonix.util.BarcodeFormatter
import ru.welnonix.util.DateUtil
import ru.welnonix.util.Logger2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.SwipeToBasketButtonView

class CouponDetailActivity : BaseActivity(), CouponDetailView {
    @InjectPresenter
    lateinit var presenter: CouponDetailPresenter
    /**
     * Holds the error fragment created or found by tag in showError, so repeated errors update one
     * fragment instead of adding another.
     */
    private var errorFragment: TemporaryErrorFragment? = null
    /**
     * Set once in onShowCouponClick and never reset, so the flip animation runs at most once per
     * activity instance.
     */
    private var mIsCodeShown = false
    /**
     * Read from EXTRA_SOURCE_TYPE in onCreate and forwarded unchanged to
     * CouponConstructorActivity; stays null when the intent has no such extra.
     */
    private var sourceType: SourceType? = null
    /**
     * -1 means not measured yet; the first layout pass of the header image stores its height as
     * the reference for the app bar alpha.
     */
    private var mDefaultImageHeight = -1

    // поглощает все касания, не пропуская их дальше
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Only onAddToBasket does anything; the activity reference gives access to its presenter, its
     * disposables and showError.
     */
    private class SwipeAddToBasketListener(private val activity: CouponDetailActivity) : SwipeToBasketButtonView.SwipeButtonEventListener {
        override fun onSimpleButton() {
            /*nothing*/
        }

        override fun onGesture(type: GestureType) {
            /*nothing*/
        }

        override fun onCheckout() {
            /*nothing*/
        }

        /**
         * The subscription is added to the activity's disposables; errors from
         * getCurrentRestaurant are only logged and nothing is added.
         */
        override fun onAddToBasket(type: GestureType) {
            activity.disposables.add(activity.presenter.getCurrentRestaurant()
                .subscribe(
                    { restaurant ->
                        if (restaurant == null || !restaurant.hasCorrectLongId() || restaurant.isMobile) {
                            activity.presenter.addToBasket()
                        } else {
                            activity.showError(activity.getString(R.string.dish_detatail_not_mobile_alert), null)
                        }
                    },
                    { Logger2.error(it) }
                )
            )
        }
    }

    private fun initView() {
        couponInfoLayout.setOnTouchListener(ConsumeTouchListener)

        couponSwipeButton.attach(mvpDelegate)
        couponSwipeButton.setSwipeEnabled(true)
        couponSwipeButton.setClickEnabled(true)
        // Default type for every coupon; setSwipeButtonPartner later switches partner coupons to
        // SIMPLE_BUTTON.
        couponSwipeButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.ADD_TO_BASKET_BUTTON)

        // Example with a stored height of 600: at 450 the ratio is 0.75, so 2*255*(1-0.75)=127.5
        // and toInt gives 127; at 300 it gives exactly 255; below 300 the value is clamped to 255;
        // at 600 or more the alpha stays 0.
        couponHeaderImage.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (mDefaultImageHeight < 0) {
                // The first pass only records the height and sets no colour, so the app bar keeps
                // the background from the layout until the next layout change.
                mDefaultImageHeight = bottom - top
            } else {
                var alpha = APPBAR_LOWEST_ALPHA
                if (mDefaultImageHeight > bottom - top) {
                    alpha = (APPBAR_BLUR_SPEED_COEF * APPBAR_HIGHES_ALPHA * (APPBAR_ALPHA_THRESHOLD - (bottom - top).toFloat() / mDefaultImageHeight)).toInt()
                    // чтобы прозрачность аппбара не стала больше 255
                    if (alpha > APPBAR_HIGHES_ALPHA) {
                        alpha = APPBAR_HIGHES_ALPHA
                    }
                }
                // The colour is always white, and only its alpha changes with the header height.
                couponAppbar.setBackgroundColor(Color.argb(alpha, APPBAR_HIGHES_ALPHA, APPBAR_HIGHES_ALPHA, APPBAR_HIGHES_ALPHA))
            }
        }
        // The app bar doubles as a back button, and all three info buttons open the same terms
        // screen.
        couponCodeHiddenLayout.setOnClickListener({ onShowCouponClick() })
        couponAppbar.setOnClickListener({ onBackPressed() })
        couponCodeShownInfoButton.setOnClickListener({ onInfoClick() })
        couponCodeHiddenInfoButton.setOnClickListener({ onInfoClick() })
        couponWithoutCodeInfoButton.setOnClickListener({ onInfoClick() })
    }

    /**
     * GREEN and YELLOW set their colour and the date range, then continue to the shared date-range
     * assignment at the end; null and unknown statuses get the green colour with the same range.
     */
    private fun setDatePeriodText(coupon: ICouponDish) {
        if (coupon.additionalStatus != null) {
            when (coupon.additionalStatus) {
                CouponDish.CouponAdditionalStatus.GREEN -> {
                    couponDatePeriod.setTextColor(ContextCompat.getColor(this, R.color.transaction_status_green))
                    couponDatePeriod.text = getString(
                        R.string.coupon_date_period,
                        DateUtil.formatDate(coupon.activeFrom),
                        DateUtil.formatDate(coupon.expireAt)
                    )
                }
                CouponDish.CouponAdditionalStatus.YELLOW -> {
                    couponDatePeriod.setTextColor(ContextCompat.getColor(this, R.color.transaction_status_yellow))
                    couponDatePeriod.text = getString(
                        R.string.coupon_date_period,
                        DateUtil.formatDate(coupon.activeFrom),
                        DateUtil.formatDate(coupon.expireAt)
                    )
                }
                CouponDish.CouponAdditionalStatus.RED -> {
                    couponDatePeriod.setTextColor(ContextCompat.getColor(this, R.color.transaction_status_red))
                    couponDatePeriod.text = getString(R.string.coupon_status_expired)
                    // Returning early keeps the final assignment from overwriting the expired text
                    // with the date range.
                    return
                }
                else -> couponDatePeriod.setTextColor(ContextCompat.getColor(this, R.color.transaction_status_green))
            }
        } else {
            couponDatePeriod.setTextColor(ContextCompat.getColor(this, R.color.transaction_status_green))
        }
        couponDatePeriod.text = getString(
            R.string.coupon_date_period,
            DateUtil.formatDate(coupon.activeFrom),
            DateUtil.formatDate(coupon.expireAt)
        )
    }

    /**
     * Changes only the listener and relies on the ADD_TO_BASKET_BUTTON type set in initView.
     */
    private fun setSwipeButtonAddToBasket() {
        couponSwipeButton.setSwipeButtonEventListener(SwipeAddToBasketListener(this))
    }

    private fun setSwipeButtonPartner() {
        couponSwipeButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.SIMPLE_BUTTON)
        couponSwipeButton.setSimpleText(getString(R.string.go_to_partner))
        // Only onSimpleButton forwards to the presenter; swipe, gesture and checkout events are
        // ignored for partner coupons.
        couponSwipeButton.setSwipeButtonEventListener(object : SwipeToBasketButtonView.SwipeButtonEventListener {
            override fun onSimpleButton() {
                presenter.onSwipeButtonClick()
            }

            override fun onGesture(type: GestureType) {
                /*nothing*/
            }

            override fun onCheckout() {
                /*nothing*/
            }

            override fun onAddToBasket(type: GestureType) {
                /*nothing*/
            }
        })
    }

    private fun setTopMargin(headerExpandedHeight: Int) {
        // Replaces all four margins, leaving only the top one, so any left, right or bottom margin
        // from the layout is dropped.
        val llParams = couponInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
        llParams.setMargins(0, headerExpandedHeight, 0, 0)
        couponInfoLayout.layoutParams = llParams
    }

    override fun fillCouponData(coupon: ICouponDish) {
        // A coupon with a combo uses the combo's large image instead of its own; the same no-photo
        // drawable serves as placeholder and error image.
        val couponImageUrl = if (coupon.comboInGood != null) coupon.comboInGood!!.getImageUrl(ImageSizeType.LARGE_SIZE) else coupon.getImageUrl(ImageSizeType.LARGE_SIZE)
        val imageLoader = LoadImageUtil.builder(this)
        imageLoader.load2(couponImageUrl)
        imageLoader.setErrorResource(R.drawable.no_photo_480_480)
        imageLoader.setPlaceholderResource(R.drawable.no_photo_480_480)
        imageLoader.crossFade()
        imageLoader.into2(couponHeaderImage)

        couponAppbar.text = coupon.getName()
        couponDetailDescription.text = coupon.description

        //PROMO-СТРОКИ
        if (coupon.isCodeDisable) {
            // Three exclusive cases: code disabled shows the without-code layout, barcode coupons
            // show the formatted barcode text, and all others show the plain code.
            couponCodeShownLayout.visibility = View.GONE
            couponWithoutCodeLayout.visibility = View.VISIBLE
        } else if (coupon.isBarcode()) {
            couponCodeLayout.visibility = View.GONE
            couponBarcodeView.visibility = View.VISIBLE
            couponBarcodeView.text = BarcodeFormatter(coupon.code).format()
        } else {
            couponCodeLayout.visibility = View.VISIBLE
            couponBarcodeView.visibility = View.GONE
            couponCode.text = coupon.code
        }
        // The mask text is set in every case, even when the code is disabled.
        couponCodeMask.text = coupon.mask
        // Leaves the code visible at once: the shown layout is unrotated and opaque, and the
        // hidden layout is gone.
        couponCodeShownLayout.rotationX = DEFAULT_ROTATION_VALUE.toFloat()
        couponCodeShownLayout.alpha = ANIMATION_VISIBLE_ALPHA
        couponCodeHiddenLayout.visibility = View.GONE

        if (coupon.type != null) {
            when (coupon.type) {
                // Partner coupons get the date header, expanded top margin, partner button and
                // shown-code info button, but no local price on the swipe button.
                CouponDish.CouponType.PARTNER -> {
                    couponHeaderContent.visibility = View.VISIBLE
                    setDatePeriodText(coupon)
                    setTopMargin(dimenPx(this, R.dimen.header_coupon_expanded_height))
                    setSwipeButtonPartner()
                    couponCodeShownInfoButton.visibility = View.VISIBLE
                }
                CouponDish.CouponType.PRIVATE -> {
                    couponHeaderContent.visibility = View.VISIBLE
                    setDatePeriodText(coupon)
                    setTopMargin(dimenPx(this, R.dimen.header_coupon_expanded_height))
                    // The price label comes from coupon.price.actualPriceAsString, formatted by
                    // ModelUtil and wrapped in gift_menu_local_price.
                    couponSwipeButton.setLocalPrice(getString(R.string.gift_menu_local_price, ModelUtil.formatPrice(coupon.price.actualPriceAsString)))
                    setSwipeButtonAddToBasket()
                }
                else -> {
                    couponHeaderContent.visibility = View.GONE
                    setTopMargin(dimenPx(this, R.dimen.empty_height))
                    couponSwipeButton.setLocalPrice(getString(R.string.gift_menu_local_price, ModelUtil.formatPrice(coupon.price.actualPriceAsString)))
                    setSwipeButtonAddToBasket()
                }
            }
        } else {
            couponHeaderContent.visibility = View.GONE
            setTopMargin(dimenPx(this, R.dimen.empty_height))
            couponSwipeButton.setLocalPrice(getString(R.string.gift_menu_local_price, ModelUtil.formatPrice(coupon.price.actualPriceAsString)))
            setSwipeButtonAddToBasket()
        }
    }

    override fun setIsActiveViewState(coupon: ICouponDish) {
        // Active coupons leave the view untouched; inactive ones swap both code layouts for the
        // without-code text in capitals and drop the swipe button.
        if (!coupon.isActive) {
            couponCodeHiddenLayout.visibility = View.GONE
            couponCodeShownLayout.visibility = View.GONE

            couponWithoutCodeLayout.visibility = View.VISIBLE
            couponWithoutCodeText.text = getString(R.string.coupon_close_fake, coupon.code)
            couponWithoutCodeText.isAllCaps = true

            couponSwipeButton.visibility = View.GONE
            // The cast requires couponContentLayout to sit in a RelativeLayout, otherwise it
            // throws; all its margins are then set to zero.
            val rlParam = couponContentLayout.layoutParams as RelativeLayout.LayoutParams
            rlParam.setMargins(0, 0, 0, 0)
            couponContentLayout.layoutParams = rlParam
        }
    }

    override fun setSwipeButtonEnabled(basketEnabledByOrderStatus: Boolean) {
        couponSwipeButton.setButtonEnabled(basketEnabledByOrderStatus)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        val existingFragment = supportFragmentManager.findFragmentByTag(TemporaryErrorFragment.TAG)
        // A fragment is created and added to android.R.id.content only when none with this tag
        // exists; the message is set in both cases.
        if (existingFragment == null) {
            errorFragment = TemporaryErrorFragment.create()
            replaceFragmentNoBackStack(errorFragment!!, TemporaryErrorFragment.TAG, android.R.id.content, null, null)
        } else {
            errorFragment = existingFragment as TemporaryErrorFragment
        }
        errorFragment!!.setMessage(message)
    }

    override fun finishActivity(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun finishActivityOnError() {
        // Gives the caller result code 5, so it can tell an error close from one with a normal
        // result code.
        setResult(RESULT_CODE_ERROR)
        finish()
    }

    override fun showPartnerWebView(link: String) {
        TextUtil.openUrl(this, link)
    }

    override fun startSelectGoodsActivity() {
        val intent = Intent(this, CouponConstructorActivity::class.java)
        if (sourceType != null) {
            // Passes the same key it was read from, so the constructor screen receives the source
            // type unchanged.
            intent.putExtra("EXTRA_SOURCE_TYPE", sourceType)
        }
        startActivityForResult(intent, SELECT_DISH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the constructor request (code 22) closes this screen, again with
        // RESULT_OK; any other result keeps it open.
        if (requestCode == SELECT_DISH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finishActivity(Activity.RESULT_OK)
            }
        }
    }

    override fun onBackPressed() {
        // Both presenter flags are cleared before the default back handling; a click on the app
        // bar also comes through here.
        presenter.setIsFromBigCoupon(false)
        presenter.setIsFromCoupons(false)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before ButterKnife.bind and initView, because the synthetic
        // view references need the inflated views.
        setContentView(R.layout.activity_coupon_detail)
        ButterKnife.bind(this)
        if (intent.hasExtra("EXTRA_SOURCE_TYPE")) {
            // The cast throws if the extra under this key is not a SourceType.
            sourceType = intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as SourceType
        }
        // intent.data is passed as is, so the presenter gets null when the intent has no data URI.
        presenter.savePushData(intent.data)
        initView()
    }

    fun onInfoClick() {
        startActivity(Intent(this, CouponTermsOfUseActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        presenter.onActivityResumed()
        // Puts the swipe button back in its starting state each time the screen resumes, including
        // after returning from another activity.
        couponSwipeButton.resetSwipe()
    }

    fun onShowCouponClick() {
        if (!mIsCodeShown) {
            mIsCodeShown = true
            // Two-stage flip: the hidden layout turns 90 degrees about X and fades out over 500
            // ms, and only when it ends does the shown layout turn by a further 90 degrees and
            // fade in.
            couponCodeHiddenLayout.animate()
                .rotationXBy(ANIMATION_ANGLE_X.toFloat())
                .alpha(ANIMATION_INVISIBLE_ALPHA)
                .setDuration(ANIMATION_DURATION.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        couponCodeShownLayout.animate()
                            .rotationXBy(ANIMATION_ANGLE_X.toFloat())
                            .alpha(ANIMATION_VISIBLE_ALPHA)
                            .setDuration(ANIMATION_DURATION.toLong())
                    }
                })
        }
    }

    companion object {
        private val TAG = CouponDetailActivity::class.java.simpleName
        private const val APPBAR_LOWEST_ALPHA = 0
        private const val APPBAR_HIGHES_ALPHA = 255
        private const val APPBAR_ALPHA_THRESHOLD = 1f
        /**
         * With a factor of 2, the app bar reaches full opacity once the header has shrunk to half
         * its first measured height.
         */
        private const val APPBAR_BLUR_SPEED_COEF = 2
        private const val ANIMATION_INVISIBLE_ALPHA = 0f
        private const val ANIMATION_VISIBLE_ALPHA = 1f
        private const val ANIMATION_ANGLE_X = 90
        private const val DEFAULT_ROTATION_VALUE = 0
        private const val ANIMATION_DURATION = 500
        /**
         * Public so other code can match this request code and these result codes.
         */
        const val SELECT_DISH_REQUEST_CODE = 22
        const val RESULT_CODE_ERROR = 5
        const val RESULT_CODE_UPSALE_EXISTS = 6
    }
}
