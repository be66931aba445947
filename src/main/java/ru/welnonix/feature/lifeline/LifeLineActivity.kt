/*
 * Runs a donation form where the user either picks a fixed amount from a row of tabs or types a
 * custom amount, then passes the choice to a presenter. Tab selections and input-field edits both
 * write into one shared pair of fields, donateAmountState and donateCustomAmount. The confirm
 * button sends that pair to LifeLinePresenter.requestPayment. onCreate must inflate the layout,
 * register listeners and build the tabs before it preselects the 100 tab, because preselection
 * relies on tab 1 existing. The presenter replies through openPayScreen or showInfoMessage.
 */
package ru.welnonix.feature.lifeline

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TabbedFormBinding
import app.ui.binding.TextViewBinding
import javax.inject.Provider as PresenterProvider
import app.extensions.TabSelectedListenerAdapter
import ru.welnonix.util.extension.dpToPx
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.common.ui.keyboard.KeyboardVisibilityProvider
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.lifeline.pay.LifeLinePayActivity
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.closeKeyboardByTapOnThis
import ru.welnonix.util.extension.replaceRipple

/**
 * Moxy view for LifeLinePresenter. Hilt field-injects its dependencies, and they are usable once
 * super.onCreate has run.
 */
@AndroidEntryPoint(BaseActivity::class)
class LifeLineActivity : Hilt_LifeLineActivity(), LifeLineView, ContextHolder {

    private val binding by viewBinding(TabbedFormBinding::bind)

    private companion object {
        const val DEFAULT_PRESELECTED_AMOUNT: Long = 100

        // Position 1 is the 100 tab, which matches DEFAULT_PRESELECTED_AMOUNT.
        const val DEFAULT_SELECTED_TAB_INDEX = 1
        // Position 5 is the last entry of donateAmountTabsList, the hidden "other sum" tab.
        // Selecting it removes the highlight from the visible tabs, and the tab listener ignores
        // it.
        const val FAKE_TAB_POSITION_INDEX = 5
        // Value in dp, converted with dpToPx for both the ripple and the selection indicator.
        const val TAB_BACKGROUND_CORNER_RADIUS = 20f
    }

    /**
     * IDLE means there is no payable amount, and the confirm button disables itself. SUM_* values
     * come from tabs, and CUSTOM comes from the typed value.
     */
    private var donateAmountState = DonateAmount.IDLE
    /**
     * The presenter reads this typed amount only when the state is CUSTOM. It is 0 whenever the
     * input does not parse.
     */
    private var donateCustomAmount: Long = 0

    /**
     * Indexed by tab position: positions 0..4 map to SUM_50..SUM_400, and any other position falls
     * back to IDLE through getOrElse.
     */
    private val tabAmountStateArray = arrayOf(
        DonateAmount.SUM_50,
        DonateAmount.SUM_100,
        DonateAmount.SUM_200,
        DonateAmount.SUM_300,
        DonateAmount.SUM_400
    )
    /**
     * The order here defines tab positions, so it must stay aligned with tabAmountStateArray, with
     * the extra entry last at FAKE_TAB_POSITION_INDEX.
     */
    private val donateAmountTabsList =
        listOf(
            R.string.life_line_tab_50_rub,
            R.string.life_line_tab_100_rub,
            R.string.life_line_tab_200_rub,
            R.string.life_line_tab_300_rub,
            R.string.life_line_tab_400_rub,
            R.string.life_line_tab_other_sum
        )
    /**
     * Keyed by the string resource id, since an Int's hashCode is its own value. Rebuilding the
     * tabs therefore reuses the same inflated views.
     */
    private val tabViewsCache = mutableMapOf<Int, TextViewBinding>()

    enum class DonateAmount {
        IDLE,
        SUM_50,
        SUM_100,
        SUM_200,
        SUM_300,
        SUM_400,
        CUSTOM;

        // Supplies the text written into the input field when a tab is chosen. IDLE and CUSTOM
        // yield an empty string.
        override fun toString(): String =
            when (this) {
                SUM_50 -> "50"
                SUM_100 -> "100"
                SUM_200 -> "200"
                SUM_300 -> "300"
                SUM_400 -> "400"
                else -> ""
            }
    }

