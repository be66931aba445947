/*
 * Runs the post-order screen, with a star rating, improvement reasons and a comment, a receipt
 * shown in a WebView, and the list of ordered items. It is the Moxy view of OrderCheckPresenter.
 * onCreate reads its settings from saved state or intent extras, inflates the binding, and then
 * initViews wires the listeners, sets up the WebView and calls presenter.loadOrder. The presenter
 * then calls back through the OrderCheckView overrides. A three-value state kept in
 * currentState/previousState decides which blocks are visible, and checkRedBtnActivityState
 * recomputes whether the main button is enabled after every rating, option, comment or state
 * change. When the HTML content extra is non-empty the screen runs in history mode: it starts on
 * the receipt, and closing it finishes the activity.
 */
package ru.welnonix.feature.order.detail

import alerts.AlertController
import analytics.AnalyticsScreen
import cleanup.ActivityDestroyer
import databinding.ContentRateBlockBinding
import databinding.OrderCheckBinding
import events.AlertShownEvent
import permissions.PermissionType
import javax.inject.Provider as PresenterProvider

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.common.ui.permission.isGranted
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.domain.model.order.MyOrderReview
import ru.welnonix.feature.base.BkBottomSheetDialog
import ru.welnonix.feature.common.messagebox.MessageBoxFragment
import ru.welnonix.util.WebViewScripts
import ru.welnonix.feature.order.detail.order_changed_dialog.OrderChangedSlideDownDialog
import ru.welnonix.util.openUrl
import ru.welnonix.util.extension.addTextChangedCallback
import ru.welnonix.util.extension.setOnSafeClickListener

@AndroidEntryPoint(BaseActivity::class)
class OrderCheckActivity : Hilt_OrderCheckActivity(), OrderCheckView, OrderChangedSlideDownDialog.Listener {

    @Inject lateinit var analyticsCommander: AnalyticsTracker
    @Inject lateinit var permissionManager: PermissionManager
    @Inject lateinit var configurationInteractor: ConfigurationInteractor

    /**
     * Moxy obtains the presenter through providePresenter, which the binder in
     * OrderCheckActivityPresentersBinder calls. This field is the injected source it draws from.
     */
    @Inject lateinit var presenterProvider: PresenterProvider<OrderCheckPresenter>
    @InjectPresenter lateinit var presenter: OrderCheckPresenter
    @ProvidePresenter
    fun providePresenter(): OrderCheckPresenter {
        return presenterProvider.get() as OrderCheckPresenter
    }

    /**
     * binding is only usable after inflateAndBind has run in onCreate. Any access before that
     * point goes through a holder that has not yet been filled.
     */
    private val bindingHolder = ViewBindingHolder<OrderCheckBinding>()
    private val binding: OrderCheckBinding
        get() = bindingHolder.binding
    /**
     * Indexed directly by the star rating in initRateBlock and onRatingValueChanged, so the array
     * must hold at least six entries, for ratings 0 through 5.
     */
    private val rateDescriptions: Array<String> by lazy {
        resources.getStringArray(R.array.rate_descriptions)
    }

    /**
     * previousState is only read by returnToPreviousState. setScreenState overwrites it on every
     * transition.
     */
    private var currentState = OrderScreenState.INITIAL
    private var previousState = OrderScreenState.INITIAL
    private var currentRating = 0
    /**
     * Becomes true on the first rating change and is never reset. From then on showInitial and
     * showRate show the comment and improvement area.
     */
    private var wasRatingSelected = false
    private var isHistoryMode = false
    /**
     * Stays 0 when the intent has no order id extra, and is passed unchanged to
     * presenter.loadOrder.
     */
    private var historyOrderId: Long = 0L

    /**
     * restaurantNumber and orderCreatedAt are filled by onOrderInfoReady. The WebView client reads
     * them when a page from the iframe host finishes loading.
     */
    private var restaurantNumber: String? = null
    private var orderCreatedAt: DateTime? = null

    private var alertController: AlertController = AlertController.create(this)
    /**
     * The five fields from webViewUrl down to viewFit are restored by initData from saved state
     * and written back in onSaveInstanceState. htmlContent is always read from the intent instead.
     */
    private var webViewUrl = ""
    private var webViewPost = ""
    private var webViewJs = ""
    private var title = ""
    private var viewFit = false
    private var htmlContent = ""

