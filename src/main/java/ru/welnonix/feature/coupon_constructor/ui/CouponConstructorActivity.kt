/*
 * Hosts the coupon constructor screen. User taps, back presses, activity results and lifecycle
 * events are forwarded to CouponConstructorPresenter, which calls back through the
 * CouponConstructorView methods to swap and fill fragments, set the title, main button and
 * loaders, or close the screen. The progress, select-list, multiselect and big-dish fragments are
 * each put into a container only when no fragment with their tag is attached. The matching field
 * then keeps the instance that later render calls reach. Modifier popups are kept in a FIFO queue,
 * so a later dish-details result can dismiss the oldest one.
 */
package ru.welnonix.feature.coupon_constructor.ui

import alertcontroller.AlertController
import ru.welnonix.common.ui.alert.Alert
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import couponcontract.CouponConstructorBigDish
import couponcontract.CouponConstructorError
import couponcontract.CouponConstructorMultiselect
import couponcontract.CouponConstructorProgress
import couponcontract.CouponConstructorSelectList
import couponcontract.CouponConstructorView
import coupondto.LoaderState
import coupondto.TitleDTO
import couponprogress.ProgressItem
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.coupon_constructor.CouponConstructorPresenter
import ru.welnonix.feature.coupon_constructor.MainButtonState
import ru.welnonix.feature.menu.upsale.ModifiersOfferPopup
import ru.welnonix.feature.coupon_constructor.ui.progress.CouponConstructorProgressFragment
import ru.welnonix.feature.coupon_constructor.view_dto.DishViewDTO
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.menu.AddToBasketButtonView
import ru.welnonix.feature.menu.dish.DishDetailActivity
import ru.welnonix.feature.menu.dish.DishDetailButtonMode
import ru.welnonix.feature.menu.upsale.UpsaleScreen
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.CameraUtils
import ru.welnonix.util.ModelUtil
import java.util.ArrayDeque
import java.util.Queue

class CouponConstructorActivity : BaseActivity(), CouponConstructorView, CouponConstructorListener {
    /**
     * Assigned by the moxy binder's bind rather than here; every use goes through ?., so calls
     * made before binding do nothing.
     */
    @JvmField
    @InjectPresenter
    var presenter: CouponConstructorPresenter? = null
    private var alertController: AlertController? = null
    private var selectListFragment: CouponConstructorSelectList? = null
    private var progressFragment: CouponConstructorProgress? = null
    private var multiselectFragment: CouponConstructorMultiselect? = null
    private var bigGoodFragment: CouponConstructorBigDish? = null
    private var errorFragment: CouponConstructorError? = null
    private var callback: (() -> Unit)? = null

    @BindView(R.id.coupon_constructor_content)
    @JvmField
    var contentContainer: View? = null

    @BindView(R.id.coupon_constructor_loader)
    @JvmField
    var loader: View? = null

    @BindView(R.id.coupon_constructor_back_btn)
    @JvmField
    var backBtn: View? = null

    @BindView(R.id.coupon_constructor_main_button)
    @JvmField
    var mainBtn: AddToBasketButtonView? = null

    @BindView(R.id.coupon_constructor_main_container)
    @JvmField
    var mainContainer: ViewGroup? = null

    @BindView(R.id.coupon_constructor_transparent_loader)
    @JvmField
    var transparentLoader: View? = null

    @BindView(R.id.coupon_constructor_animation_helper)
    @JvmField
    var animationHelper: ViewGroup? = null

    @BindView(R.id.coupon_constructor_title)
    @JvmField
    var title: TextView? = null