    /**
     * Accepts only a positive whole number: "0", "-5", "12a" and " 5" all fail, because
     * toLongOrNull returns null or the value is not above zero.
     */
    private fun isValid(value: String) = value.isNotBlank() && (value.toLongOrNull() ?: 0L) > 0
    /**
     * Empty or unparsable text maps to 0; for example "250" gives 250 and "abc" gives 0.
     */
    private fun parseCustomSum(sum: String) = sum.length.let { if (it > 0) sum.toLongOrNull() ?: 0L else 0L }

    @Inject
    lateinit var messageController: MessageController

    @InjectPresenter
    lateinit var presenter: LifeLinePresenter

    /**
     * Moxy calls this through the presenters binder when it needs an instance, and the instance
     * comes from the injected provider.
     */
    @ProvidePresenter
    fun providePresenter() = presenterProvider.get() as LifeLinePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<LifeLinePresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lifeline)
        window.navigationBarColor = getThemeAttrColor(R.attr.colorBackgroundPrimary)

        // Listeners are registered before the tabs are built, so the tab listener also sees the
        // selection made in preselectInitial.
        initListeners()
        setupView()
        // Must follow setupView, because it selects a tab by index and getTabAt returns null
        // before the tabs exist.
        preselectInitial()
        makeEdgeToEdge()
        applyInsets()
    }

    override fun onStart() {
        super.onStart()
        // On every OPENED keyboard event, the form scrolls to the bottom. The subscription is kept
        // in the inherited disposables.
        disposables.add(
            KeyboardVisibilityProvider(this).observe()
                .subscribe { state ->
                    if (state == KeyboardVisibilityProvider.KeyboardState.OPENED) {
                        contentScrollDown()
                    }
                }
        )
    }

    override fun openPayScreen(amount: Long) {
        Intent(this, LifeLinePayActivity::class.java).apply {
            // The pay screen must read the amount under this same key.
            putExtra("EXTRA_AMOUNT", amount)
        }.run(::startActivity)
    }

    private fun setupView() {
        initChildrenDescription()
        initWorkingYearsDescription()
        initDonateAmountTabs()
    }

    private fun initDonateAmountTabs() {
        with(binding.tabLayout) {
            // Clears earlier tabs so that the six entries are added once, in list order.
            removeAllTabs()

            val indicatorColor = getThemeAttrColor(R.attr.colorBackgroundAccent)
            donateAmountTabsList.forEach { amountString ->
                val tab = getTabViewBinding(amountString.hashCode())
                newTab().apply {
                    customView = tab.root
                    // The ripple uses the accent color plus a copy of it with alpha 179 of 255,
                    // about 70%.
                    view.replaceRipple(
                        TAB_BACKGROUND_CORNER_RADIUS.dpToPx(),
                        indicatorColor,
                        ColorUtils.setAlphaComponent(indicatorColor, 179),
                    )
                    // Hidden extra tab: selecting it clears the visible selection
                    if (amountString == R.string.life_line_tab_other_sum) {
                        view.visibility = View.GONE
                    }
                }.run(::addTab)
                tab.root.text = getString(amountString)
            }
            // This white rounded drawable becomes the selection indicator, which
            // setSelectedTabIndicatorColor tints with the accent color.
            val drawable: Drawable = PaintDrawable(Color.WHITE).apply {
                setCornerRadius(TAB_BACKGROUND_CORNER_RADIUS.dpToPx())
            }
            setSelectedTabIndicatorColor(indicatorColor)
            setSelectedTabIndicator(drawable)
        }
    }

    private fun getTabViewBinding(id: Int) = tabViewsCache.getOrPut(id) {
        TextViewBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Title text is the first string in medium weight, a space, then the second string in bold,
     * both in the accent color.
     */
    private fun initChildrenDescription() {
        val regular = getString(R.string.give_education)
        val semibold = getString(R.string.to_children)

        with(binding.titleText) {
            val highlightColor = getThemeAttrColor(R.attr.colorForegroundAccent)
            text = buildSpannedString {
                inSpans(TextAppearanceSpan(this@LifeLineActivity, R.style.TextMediumAppearance),
                    ForegroundColorSpan(highlightColor)) {
                    append(regular)
                }
                append(String.SPACE)
                inSpans(TextAppearanceSpan(this@LifeLineActivity, R.style.TextBoldAppearance),
                    ForegroundColorSpan(highlightColor)) {
                    append(semibold)
                }
            }
        }
    }

    /**
     * Uses the same two-span layout as the title, applied to the footer text.
     */
    private fun initWorkingYearsDescription() {
        val regular = getString(R.string.more_than_years)
        val semibold = getString(R.string.bk_kids_part2)

        with(binding.footerText) {
            val highlightColor = getThemeAttrColor(R.attr.colorForegroundAccent)
            text = buildSpannedString {
                inSpans(TextAppearanceSpan(this@LifeLineActivity, R.style.TextMediumAppearance),
                    ForegroundColorSpan(highlightColor)) {
                    append(regular)
                }
                append(String.SPACE)
                inSpans(TextAppearanceSpan(this@LifeLineActivity,
                    R.style.TextBoldAppearance), ForegroundColorSpan(highlightColor)) {
                    append(semibold)
                }
            }
        }
    }

    private fun initListeners() {
        with(binding) {
            inputField.apply {
                // Focusing the field moves the selection to the hidden tab, so no fixed amount
                // stays highlighted, and it empties the field for typing.
                addFocusChangedListener { hasFocus ->
                    if (hasFocus) {
                        clearSelectedTab()
                        clearText()
                    }
                }
                // Re-reads the shown text on click so the state matches what is displayed.
                setOnClickListener { customSumState(text) }
                // Every edit recomputes the state and enables the button only for a positive
                // number; for example "250" gives CUSTOM with 250 and an enabled button.
                setOnTextChangedListener { customSumState(it); confirmButton.isEnabled = isValid(it) }
                setOnEndImageButtonClickListener { clearSelectedTab(); clearText() }
            }

            confirmButton.setOnClickListener { _ ->
                when (donateAmountState) {
                    // In the IDLE state the button disables itself instead of requesting payment.
                    // Any other state goes to the presenter along with the custom amount.
                    DonateAmount.IDLE -> confirmButton.setEnabled(false)
                    else -> {
                        presenter.requestPayment(donateAmountState, donateCustomAmount)
                    }
                }

            }
            iconImage.setOnClickListener { finish() }
            tabLayout.addOnTabSelectedListener(object : TabSelectedListenerAdapter() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    // The hidden tab leaves the state and the field untouched. For example,
                    // position 2 sets SUM_200 and writes "200" into the field.
                    if (tab.position != FAKE_TAB_POSITION_INDEX) {
                        donateAmountState =
                            tabAmountStateArray.getOrElse(tab.position) { DonateAmount.IDLE }
                        inputField.setText(donateAmountState.toString())
                    }
                }
            })
            scrollView.closeKeyboardByTapOnThis()
        }
    }

    /**
     * Starts on the 100 tab, with state SUM_100 and custom amount 100, so confirm works before the
     * user touches anything.
     */
    private fun preselectInitial() {
        donateAmountState = DonateAmount.SUM_100
        donateCustomAmount = DEFAULT_PRESELECTED_AMOUNT

        with(binding.tabLayout) {
            getTabAt(DEFAULT_SELECTED_TAB_INDEX)?.select()
        }
        // Also fills the field when tab 1 was already selected, because select() then fires no
        // onTabSelected.
        binding.inputField.setText(donateCustomAmount.toString())
    }

    private fun customSumState(value: String) {
        // For example, "250" leads to CUSTOM with 250, and "" leads to IDLE with 0.
        val customSum = parseCustomSum(value)
        donateAmountState = if (customSum == 0L) DonateAmount.IDLE else DonateAmount.CUSTOM
        donateCustomAmount = customSum
    }

    private fun clearSelectedTab() {
        with(binding.tabLayout) {
            // The tab listener skips this position, so the state is left to the input field.
            selectTab(getTabAt(FAKE_TAB_POSITION_INDEX))
        }
    }

    private fun contentScrollDown() {
        // Posted so the scroll runs after the current layout pass, once the keyboard has resized
        // the view.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun applyInsets() {
        // The bottom layout is padded by the status bar inset, and the root by the keyboard inset.
        binding.bottomLayout.applyInsetPadding { applyStatusBarInsets() }
        binding.root.applyInsetPadding { applyImeInsets() }
    }

    override fun showInfoMessage(message: Message) {
        // Shows presenter messages, such as the offline error, through the shared message
        // controller.
        messageController.showInfoMessage(message)
    }
}
