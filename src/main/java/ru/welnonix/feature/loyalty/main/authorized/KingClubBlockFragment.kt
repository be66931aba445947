/*
 * Shows the loyalty crown balance block. The Moxy fragment inflates the authorized loyalty layout
 * and wires clicks that record an analytics source and ask the host activity to open crown
 * spending. It also adapts the crown icon and label margin for phone versus tablet. The presenter,
 * built through an injected provider, pushes the balance into setBalance, which toggles the spend
 * button or arrow and renders the amount with a smaller plural suffix. Host code triggers reloads
 * through onArrive and refresh.
 */
package ru.welnonix.feature.loyalty.main.authorized

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewClickUtils
import ru.welnonix.util.extension.dp
import ru.welnonix.util.extension.isTablet
import javax.inject.Provider as PresenterProvider
import B3.AnalyticSource
import y3.AnalyticsScreen
import t5.LoyaltyAuthorizedBinding

@AndroidEntryPoint(BaseFragment::class)
class KingClubBlockFragment : Hilt_KingClubBlockFragment(), KingClubBlockView, ViewProvider {

    companion object {

        @JvmStatic
        val TAG: String = KingClubBlockFragment::class.java.simpleName
    }

    /**
     * Binds lazily from the fragment's current view, so it is usable only once the view has been
     * created.
     */
    private val binding by viewBinding(LoyaltyAuthorizedBinding::bind)

    var crownClickListener: (() -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: KingClubBlockPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<KingClubBlockPresenter>

    private fun initClickListeners() {
        // Root and spend button share one handler; the analytics source is saved first, and if the
        // host activity is not a LoyaltyNavigator nothing opens, though the source is still saved.
        ViewClickUtils.setOnClickListener({
            presenter.saveAnalyticSource(
                AnalyticSource::class,
                AnalyticsScreen.CROWN_BALANCE_SCREEN_SPEND_CROWNS
            )
            (activity as? LoyaltyFragment.LoyaltyNavigator)?.openCrownSpend()
        }, binding.kingClubBlock.root, binding.kingClubBlock.spendBtn)
    }

    private fun initViews() = with(binding.kingClubBlock) {
        // A null activity is treated the same as a tablet: no crown.
        val showCrown = activity?.let { !isTablet(it) } ?: false
        crownIv.visibility = if (showCrown) View.VISIBLE else View.GONE
        (countLabelTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Without the crown icon the label sits further in, at 20dp instead of 8dp.
            marginStart = if (showCrown) 8.dp else 20.dp
            // Reassigning the params makes the view request a new layout with the changed margin.
            countLabelTv.layoutParams = this
        }
    }

    fun onArrive() {
        // Calls made before the presenter is injected are dropped, not queued.
        if (::presenter.isInitialized) {
            presenter.onArrive()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_loyalty_authorized, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClickListeners()
        initViews()
    }

    /**
     * Moxy calls this to create the presenter, so presenterProvider must already be injected.
     */
    @ProvidePresenter
    fun providePresenter(): KingClubBlockPresenter = presenterProvider.get()

    fun refresh() {
        presenter.onRefresh()
    }

    // KingClubBlockView

    override fun setBalance(balance: Long) {
        // A balance of 5 shows the spend button, 0 shows the arrow, and a negative value hides
        // both.
        binding.kingClubBlock.spendBtn.visibility = if (balance > 0) View.VISIBLE else View.GONE
        binding.kingClubBlock.arrowIv.visibility = if (balance == 0L) View.VISIBLE else View.GONE

        binding.kingClubBlock.countTv.text = SpannableStringBuilder().apply {
            append(ModelUtil.getThousandsSeparatedString(balance, false))
            append(getString(R.string.crowns))

            val size = RelativeSizeSpan(0.71f)
            // Start is taken after the number and crowns text, so the span covers only the plural
            // suffix.
            val startPos = length
            append(resources.getQuantityString(R.plurals.nCrowns, balance.toInt()))
            // The suffix is drawn at 71% of the text size, and the builder is then copied into an
            // immutable SpannedString.
            setSpan(size, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
    }
}