    /**
     * Both checks run independently; a result that matches neither is left to the superclass
     * handling alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == DISH_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // poll takes the oldest queued popup, so with several open they are dismissed in the
            // order they were shown; with an empty queue nothing happens.
            modifiersOfferPopupQueue.poll()?.dismiss()
        }

        // 6764: restaurant selection result
        if (requestCode == 6764 && resultCode == Activity.RESULT_OK ||
            requestCode == REQUEST_CODE_ADD_ADDRESS && resultCode == Activity.RESULT_OK
        ) {
            presenter?.onRestaurantOrAddressSelected()
        }
    }

    /**
     * The superclass back handling is not called, so the screen closes only if the presenter
     * decides so; true marks the system back press, while the on-screen button passes false.
     */
    override fun onBackPressed() {
        presenter?.onBackBtnClick(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_constructor_activity)
        // Must follow setContentView, because binding looks the views up in the layout just set;
        // until then every @BindView field is null.
        ButterKnife.bind(this)

        alertController = AlertController.Factory.create(this)

        supportActionBar?.hide()
        setToolbar("")
        hideToolbar()

        // Initial instances, so the fields are non-null before any select call; each select method
        // replaces its field with a fresh instance when it attaches a fragment.
        selectListFragment = CouponConstructorSelectListFragment.newInstance()
        progressFragment = CouponConstructorProgressFragment.newInstance()
        bigGoodFragment = CouponConstructorBigDishFragment.newInstance()

        mainBtn?.run {
            initialize(this@CouponConstructorActivity.mvpDelegate, true, true)
            setButtonType(AddToBasketButtonView.ButtonType.ADD_TO_BASKET_BUTTON)
            setEventListener(object : AddToBasketButtonView.AddToBasketListener {
                override fun onSelectRestaurant() {
                    this@CouponConstructorActivity.presenter?.onSelectRestaurantClick()
                }

                override fun onSelectAddress() {
                    showAddAddressScreen()
                }

                override fun onAddToBasketClick() {
                    this@CouponConstructorActivity.presenter?.onMainBtnClick(false)
                }
            })
        }

        backBtn?.setOnClickListener { presenter?.onBackBtnClick(false) }

        // The extra must hold a SourceType or the cast throws; without the extra the presenter is
        // not told any source type here.
        if (intent.hasExtra("EXTRA_SOURCE_TYPE")) {
            val sourceType = intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as SourceType
            presenter?.setSourceType(sourceType)
        }
    }

