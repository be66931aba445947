/*
 * Runs a multi-step coupon constructor screen whose Moxy presenter drives it through the view
 * methods. Those methods swap fragments into the content, overlay or root containers and push
 * lists, modifiers, progress and button state into them. Fragments report taps back through the
 * listener methods, which mostly forward straight to the presenter. Each select method attaches a
 * new fragment only when none exists under its tag; otherwise it reuses the stored field and fades
 * the content in. A tapped good is reparented into an overlay, flown toward the top of the screen,
 * and added only when that animation ends.
 */
package ru.welnonix.state_machine.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField
import kotlin.math.roundToInt

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.state_machine.CouponConstructorPresenter
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorActivityView
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorProgressView
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorSelectView
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorUpsaleView
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorView
import ru.welnonix.state_machine.ui.view_interface.ICouponConstructorBigDishView
import ru.welnonix.state_machine.ui.view_interface.ICouponConstructorErrorView
import ru.welnonix.state_machine.view_dto.ActionButtonViewDTO
import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.state_machine.view_dto.LoaderViewDTO
import ru.welnonix.state_machine.view_dto.ModifierItem
import ru.welnonix.state_machine.view_dto.ProgressItem
import ru.welnonix.state_machine.view_dto.TitleViewDTO
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.CollectionUtils
import extensions.dpToPxRounded
import ru.welnonix.util.ModelUtil

class CouponConstructorActivity : BaseActivity(), CouponConstructorActivityView, CouponConstructorListener {

    private var errorViewer: ErrorViewer? = null

    /**
     * Created in onCreate and replaced whenever a select method finds no fragment under the tag,
     * so each field holds the instance most recently attached and the render methods can
     * dereference it with !!.
     */
    private var selectListFragment: CouponConstructorSelectView? = null
    private var detailFragment: CouponConstructorView? = null
    private var progressFragment: CouponConstructorProgressView? = null
    private var upsaleListFragment: CouponConstructorUpsaleView? = null
    private var bigGoodFragment: ICouponConstructorBigDishView? = null
    /**
     * Stays null until the first showError, so hideErrorMessage checks it before removing.
     */
    private var errorFragment: ICouponConstructorErrorView? = null
    /**
     * Set by showError and taken once by hideErrorMessage, which clears it before running it.
     */
    private var callback: (() -> Unit)? = null

    @Volatile
    private var isBusy: Boolean = false

    @BindView(R.id.main_container)
    @JvmField
    var mainContainer: ViewGroup? = null

    @BindView(R.id.content_container)
    @JvmField
    var contentContainer: View? = null

    @BindView(R.id.back_btn)
    @JvmField
    var backBtn: View? = null

    @BindView(R.id.title)
    @JvmField
    var title: TextView? = null

    @BindView(R.id.main_btn)
    @JvmField
    var mainBtn: TextView? = null

    /**
     * Overlay that holds a tapped item while it flies. It is set clickable for the flight so it
     * takes touches meant for views beneath it.
     */
    @BindView(R.id.animation_helper)
    @JvmField
    var animationHelper: ViewGroup? = null

    /**
     * Shown for START loaders. Every other loader type uses transparentLoader instead.
     */
    @BindView(R.id.loader)
    @JvmField
    var loader: View? = null

    @BindView(R.id.loader_text_view)
    @JvmField
    var loaderTextView: TextView? = null

    @BindView(R.id.transparent_loader)
    @JvmField
    var transparentLoader: View? = null