    /**
     * initData must run before initViews, because initViews branches on isHistoryMode, webViewUrl
     * and viewFit. The binding must also exist before initViews touches any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
        setContentView(bindingHolder.inflateAndBind(this) {
            OrderCheckBinding.inflate(layoutInflater)
        })
        initViews()
    }

    override fun onDestroy() {
        // Runs the shared destroy cleanup while the activity is still fully alive, before the
        // superclass teardown.
        ActivityDestroyer.destroy(this)
        super.onDestroy()
    }

    /**
     * Places two invisible views on either side of the five stars so that taps in the empty strips
     * beside them are absorbed. Setting even a null click listener marks a view clickable. The
     * width has to wait for a layout pass. Example: a 1000 px container with 100 px stars and 20
     * px spacing gives (1000 - (500 + 80)) / 2 = 210 px per blocker.
     */
    private fun addRatingBarZeroOverBlocker() {
        val starSize = resources.getDimensionPixelOffset(R.dimen.order_check_rating_star_size)
        val starSpacing = resources.getDimensionPixelOffset(R.dimen.order_check_rating_star_spacing)

        val left = View(this)
        left.setOnClickListener(null)

        val right = View(this)
        right.setOnClickListener(null)

        binding.ratingBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.ratingBar.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                    // blockers cover the free space on both sides of the stars
                    val sideBlockerWidth = ((binding.ratingBarContainer.width) - (starSize * 5 + starSpacing * 4)) / 2

                    // Both blockers share the same height dimension. Gravity START and END pin
                    // them to the left and right edges of the FrameLayout.
                    val params = FrameLayout.LayoutParams(sideBlockerWidth, resources.getDimensionPixelOffset(R.dimen.order_main_alert_rating_side_blocker_height), Gravity.START)
                    left.layoutParams = params
                    binding.ratingBarContainer.addView(left)

                    val params2 = FrameLayout.LayoutParams(sideBlockerWidth, resources.getDimensionPixelOffset(R.dimen.order_main_alert_rating_side_blocker_height), Gravity.END)
                    right.layoutParams = params2
                    binding.ratingBarContainer.addView(right)
                }
            }
        )
    }

    /**
     * Only stores the values. The web form is filled later, on page finish, and only once
     * orderCreatedAt is non-null.
     */
    override fun onOrderInfoReady(number: String, createdAt: DateTime) {
        this.restaurantNumber = number
        this.orderCreatedAt = createdAt
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showHtml(html: String) {
        // The HTML goes in as Base64 with the "base64" encoding argument, so characters such as
        // '#' or '%' in the markup are not read as URL syntax by loadData.
        val data = Base64.encodeToString(html.toByteArray(), Base64.DEFAULT)
        binding.checkBlock.checkWebView.settings.builtInZoomControls = true
        binding.checkBlock.checkWebView.settings.displayZoomControls = false
        binding.checkBlock.checkWebView.settings.javaScriptEnabled = true
        binding.checkBlock.checkWebView.settings.domStorageEnabled = true
        binding.checkBlock.checkWebView.loadData(data, "text/html; charset=utf-8", "base64")
    }

    /**
     * In SHOW_CHECK the button (saving the receipt) is always enabled. In other states it follows
     * the rating and reason rules in isRateSentActive.
     */
    private fun checkRedBtnActivityState() {
        binding.mainBtn.isEnabled = currentState == OrderScreenState.SHOW_CHECK ||
                isRateSentActive(binding)
    }

    override fun closeCheckScreen() {
        // Outside history mode an open receipt is folded back to the rating view instead of
        // leaving the screen. In history mode, or when the receipt is hidden, the activity
        // finishes.
        if (!isHistoryMode && binding.checkBlock.root.visibility == View.VISIBLE) {
            binding.checkBlock.root.visibility = View.GONE
            setScreenState(OrderScreenState.INITIAL)
        } else {
            finish()
        }
    }

    private fun closeCheckScreenAndSendRateEvent(isHistoryMode: Boolean) {
        // Reads the final rating, the five reason toggles and the comment straight from the views.
        // Despite the name, this only hands the data to the presenter and does not close anything
        // itself.
        presenter.onRateSubmitted(binding.ratingBar.rating,
            binding.contentRateBlock.timeOption.isSelected,
            binding.contentRateBlock.staffOption.isSelected,
            binding.contentRateBlock.orderOption.isSelected,
            binding.contentRateBlock.qualityFoodOption.isSelected,
            binding.contentRateBlock.cleanOption.isSelected,
            binding.contentRateBlock.commentEditText.text.toString(),
            isHistoryMode)
    }

    /**
     * Only called from the page-finished hook inside orderCreatedAt?.run, so the date printed here
     * is never null.
     */
    private fun fillUpOrderDateInWebView() {
        // prepare order date data for web view: separate elements with "/"
        // dd - day, MM - month, yy - year, hh - hours, mm - minutes, a - AM/PM
        val orderDateString = DateTimeFormat
            .forPattern(WEB_TIME_SEPARATED_FORMAT)
            .withLocale(Locale.US)
            .print(orderCreatedAt)
        // set web view fields
        if (orderDateString.isNotEmpty()) {
            val orderDateArray =
                orderDateString.split(WEB_TIME_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The size check ensures every one of the six web form fields gets a value. Any other
            // split result leaves the form untouched.
            if (orderDateArray.isNotEmpty() && orderDateArray.size == 6) {
                setValueToWebView(WEB_DATE_DAY_INPUT, orderDateArray[0])
                setValueToWebView(WEB_DATE_MONTH_INPUT, orderDateArray[1])
                setValueToWebView(WEB_DATE_YEAR_INPUT, orderDateArray[2])
                setValueToWebView(WEB_TIME_HOURS_INPUT, orderDateArray[3])
                setValueToWebView(WEB_TIME_MINUTES_INPUT, orderDateArray[4])
                setValueToWebView(WEB_TIME_DAY_PART_INPUT, orderDateArray[5])
            }
        }
    }

    private fun hideActivityLayout() {
        binding.activityLayout.visibility = View.GONE
    }

    private fun initData(savedInstanceState: Bundle?) {
        // Saved state takes priority over intent extras. The empty bundle fallback lets every
        // getString/getBoolean default apply, so viewFit defaults to true.
        val bundle = savedInstanceState ?: intent.extras ?: bundleOf()
        webViewUrl = bundle.getString(EXTRA_URL, "")
        webViewPost = bundle.getString(EXTRA_POST, "")
        webViewJs = bundle.getString(EXTRA_JS, "")
        title = bundle.getString(EXTRA_TITLE, "")
        viewFit = bundle.getBoolean(EXTRA_VIEW_FIT, true)

        htmlContent = intent.getStringExtra(EXTRA_HTML_CONTENT) ?: ""
        historyOrderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L)
        // Any non-empty HTML content switches the whole screen into history mode. An empty or
        // missing extra keeps normal mode.
        isHistoryMode = htmlContent.isNotEmpty() && htmlContent.length > 0
    }

    private fun initRateBlock() {
        // Starts from the zero-star description. The listener then keeps the description in step
        // with later rating changes.
        binding.rateDescriptionText.text = rateDescriptions[0]
        checkRedBtnActivityState()
        binding.ratingBar.setListener { rating ->
            onRatingValueChanged(rating)
        }
    }

    private fun initRepeatBtn() {
        // isOrderRepeatable is read once, during initViews. This code does not refresh the enabled
        // state later.
        binding.repeatOrderBtn.isEnabled = presenter.isOrderRepeatable()
        binding.repeatOrderBtn.setOnSafeClickListener {
            presenter.onRepeatOrderClick()
        }
    }

    private fun initViews() {
        binding.apply {
            contentRateBlock.apply {
                cleanOption.setOnClickListener { view -> onRateOptionClick(view) }
                qualityFoodOption.setOnClickListener { view -> onRateOptionClick(view) }
                orderOption.setOnClickListener { view -> onRateOptionClick(view) }
                staffOption.setOnClickListener { view -> onRateOptionClick(view) }
                timeOption.setOnClickListener { view -> onRateOptionClick(view) }
            }
            // Clicks are not filtered here. onMainButtonClick does its own readiness check,
            // because the enabled state alone is not trusted.
            mainBtn.setOnClickListener {
                onMainButtonClick()
            }

            closeBtn.setOnClickListener {
                // When the presenter reports tips as available, closing shows the tips dialog
                // instead of leaving the screen.
                if (presenter.isNetmonetTipsAvailable()) {
                    showTipsOfferDialog()
                }else{
                    closeCheckScreen()
                }
            }

            showCheckBtn.setOnClickListener {
                presenter.loadHistoryCheck()
            }
        }

        // The WebView client and settings are set before any content is loaded below, so the
        // page-finished hook and the fit settings apply to the first page.
        initWebView()
        initRateBlock()
        // loadOrder is called before the initial screen state is set. Presenter callbacks such as
        // showCheckScreenState or showReview may therefore arrive before or after that state.
        presenter.loadOrder(isHistoryMode, historyOrderId)
        initRepeatBtn()
        if (!isHistoryMode) {
            setScreenState(OrderScreenState.INITIAL)
        } else {
            setScreenState(OrderScreenState.SHOW_CHECK)
            showHtml(htmlContent)
        }

        // With no POST body the URL is loaded with a plain GET. Otherwise the stored body string
        // is sent as raw bytes with postUrl.
        if (webViewUrl.isNotEmpty()) {
            if (webViewPost.isEmpty()) {
                binding.checkBlock.checkWebView.loadUrl(webViewUrl)
            } else {
                val postData = webViewPost.toByteArray()
                binding.checkBlock.checkWebView.postUrl(webViewUrl, postData)
            }
        }

        val checkQueue = intent.getStringExtra(EXTRA_QUEUE) ?: ""
        // A missing queue extra is formatted as an empty string instead of failing.
        binding.queueText.text = getString(R.string.order_check_queue, checkQueue)

        // A length limit applies only when the configured maximum is positive. A value of 0 or
        // less leaves the comment unbounded. setFilters replaces any filters already on the field.
        if (!(configurationInteractor.getReviewCommentMaxLength() <= 0)) {
            binding.contentRateBlock.commentEditText.setFilters(
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        configurationInteractor.getReviewCommentMaxLength()
                    )
                )
            )
        }

        // The comment length feeds isCommentReady, so the button state is recomputed on every
        // edit.
        binding.contentRateBlock.commentEditText.addTextChangedCallback {
            checkRedBtnActivityState()
        }
        addRatingBarZeroOverBlocker()
    }

    private fun initWebView() {
        binding.checkBlock.checkWebView.webViewClient = object : WebViewClient() {
            // Runs on every page load. The optional script runs first, and the receipt form fields
            // are then filled only for pages whose URL contains the iframe host string.
            override fun onPageFinished(view: WebView, url: String) {
                if (webViewJs.isNotEmpty()) {
                    WebViewScripts.evaluate(view, webViewJs)
                }
                if (url.contains(getString(R.string.web_view_iframe_host))) {
                    orderCreatedAt?.run {
                        // apply restaurant number
                        setValueToWebView(WEB_RESTAURANT_NUMBER_INPUT, restaurantNumber)
                        // apply order date
                        fillUpOrderDateInWebView()
                    }
                }
            }
        }
        with(binding.checkBlock.checkWebView.settings) {
            javaScriptEnabled = true
        }

        // setInitialScale(1) together with overview mode and a wide viewport lets the page scale
        // down to the screen width. Zoom is then turned off.
        if (viewFit) {
            with(binding.checkBlock.checkWebView) {
                setInitialScale(1)
                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(false)
                }
            }
        }

        binding.checkBlock.checkWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    /**
     * A comment counts once it is non-empty and at least the configured minimum length. With a
     * minimum of 10, a 9-character comment fails. With a minimum of 0 or less, any non-empty text
     * passes.
     */
    private fun isCommentReady(contentRateBlockBinding: ContentRateBlockBinding): Boolean {
        val comment = contentRateBlockBinding.commentEditText.text.toString()
        return comment.isNotEmpty() && comment.length >= configurationInteractor.getReviewCommentMinLength()
    }

    private fun isRateSentActive(binding: OrderCheckBinding): Boolean {
        // Ratings of 4 or 5 are enough on their own. Ratings 0 to 3 also need at least one reason
        // and a ready comment. Example: rating 2, staff selected and a long enough comment gives
        // true.
        return if (binding.ratingBar.rating > 3) {
            true
        } else {
            isReasonButtonSelected(binding.contentRateBlock) && isCommentReady(binding.contentRateBlock)
        }
    }

    /**
     * Apart from the five toggles, being in SHOW_CHECK also counts as a selected reason.
     */
    private fun isReasonButtonSelected(contentRateBlockBinding: ContentRateBlockBinding): Boolean {
        return contentRateBlockBinding.timeOption.isSelected || contentRateBlockBinding.staffOption.isSelected || contentRateBlockBinding.orderOption.isSelected
                || contentRateBlockBinding.qualityFoodOption.isSelected || contentRateBlockBinding.cleanOption.isSelected() || currentState == OrderScreenState.SHOW_CHECK
    }

    private fun onMainButtonClick() {
        // Outside the receipt view, a rating that is not ready only refreshes the button and stops
        // here.
        if (!isRateSentActive(binding) && currentState != OrderScreenState.SHOW_CHECK) {
            checkRedBtnActivityState()
            return
        }

        when (currentState) {
            // INITIAL covers ratings 0, 4 and 5. Here the app-rating request is sent along with
            // the review. SHOW_RATE, for ratings 1 to 3, submits without that request.
            OrderScreenState.INITIAL -> if (presenter.isNetmonetTipsAvailable()) {
                showTipsOfferDialog()
            } else {
                presenter.onRateAppRequested(binding.ratingBar.rating)
                closeCheckScreenAndSendRateEvent(isHistoryMode)
            }
            OrderScreenState.SHOW_CHECK -> saveCheck()
            OrderScreenState.SHOW_RATE -> if (presenter.isNetmonetTipsAvailable()) {
                showTipsOfferDialog()
            } else {
                closeCheckScreenAndSendRateEvent(isHistoryMode)
            }
        }
    }

    private fun onRateOptionClick(view: View) {
        // Toggles the tapped reason. Its selected state is what both the submit rules and
        // closeCheckScreenAndSendRateEvent read.
        view.isSelected = !view.isSelected

        // Selecting any of the first four reasons moves focus to the comment with the cursor at
        // the end. The clean option alone moves focus only if the comment is already ready.
        if (binding.contentRateBlock.timeOption.isSelected || binding.contentRateBlock.staffOption.isSelected || binding.contentRateBlock.orderOption.isSelected || binding.contentRateBlock.qualityFoodOption.isSelected) {
            binding.contentRateBlock.commentEditText.requestFocus()
            binding.contentRateBlock.commentEditText.setSelection(binding.contentRateBlock.commentEditText.text.length)
        } else {
            if (binding.contentRateBlock.cleanOption.isSelected() && isCommentReady(binding.contentRateBlock)) {
                binding.contentRateBlock.commentEditText.requestFocus()
                binding.contentRateBlock.commentEditText.setSelection(binding.contentRateBlock.commentEditText.text.length)
            }
        }

        checkRedBtnActivityState()
    }

    /**
     * Maps each rating to a description and a state: 0, 4 and 5 go to INITIAL, and 1 to 3 go to
     * SHOW_RATE with the reasons visible. A value outside 0..5 only updates the fields and the
     * button.
     */
    private fun onRatingValueChanged(rating: Int) {
        wasRatingSelected = true
        currentRating = rating
        checkRedBtnActivityState()

        when (rating) {
            0 -> {
                binding.rateDescriptionText.text = rateDescriptions[0]
                setScreenState(OrderScreenState.INITIAL)
            }
            1 -> {
                binding.rateDescriptionText.text = rateDescriptions[1]
                setScreenState(OrderScreenState.SHOW_RATE)

            }
            2 -> {
                binding.rateDescriptionText.text = rateDescriptions[2]
                setScreenState(OrderScreenState.SHOW_RATE)
            }
            3 -> {
                binding.rateDescriptionText.text = rateDescriptions[3]
                setScreenState(OrderScreenState.SHOW_RATE)
            }
            4 -> {
                binding.rateDescriptionText.text = rateDescriptions[4]
                setScreenState(OrderScreenState.INITIAL)
            }
            5 -> {
                binding.rateDescriptionText.text = rateDescriptions[5]
                setScreenState(OrderScreenState.INITIAL)
            }
        }
    }

    private fun saveCheck() {
        // The screenshot is taken at once when storage permission is already granted. Otherwise it
        // is taken only after the request completes with a grant, and a denial does nothing.
        if(!permissionManager.check(PermissionType.STORAGE).isGranted()) {
            permissionManager.request(PermissionType.STORAGE).subscribe{ isGranted ->
                if (isGranted) {
                    saveScreenshot()
                }
            }.connect()
        } else {
            saveScreenshot()

        }
    }

    private fun saveScreenshot() {
        // предотвратить возможность повтора сохранения в момент сохранения чека
        binding.mainBtn.isEnabled = false
        presenter.takeScreenshot(binding.checkBlock.checkWebView)
    }

    private fun setScreenState(state: OrderScreenState) {
        // previousState is overwritten even when the new state matches the current one. Example:
        // SHOW_RATE, then SHOW_CHECK twice, leaves previousState as SHOW_CHECK, so
        // returnToPreviousState stays on the receipt.
        previousState = currentState
        currentState = state

        when (state) {
            OrderScreenState.INITIAL -> showInitial()
            OrderScreenState.SHOW_CHECK -> showCheck()
            OrderScreenState.SHOW_RATE -> showRate()
        }

        checkRedBtnActivityState()
    }

    private fun setValueToWebView(inputField: String, value: String?) {
        // The string resource is filled with the form field id and the value, and the result is
        // loaded as a URL into the receipt WebView.
        val url = String.format(getString(R.string.execute_js_form), inputField, value)
        binding.checkBlock.checkWebView.loadUrl(url)
    }

    /**
     * Hides the rating header and the comment and reason inputs, and shows the receipt. closeBtn
     * and improvementLayout are left as they were.
     */
    private fun showCheck() {
        with(binding) {
            rateTitleText.visibility = View.GONE
            queueText.visibility = View.GONE
            ratingLayout.visibility = View.GONE
            rateHeaderLayout.visibility = View.GONE
            mainBtn.text = getString(R.string.order_check_save_check)
            checkButtonsLayout.visibility = View.VISIBLE
            checkBlock.checkWebView.visibility = View.VISIBLE
            // The refused stamp is decided by the presenter each time the receipt is shown.
            // showRefusedStamp can also turn it on later.
            checkBlock.orderCheckStamp.visibility = if (presenter.isOrderRefused()) View.VISIBLE else View.GONE
            checkBlock.root.visibility = View.VISIBLE

            contentRateBlock.improvementTitle.visibility = View.GONE
            contentRateBlock.commentEditText.visibility = View.GONE
            contentRateBlock.commentTitle.visibility = View.GONE
            contentRateBlock.improvementOptionsLayout.visibility = View.GONE
        }
    }

    private fun showInitial() {
        with(binding) {
            closeBtn.visibility = View.VISIBLE
            rateTitleText.visibility = View.VISIBLE
            queueText.visibility = View.VISIBLE
            ratingLayout.visibility = View.VISIBLE
            rateHeaderLayout.visibility = View.VISIBLE
            mainBtn.text = getString(R.string.order_check_to_main_screen)
            checkBlock.checkWebView.visibility = View.GONE
            checkBlock.orderCheckStamp.visibility = View.GONE

            contentRateBlock.improvementTitle.visibility = View.GONE
            // The comment area appears only once a rating has been chosen. The reason options stay
            // hidden in this state.
            contentRateBlock.commentEditText.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
            contentRateBlock.commentTitle.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
            contentRateBlock.improvementOptionsLayout.visibility = View.GONE
            contentRateBlock.improvementLayout.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
        }
    }

    private fun showRate() {
        with(binding) {
            closeBtn.visibility = View.VISIBLE
            rateTitleText.visibility = View.VISIBLE
            queueText.visibility = View.VISIBLE
            ratingLayout.visibility = View.VISIBLE
            rateHeaderLayout.visibility = View.VISIBLE
            mainBtn.text = getString(R.string.order_check_to_main_screen)
            checkBlock.checkWebView.visibility = View.GONE
            checkBlock.orderCheckStamp.visibility = View.GONE

            // Same as showInitial except that the improvement title and reason options are
            // visible, for ratings 1 to 3.
            contentRateBlock.improvementTitle.visibility = View.VISIBLE
            contentRateBlock.commentEditText.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
            contentRateBlock.commentTitle.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
            contentRateBlock.improvementOptionsLayout.visibility = View.VISIBLE
            contentRateBlock.improvementLayout.visibility = if (wasRatingSelected) View.VISIBLE else View.GONE
        }
    }

    private fun showTipsOfferDialog() {
        // The activity content is hidden before the dialog appears. Both dialog callbacks end by
        // submitting the review through the presenter.
        hideActivityLayout()
        presenter.onRateLaterClick()
        TipsOfferDialog(
            {
                presenter.onTipsClick()
                closeCheckScreenAndSendRateEvent(isHistoryMode)
            },
            {
                presenter.onRateAppRequested(binding.ratingBar.rating)
                closeCheckScreenAndSendRateEvent(isHistoryMode)
            }
        ).show(supportFragmentManager, TipsOfferDialog::class.java.simpleName)
    }

    override fun setOrderContent(goods: List<IDish>) {
        // Items are ordered with GeneralDish.compareGoodByStructure. The container is cleared
        // first, so a repeated call replaces the list instead of appending to it.
        val sortedGoods = goods.sortedWith { good1, good2 -> GeneralDish.compareGoodByStructure(good1, good2) }
        binding.orderItemsLayout.removeAllViews()
        for (good in sortedGoods) {
            val view: View =
                layoutInflater.inflate(R.layout.row_order_item, binding.orderItemsLayout, false)
            val holder = OrderItemViewHolder(view)
            holder.bind(good)
            // Each row keeps its OrderItemViewHolder as its tag.
            view.tag = holder
            binding.orderItemsLayout.addView(view)
        }
    }

    /*OrderCheckView*/
    override fun showRateAppDialog() {
        // The keys are the bundle contract read by BkBottomSheetDialog. The positive button is
        // marked as the default.
        val dialog = BkBottomSheetDialog.create(
            bundleOf(
                "msg.title" to getString(R.string.rate_app_dialog_title),
                "msg.text" to getString(R.string.rate_app_dialog_text),
                "msg.btn.negative" to getString(R.string.rate_app_dialog_negative_button),
                "msg.btn.positive" to getString(R.string.rate_app_dialog_positive_button),
                "msg.btn.cancel" to getString(R.string.rate_app_dialog_cancel_button),
                "msg.btn.positive.default" to true,
                "msg.image_resource" to R.drawable.ic_like
            ),
            object : BkBottomSheetDialog.ResultListener {
                override fun onResult(result: BkBottomSheetDialog.Result) {
                    // YES opens the store page and then reports the dismissal. CANCEL only reports
                    // it. Any other result does nothing here.
                    when (result) {
                        BkBottomSheetDialog.Result.YES -> {
                            openUrl(this@OrderCheckActivity, getString(R.string.bk_play_market_url))
                            presenter.onRateAppDismissed()
                        }
                        BkBottomSheetDialog.Result.CANCEL -> presenter.onRateAppDismissed()
                        else -> { }
                    }
                }
            },
            supportFragmentManager
        )
        // Whatever the result, destroying the dialog closes this screen. The observer removes
        // itself first, so it fires only once.
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.lifecycle.removeObserver(this)
                    closeCheckScreen()
                }
            }
        })
        dialog.show()
    }

    override fun showLoader() {
        binding.loaderLayout.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.loaderLayout.visibility = View.GONE
    }

    override fun skipOrder() {
        presenter.continueHistoryOrderClick()
    }

    override fun replaceOrder() {
        presenter.changeHistoryOrderItemsClick()
    }

    /**
     * History mode ignores this call and stays on the receipt.
     */
    override fun returnToPreviousState() {
        if (!isHistoryMode) {
            setScreenState(previousState)
        }
    }

    override fun showCheckScreenState() {
        setScreenState(OrderScreenState.SHOW_CHECK)
    }

    override fun showReview(review: MyOrderReview) {
        // Nothing is restored when the saved review has no rating. Null reason flags count as
        // unselected.
        review.rating?.let {rating ->
            binding.ratingBar.rating = rating
            binding.contentRateBlock.apply {
                cleanOption.isSelected = review.clean == true
                orderOption.isSelected = review.order == true
                qualityFoodOption.isSelected = review.qualityFood == true
                staffOption.isSelected = review.staff == true
                timeOption.isSelected = review.time == true
                commentEditText.setText(review.comment)
            }
            // Goes through the same path as a user tap. This sets wasRatingSelected and the state
            // that matches the restored rating.
            onRatingValueChanged(rating)
        }
    }

    override fun showAlert(alert: Alert) {
        // The analytics screen depends on the current view: OTHER while the receipt is shown,
        // ORDER_RATE otherwise.
        val screen = if(currentState == OrderScreenState.SHOW_CHECK)
                AnalyticsScreen.OTHER
            else
                AnalyticsScreen.ORDER_RATE

        analyticsCommander.track(AlertShownEvent::class, screen)
        alertController.show(alert, R.id.order_check_alert_container)
    }

    override fun showAlert(message: String) {
        // The message closes itself after TOAST_SHORT_DELAY_IN_MS (1000 ms). Any result from it
        // then runs closeCheckScreen.
        val bundle = bundleOf(
                "msg.text" to message,
                "msg.auto_close" to TOAST_SHORT_DELAY_IN_MS,
                "msg.btn.hide" to true)

        val dialog = MessageBoxFragment.create(
                bundle, object : MessageBoxFragment.ResultListener {
            override fun onResult(result: MessageBoxFragment.Result) {
                closeCheckScreen()
            }
        }, supportFragmentManager)

        dialog.show()
    }

    override fun renderImprovementVariantsState(isDelivery: Boolean){
        with(binding.contentRateBlock){
            qualityFoodOption.text = getString(R.string.order_quality_of_food_rate_block)
            // Delivery orders hide the clean option and use delivery wording. The option's
            // selected state is left unchanged.
            if (isDelivery){
                cleanOption.isVisible = false
                orderOption.text = getString(R.string.order_status_rate_block_delivery)
                staffOption.text = getString(R.string.order_staff_rate_block_delivery)
                timeOption.text = getString(R.string.order_time_rate_block_delivery)
            } else {
                cleanOption.isVisible = true
                cleanOption.text = getString(R.string.order_clean_rate_block)
                orderOption.text = getString(R.string.order_status_rate_block)
                staffOption.text = getString(R.string.order_staff_rate_block)
                timeOption.text = getString(R.string.order_time_rate_block)
            }
        }
    }

    override fun showOrderChangedDialog(checkPriceResult: HistoryProcessingResult) {
        // This activity is passed as the dialog listener and receives its callbacks.
        OrderChangedSlideDownDialog
            .newInstance(checkPriceResult, this)
            .show(supportFragmentManager, "OrderChangedSlideDownDialog")
    }

    override fun openTipsWebview(netmonetUrl: String) {
        openUrl(this, netmonetUrl)
    }

    override fun showRefusedStamp() {
        // Takes effect only while the receipt is visible. Outside SHOW_CHECK the stamp is set by
        // showCheck when the receipt is next shown.
        if(currentState == OrderScreenState.SHOW_CHECK ) {
            binding.checkBlock.orderCheckStamp.visibility = View.VISIBLE
        }
    }

    private enum class OrderScreenState {
        INITIAL,
        SHOW_CHECK,
        SHOW_RATE
    }

    /**
     * Stores only the five values that initData reads from saved state. The HTML content and order
     * id are re-read from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_URL, webViewUrl)
        outState.putString(EXTRA_POST, webViewPost)
        outState.putString(EXTRA_JS, webViewJs)
        outState.putString(EXTRA_TITLE, title)
        outState.putBoolean(EXTRA_VIEW_FIT, viewFit)
    }

    companion object{
        private val TAG: String = OrderCheckActivity::class.java.simpleName
        @JvmField
        val EXTRA_QUEUE = TAG + "OrderCheckActivity.EXTRA_QUEUE"

        private const val TOAST_SHORT_DELAY_IN_MS = 1000L

        /**
         * These are the form field ids passed to setValueToWebView when the iframe page has
         * loaded.
         */
        private const val WEB_DATE_DAY_INPUT = "InputDay"
        private const val WEB_DATE_MONTH_INPUT = "InputMonth"
        private const val WEB_DATE_YEAR_INPUT = "InputYear"
        private const val WEB_TIME_HOURS_INPUT = "InputHour"
        private const val WEB_TIME_MINUTES_INPUT = "InputMinute"
        private const val WEB_TIME_DAY_PART_INPUT = "InputMeridian"
        private const val WEB_RESTAURANT_NUMBER_INPUT = "SurveyCode"

        /**
         * The separator must match the "/" between the fields of WEB_TIME_SEPARATED_FORMAT, so
         * that the split yields six parts.
         */
        private const val WEB_TIME_SEPARATOR = "/"
        private const val WEB_TIME_SEPARATED_FORMAT = "dd/MM/yy/hh/mm/a"

        private val EXTRA_TITLE = "${TAG}webview.title"
        private val EXTRA_URL = "${TAG}webview.url"
        private val EXTRA_POST = "${TAG}webview.post"
        private val EXTRA_JS = "${TAG}webview.js"
        private val EXTRA_VIEW_FIT = "${TAG}webview.fit"
        @JvmField val EXTRA_HTML_CONTENT = "${TAG}webview.content"
        @JvmField val EXTRA_ORDER_ID = "${TAG}webview.ordrerid"
    }
}