    /**
     * True when the fragment manager has no fragment under this tag; the select methods use it to
     * avoid replacing a fragment that is already shown.
     */
    private fun isFragmentNotAttached(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) == null
    }

    override fun onResume() {
        super.onResume()
        presenter?.onViewResumed()
    }

    override fun addDish(goodId: IId, dishCode: String, checkUpsales: Boolean, parentGoodCodes: String?) {
        // A null parentGoodCodes is passed on as the text "null", so the presenter always receives
        // a non-null string.
        presenter?.addGood(goodId, dishCode, checkUpsales, parentGoodCodes ?: "null")
    }

    override fun handleDishSelection(clickedView: View, dishViewDTO: DishViewDTO) {
        presenter?.handleDishSelection(clickedView, dishViewDTO)
    }

    override fun removeDish(goodId: IId) {
        presenter?.removeGood(goodId)
    }

    fun selectGood(goodId: IId) {
        presenter?.selectOtherGood(goodId)
    }

    /**
     * Анимации конструктора
     */

    override fun selectProgressPosition(position: Int) {
        presenter?.selectProgressPosition(position)
    }

    override fun selectProgressFragment() {
        // Repeated calls while the progress fragment is attached do nothing; its content changes
        // only through renderProgress.
        if (isFragmentNotAttached(CouponConstructorProgressFragment.TAG)) {
            progressFragment = CouponConstructorProgressFragment.newInstance()
            replaceFragmentNoBackStack(
                (progressFragment as Fragment?)!!,
                CouponConstructorProgressFragment.TAG,
                R.id.coupon_constructor_top_container,
                R.anim.coupon_fragment_show,
                R.anim.coupon_fragment_hide
            )
        }
    }

    override fun selectGoodListFragment(categoryElement: Int, goods: List<DishViewDTO>) {
        // Unlike the other select methods, this one hands over the goods on every call, so calling
        // again with the fragment attached just refreshes its list.
        if (isFragmentNotAttached(CouponConstructorSelectListFragment.TAG)) {
            selectListFragment = CouponConstructorSelectListFragment.newInstance()
            replaceFragmentNoBackStack(
                selectListFragment as Fragment,
                CouponConstructorSelectListFragment.TAG,
                R.id.coupon_constructor_content,
                R.anim.coupon_fragment_show,
                R.anim.coupon_fragment_fade
            )
        }
        selectListFragment?.showGoodList(categoryElement, goods)
    }

    override fun selectUpsaleListFragment() {
        // Only attaches the fragment; its goods arrive later through renderUpsaleList.
        if (isFragmentNotAttached(CouponConstructorMultiselectFragment.TAG)) {
            multiselectFragment = CouponConstructorMultiselectFragment.newInstance()
            replaceFragmentNoBackStack(
                (multiselectFragment as Fragment?)!!,
                CouponConstructorMultiselectFragment.TAG,
                R.id.coupon_constructor_content,
                R.anim.coupon_fragment_show,
                R.anim.coupon_fragment_fade
            )
        }
    }

    fun selectBigGoodFragment(good: DishViewDTO) {
        // On the first call the fragment is swapped in with its animation. When it is already
        // attached, the content instead fades from 0 to 1 over FADE_CONTENT_DURATION. Either way
        // showDish receives the new dish.
        val alreadyVisible = !isFragmentNotAttached(CouponConstructorBigDishFragment.TAG)

        if (!alreadyVisible) {
            bigGoodFragment = CouponConstructorBigDishFragment.newInstance()
            replaceFragmentNoBackStack(
                (bigGoodFragment as Fragment?)!!,
                CouponConstructorBigDishFragment.TAG,
                R.id.coupon_constructor_top_container,
                R.anim.coupon_fragment_show,
                R.anim.coupon_fragment_fade
            )
        } else {
            fadeContent()
        }

        bigGoodFragment!!.showDish(good)
    }

    private fun fadeContent() {
        // Setting alpha to 0 first makes each fade start from fully transparent, even if an
        // earlier fade is still running.
        contentContainer!!.alpha = 0f
        contentContainer!!.animate()
            .alpha(1f)
            .setDuration(FADE_CONTENT_DURATION)
            .start()
    }

    /**
     * Отрисовка компонентов фрагментов
     */

    override fun renderProgress(items: List<ProgressItem>, progressPosition: Int) {
        progressFragment?.renderProgress(items, progressPosition)
    }

    override fun renderUpsaleList(goods: List<DishViewDTO>, min: Int, max: Int) {
        multiselectFragment?.showGoods(goods, min, max)
    }

    /**
     * Рендеринг основных эллементов экрана
     */

    override fun setMainButton(buttonState: MainButtonState) {
        // Text, button type, visibility and enabled state are each derived from the same state.
        // Price gives the formatted-price text, the add-to-basket type, visible and enabled.
        // AddToBasket gives the add-to-basket text but a disabled button. SelectRestaurant and
        // SelectAddress get empty text and their own button types. Hidden is set to GONE.
        val text = when (buttonState) {
            is MainButtonState.Price -> getString(R.string.button_add_to_basket_price, ModelUtil.formatPrice(buttonState.price))
            is MainButtonState.AddToBasket -> getString(R.string.add_to_basket)
            is MainButtonState.Continue -> getString(R.string.word_continue)
            else -> ""
        }
        mainBtn?.setAddText(text)

        when (buttonState) {
            MainButtonState.SelectRestaurant -> mainBtn?.setButtonType(AddToBasketButtonView.ButtonType.SELECT_RESTAURANT_BUTTON)
            MainButtonState.SelectAddress -> mainBtn?.setButtonType(AddToBasketButtonView.ButtonType.SELECT_ADDRESS_BUTTON)
            else -> mainBtn?.setButtonType(AddToBasketButtonView.ButtonType.ADD_TO_BASKET_BUTTON)
        }

        mainBtn?.run {
            visibility = if (buttonState is MainButtonState.Hidden) View.GONE else View.VISIBLE
            // Only the AddToBasket state disables the button; every other state, Hidden included,
            // leaves it enabled.
            setButtonEnabled(buttonState !is MainButtonState.AddToBasket)
        }
    }

    override fun setTitle(titleDTO: TitleDTO) {
        // title is set only by ButterKnife.bind in onCreate; a call before that throws.
        title!!.text = titleDTO.text
    }

    override fun openDishModificationPopup(anchorView: View, dishViewDTO: DishViewDTO) {
        // The "without" choice adds the dish, removes this popup from the queue and dismisses it.
        // The "with" choice leaves it queued until a DISH_DETAILS_REQUEST_CODE result with
        // RESULT_OK polls it. Any dismissal asks the presenter to move the main button to its next
        // state.
        val popup = ModifiersOfferPopup().apply {
            show(
                anchorView = anchorView,
                onWithModeration = { presenter?.addWithModifications(dishViewDTO) },
                onWithoutModeration = {
                    presenter?.addWithoutModifications(dishViewDTO)
                    modifiersOfferPopupQueue.remove(this@apply)
                    dismiss()
                },
                onDismiss = { presenter?.setMainButtonToNextState() },
                isGoodEdit = false
            )
        }
        modifiersOfferPopupQueue.add(popup)
    }

    /**
     * Holds shown popups; each is added when shown and removed by the "without modifications"
     * choice or by a successful dish-details result.
     */
    private var modifiersOfferPopupQueue: Queue<ModifiersOfferPopup> = ArrayDeque()


    override fun openGoodModification(id: IId) {
        val intent =
            DishDetailActivity.createIntent(
                this,
                DishDetailButtonMode.InfoMode(id)
            )
        // The result returns to onActivityResult under DISH_DETAILS_REQUEST_CODE.
        startActivityForResult(intent, DISH_DETAILS_REQUEST_CODE)
    }

    override fun closeScreen(isSuccess: Boolean) {
        val resultCode = if (isSuccess) {
            Activity.RESULT_OK
        } else {
            Activity.RESULT_CANCELED
        }
        setResult(resultCode)
        finish()
    }

    override fun closeScreenCouponUnavailable(couponName: String?) {
        // A null or blank name sends only RESULT_CODE_DISH_UNAVAILABLE; otherwise the name travels
        // under EXTRA_COUPON_NAME to the calling screen.
        if (couponName.isNullOrBlank()) {
            setResult(RESULT_CODE_DISH_UNAVAILABLE)
        } else {
            setResult(RESULT_CODE_DISH_UNAVAILABLE, Intent().putExtra(EXTRA_COUPON_NAME, couponName))
        }
        finish()
    }

    override fun openUpsales(upsaleParentCode: String, upsaleParentId: IId) {
        UpsalesActivity.start(this, UpsaleScreen.UpsaleScreenArgs(upsaleParentCode, upsaleParentId))
    }

    /**
     * Лоадеры
     */

    override fun showLoader(loaderState: LoaderState?) {
        // START shows the full loader and every other type shows the transparent one, so both can
        // be visible at once; hideLoader clears both. A null state throws.
        if (loaderState!!.type === LoaderState.Type.START) {
            loader!!.visibility = View.VISIBLE
        } else {
            transparentLoader!!.visibility = View.VISIBLE
        }
    }

    override fun hideLoader() {
        loader!!.visibility = View.GONE
        transparentLoader!!.visibility = View.GONE
    }

    override fun showAlert(alert: Alert) {
        alertController?.show(alert)
    }

    /**
     * Builds a 300 ms move-and-fade animation; when it ends, it adds the dish without checking
     * upsales and clears animationHelper.
     */
    private fun getAnimation(clickedView: View, dishID: IId, dishCode: String, x: Int, y: Int): AnimationSet {

        val animationSet = AnimationSet(true)
        // Moves the view up to the dpToPx(44) offset from the top: with y 800 and dpToPx(44)
        // returning 132, deltaY is -668.
        val deltaY = -1f * (y - CameraUtils.dpToPx(44f))
        val bURtoNavigation = 4
        // The target x is a quarter of the screen width: on a 1080 px screen with x 500,
        // round(270) - 500 gives -230.
        val deltaX =
            (Math.round(resources.displayMetrics.widthPixels / bURtoNavigation.toFloat()) - x).toFloat()

        val translateAnimation = TranslateAnimation(0f, deltaX, 0f, deltaY)
        translateAnimation.duration = DEFAULT_ANIMATION_DURATION

        val alphaAnimation = AlphaAnimation(1f, DEFAULT_ANIMATION_FADE)
        alphaAnimation.duration = DEFAULT_ANIMATION_DURATION

        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        // Keeps the view at its moved, faded position after the animation instead of snapping back
        // before it is removed.
        animationSet.fillAfter = true

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                addDish(dishID, dishCode, false, null)
                // The removal is posted, so the views are cleared only after this end callback has
                // returned.
                Handler().post { animationHelper!!.removeAllViews() }
                animationHelper!!.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animationSet
    }

    override fun openRestaurantsMap() {
        RestaurantSelectActivity.start(this)
    }

    private fun showAddAddressScreen() {
        // The result arrives in onActivityResult under REQUEST_CODE_ADD_ADDRESS; with RESULT_OK it
        // tells the presenter a restaurant or address was chosen.
        startActivityForResult(
            NewDeliveryAddressActivity.createAddIntent(this),
            REQUEST_CODE_ADD_ADDRESS
        )
    }

    companion object {
        @JvmField
        val TAG: String = CouponConstructorActivity::class.java.simpleName

        /**
         * Key under which closeScreenCouponUnavailable puts the coupon name for the calling
         * screen.
         */
        const val EXTRA_COUPON_NAME = "extra_coupon_name"

        private const val DEFAULT_ANIMATION_DURATION = 300L
        private const val DEFAULT_ANIMATION_FADE = 0.1f
        private const val REQUEST_CODE_ADD_ADDRESS = 36802
        private const val FADE_CONTENT_DURATION = 1000L

        /**
         * Result code set by closeScreenCouponUnavailable; it is public so callers can compare
         * against it.
         */
        const val RESULT_CODE_DISH_UNAVAILABLE = 47

        private const val DISH_DETAILS_REQUEST_CODE = 1001
    }
}