    /**
     * Moxy injects and owns the presenter, and every forward uses ?. so a missing presenter turns
     * calls into no-ops.
     */
    @InjectPresenter
    @JvmField
    var presenter: CouponConstructorPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_constructor)
        // Must come after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this)

        errorViewer = ErrorViewer(this)

        supportActionBar?.hide()
        setToolbar("")
        hideToolbar()

        // Instances exist from the start, but nothing is attached here; attachment happens in the
        // matching select call.
        selectListFragment = CouponConstructorSelectListFragment.newInstance()
        detailFragment = CouponConstructorDetailFragment.newInstance()
        progressFragment = CouponConstructorProgressFragment.newInstance()
        upsaleListFragment = CouponConstructorUpsaleListFragment.newInstance()
        bigGoodFragment = CouponConstructorBigDishFragment.newInstance()

        // Passes false, while onBackPressed passes true, so the presenter can tell on-screen
        // buttons from system back.
        mainBtn!!.setOnClickListener { presenter?.onMainBtnClick(false) }
        backBtn!!.setOnClickListener { presenter?.onBackBtnClick(false) }

        // An absent or empty extra leaves the layout's own loader text in place.
        val loaderText = intent.getStringExtra("lunch.loader.text")
        if (!TextUtils.isEmpty(loaderText)) {
            loaderTextView!!.text = loaderText
        }

        if (intent.hasExtra("EXTRA_SOURCE_TYPE")) {
            // The cast throws if the extra holds something other than a SourceType.
            val type = intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as SourceType
            presenter?.setSourceType(type)
        }
    }

    override fun onErrorMessageClick() {
        presenter?.onErrorMessageClick()
    }

    /**
     * The first call attaches the list with alpha animations. Later calls only fade the container
     * back in. Either way the goods reach whichever instance the field now holds.
     */
    override fun selectGoodListFragment(goods: List<DishDto>?) {
        val tag = CouponConstructorSelectListFragment.TAG
        if (isFragmentNotAttached(tag)) {
            selectListFragment = CouponConstructorSelectListFragment.newInstance()
            replaceFragmentNoBackStack((selectListFragment as Fragment?)!!, CouponConstructorSelectListFragment.TAG, R.id.content_container, R.anim.alpha_in, R.anim.alpha_out)
        } else {
            fadeContent()
        }
        selectListFragment!!.showGoods(goods!!)
    }

    override fun selectGoodDetailFragment() {
        val tag = CouponConstructorDetailFragment.TAG
        if (isFragmentNotAttached(tag)) {
            detailFragment = CouponConstructorDetailFragment.newInstance()
            replaceFragmentNoBackStack((detailFragment as Fragment?)!!, CouponConstructorDetailFragment.TAG, R.id.content_container, R.anim.slide_up, R.anim.alpha_exit)
        } else {
            fadeContent()
        }
        // Runs on every call, so re-selecting the detail screen always starts from the reset
        // folding state.
        detailFragment!!.resetFoldingState()
    }

    override fun selectBigGoodFragment(good: DishDto) {
        val tag = CouponConstructorBigDishFragment.TAG
        if (isFragmentNotAttached(tag)) {
            bigGoodFragment = CouponConstructorBigDishFragment.newInstance()
            // Goes into overlay_container rather than content_container, so it sits above the
            // current content instead of replacing it.
            replaceFragmentNoBackStack((bigGoodFragment as Fragment?)!!, CouponConstructorBigDishFragment.TAG, R.id.overlay_container, R.anim.alpha_in, R.anim.alpha_out)
        } else {
            fadeContent()
        }
        bigGoodFragment!!.showDish(good)
    }


    /**
     * Looks up the tag in the fragment manager rather than checking the field, so a removed or
     * never-attached fragment counts as not attached.
     */
    private fun isFragmentNotAttached(tag: String) =
            supportFragmentManager.findFragmentByTag(tag) == null


    override fun selectUpsaleListFragment() {
        val tag = CouponConstructorUpsaleListFragment.TAG
        if (isFragmentNotAttached(tag)) {
            upsaleListFragment = CouponConstructorUpsaleListFragment.newInstance()
            replaceFragmentNoBackStack((upsaleListFragment as Fragment?)!!, CouponConstructorUpsaleListFragment.TAG, R.id.content_container, R.anim.alpha_in, R.anim.alpha_out)
        } else {
            fadeContent()
        }
    }


    /**
     * Unlike the other selects, an already attached progress fragment gets neither a fade nor any
     * other change.
     */
    override fun selectProgressFragment() {
        val tag = CouponConstructorProgressFragment.TAG
        if (isFragmentNotAttached(tag)) {
            progressFragment = CouponConstructorProgressFragment.newInstance()
            replaceFragmentNoBackStack((progressFragment as Fragment?)!!, CouponConstructorProgressFragment.TAG, R.id.overlay_container, R.anim.alpha_in, R.anim.slide_down)
        }
    }

    override fun selectProgressPosition(position: Int) {
        presenter?.selectProgressPosition(position)
    }


    override fun renderDetailInfo(info: DetailInfoViewDTO?) {
        if (info == null) {
            detailFragment!!.hideInfo()
        } else {
            detailFragment!!.showInfo(info)
        }
    }

    /**
     * Same pattern as the render methods below: an empty list hides that section of the detail
     * fragment instead of rendering it empty.
     */
    override fun renderOptionalSwitchModifiers(switchables: List<ModifierItem>) {
        if (CollectionUtils.isEmpty(switchables)) {
            detailFragment!!.hideOptionalSwitchModifiers()
        } else {
            detailFragment!!.renderOptionalSwitchModifiers(switchables)
        }
    }

    override fun renderDetailGoodRibbon(goods: List<DishDto>) {
        if (CollectionUtils.isEmpty(goods)) {
            detailFragment!!.hideSelectGoods()
        } else {
            detailFragment!!.showGoods(goods)
        }
    }

    override fun renderDetailIngredients(goods: List<DishDto>) {
        if (CollectionUtils.isEmpty(goods)) {
            detailFragment!!.hideIngredients()
        } else {
            detailFragment!!.showIngredients(goods)
        }
    }

    override fun addModifier(modifierId: IId) {
        presenter?.addModifier(modifierId)
    }

    override fun removeModifier(modifierId: IId) {
        presenter?.removeModifier(modifierId)
    }

    override fun renderDetailRadioModifiers(switchables: List<ModifierItem>) {
        if (CollectionUtils.isEmpty(switchables)) {
            detailFragment!!.hideRadioModifiers()
        } else {
            detailFragment!!.showRadioModifiers(switchables)
        }
    }

    override fun renderDetailModifiers(switchables: List<ModifierItem>) {
        if (CollectionUtils.isEmpty(switchables)) {
            detailFragment!!.hideModifiers()
        } else {
            detailFragment!!.showModifiers(switchables)
        }
    }

    override fun selectGood(goodId: IId) {
        presenter?.selectOtherGood(goodId)
    }

    override fun addDish(goodId: IId, dishCode: String, isUpsale: Boolean, name: String?) {
        // A null name reaches the presenter as the literal text "null". Animated adds from
        // onAnimationEnd always take this path.
        presenter?.addGood(goodId, dishCode, isUpsale, name ?: "null")
    }

    override fun removeDish(goodId: IId) {
        presenter?.removeGood(goodId)
    }

    override fun renderProgress(items: List<ProgressItem>) {
        progressFragment!!.renderProgress(items)
    }

    override fun scrollToPosition(position: Int) {
        progressFragment!!.scrollToPosition(position)
    }

    override fun renderUpsaleList(goods: List<DishDto>) {
        // Limits of 0 and 0 are passed on unchanged to the fragment.
        renderUpsaleList(goods, 0, 0)
    }

    override fun renderUpsaleList(goods: List<DishDto>, maxLimit: Int, minLimit: Int) {
        upsaleListFragment!!.showGoods(goods, maxLimit, minLimit)
    }

    override fun setMainButton(btn: ActionButtonViewDTO) {
        // A visible button stays unclickable for MAIN_BTN_SHOW_DELAY_MS. For example, a button
        // shown at t=0 accepts taps from about t=400 ms. The re-enable runs on the main thread and
        // uses ?. in case the view is gone. A hidden button keeps whatever clickability it had.
        if (btn.isVisible) {
            mainBtn!!.isClickable = false

            Observable.timer(MAIN_BTN_SHOW_DELAY_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mainBtn?.isClickable = true }
        }
        mainBtn!!.visibility = if (btn.isVisible) View.VISIBLE else View.GONE
        // The text is upper-cased with the default locale before ModelUtil formats it.
        mainBtn!!.text = ModelUtil.formatText(btn.text.uppercase(java.util.Locale.getDefault()))
    }

    override fun setTitle(titleDTO: TitleViewDTO) {
        title!!.text = titleDTO.text
    }

    override fun showLoader(loaderDTO: LoaderViewDTO?) {
        // A null DTO throws here.
        if (loaderDTO!!.type == LoaderViewDTO.LoaderType.START) {
            loader!!.visibility = View.VISIBLE
        } else {
            transparentLoader!!.visibility = View.VISIBLE
        }
    }

    override fun hideLoader() {
        loader!!.visibility = View.GONE
        transparentLoader!!.visibility = View.GONE
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        val tag = CouponConstructorErrorFragment.TAG
        if (isFragmentNotAttached(tag)) {
            errorFragment = CouponConstructorErrorFragment.newInstance()
            // Attached to android.R.id.content with no animations, so it covers the whole activity
            // layout. A second showError reuses the fragment, updates its message and replaces the
            // stored callback, and the earlier callback is never run.
            replaceFragmentNoBackStack((errorFragment as Fragment?)!!, CouponConstructorErrorFragment.TAG, android.R.id.content, null, null)
        }
        errorFragment!!.setMessage(message)
        this.callback = callback
    }

    override fun hideErrorMessage() {
        // The field keeps the removed instance. A later showError finds no fragment under the tag
        // and creates a fresh one.
        if (errorFragment != null) {
            supportFragmentManager.beginTransaction()
                    .remove((errorFragment as Fragment?)!!)
                    .commit()
        }
        // The callback runs once, on the first hide after showError, even when no error fragment
        // was ever created.
        val pendingCallback = callback
        // Clearing before invoking means a callback that calls showError again keeps the new
        // callback it stores.
        callback = null
        pendingCallback?.invoke()
    }


    @Synchronized
    fun isBusy(): Boolean {
        return isBusy
    }

    @Synchronized
    override fun setIsBusy(isBusy: Boolean) {
        this.isBusy = isBusy
    }

    /**
     * Reports RESULT_OK to the caller before finishing.
     */
    override fun closeScreen() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // The superclass is not called, so system back never closes the screen by itself. The
        // presenter decides, for example by calling closeScreen.
        presenter?.onBackBtnClick(true)
    }

    /**
     * Builds the fly-away animation in the view's own coordinates. With startY=800 px and 44 dp =
     * 88 px, toYDelta is -712. With a 1080 px wide screen and startX=500, toXDelta is 270 - 500 =
     * -230, so the left edge lands at a quarter of the screen width.
     */
    private fun getAnimation(view: View, goodId: IId, dishCode: String, startX: Int, startY: Int): AnimationSet {
        val alphaAnimationSet = AnimationSet(true).apply {
            val toYDelta = (-1 * (startY - dpToPxRounded(44f))).toFloat()
            val toXDelta = (this@CouponConstructorActivity.resources.displayMetrics.widthPixels / 4f).roundToInt().toFloat() - startX

            val translateAnimation = TranslateAnimation(0f, toXDelta, 0f, toYDelta).apply {
                duration = DEFAULT_ANIMATION_DURATION
            }

            val alphaAnimation = AlphaAnimation(1f, DEFAULT_ANIMATION_FADE).apply {
                duration = DEFAULT_ANIMATION_DURATION
            }

            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            // Keeps the view at its final spot and faded alpha until it is removed.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // The dish is added only after the flight finishes, with isUpsale false and no
                    // name.
                    addDish(goodId, dishCode, false, null)
                    // Posted so the views are removed after this animation callback returns rather
                    // than during it.
                    Handler().post { animationHelper!!.removeAllViews() }
                    // Lets touches reach the views beneath the overlay again.
                    animationHelper!!.isClickable = false
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }
        return alphaAnimationSet
    }

    override fun onItemClick(view: View, id: IId, code: String, width: Int, height: Int) {
        // Blocks further taps under the overlay until onAnimationEnd releases it.
        animationHelper!!.isClickable = true
        val location = IntArray(2)
        // The screen position is captured before reparenting, because it changes once the view
        // leaves its parent.
        view.getLocationOnScreen(location)

        (view.parent as ViewGroup).removeView(view)

        // Keeps the item's measured size inside the overlay.
        val lpm = LinearLayout.LayoutParams(width, height)
        animationHelper!!.addView(view, lpm)

        view.x = location[0].toFloat()
        // Subtracts the fixed DEFAULT_STATUS_BAR_COMPENSATION dp so the view lands where it was on
        // screen. With a density of 2, that is 48 px off the screen y.
        view.y = location[1].toFloat() - dpToPxRounded(DEFAULT_STATUS_BAR_COMPENSATION)

        view.startAnimation(getAnimation(view, id, code, location[0], location[1]))
    }


    /**
     * Restarts from fully transparent on each call, so the content fades in over one second even
     * if a fade is already running.
     */
    private fun fadeContent() {
        contentContainer!!.alpha = 0f
        contentContainer!!.animate()
                .alpha(1f)
                .setDuration(FADE_CONTENT_DURATION)
                .start()
    }


    companion object {
        @JvmField
        val TAG: String = CouponConstructorActivity::class.java.simpleName

        /**
         * A fixed value in dp, converted with dpToPxRounded wherever it is used.
         */
        private const val DEFAULT_STATUS_BAR_COMPENSATION = 24
        private const val DEFAULT_ANIMATION_DURATION = 300L
        /**
         * The final alpha of the flying item, reached after DEFAULT_ANIMATION_DURATION ms.
         */
        private const val DEFAULT_ANIMATION_FADE = 0.1f
        private const val FADE_CONTENT_DURATION = 1000L
        private const val MAIN_BTN_SHOW_DELAY_MS = 400L
    }
}
