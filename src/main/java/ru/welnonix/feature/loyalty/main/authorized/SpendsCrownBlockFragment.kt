/*
 * Shows the signed-in user's crown balance block with a spend button, acting as the view that
 * KingClubBlockPresenter drives. The layout is inflated from fragment_loyalty_authorized.
 * onViewCreated wires a debounced click and then adjusts the icon and label for small screens. The
 * presenter comes from the Hilt provider through providePresenter and calls setBalance, which
 * formats the number together with the plural crown word. refresh lets a host ask for the balance
 * to be read again.
 */
package ru.welnonix.feature.loyalty.main.authorized

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.SpendCrownsEvent
import app.extensions.DisplayUnits
import app.extensions.isSmallScreen
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.databinding.FragmentLoyaltyAuthorizedBinding
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.ModelUtil
import analytics.screen.EventSource

@AndroidEntryPoint(BaseFragment::class)
class SpendsCrownBlockFragment : Hilt_SpendsCrownBlockFragment(), SpendsCrownBlockView2, SlideDownHost {

    @InjectPresenter
    lateinit var presenter: KingClubBlockPresenter

    @Inject
    lateinit var presenterProvider: Provider<KingClubBlockPresenter>

    var crownClickListener: (() -> Unit)? = null

    private val binding by viewBinding(FragmentLoyaltyAuthorizedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClickListeners()
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_loyalty_authorized,
            container,
            false
        )
    }

    private fun initClickListeners() {
        // The block root and the spend button share one debounced action.
        ClickDebouncer.addDebouncedClickListener(
            {
                // Analytics is logged first. The host activity is asked to open the screen only if
                // it implements ILoyaltyScreenListener; otherwise the click only logs.
                presenter.saveAnalyticSource(SpendCrownsEvent::class, EventSource.CROWN_BALANCE_SCREEN_SPEND_CROWNS)
                (activity as? LoyaltyFragment.ILoyaltyScreenListener)?.onOpenCoronaLoyaltyClick(eventSource = EventSource.LOYALTY)
            },
            binding.includedSection.root,
            binding.includedSection.spendBtn
        )
    }

    private fun initViews() {
        val binding = binding.includedSection

        // The crown icon shows only when an activity is attached and the screen is not small. With
        // no activity it stays hidden.
        binding.crownIv.isVisible = activity?.isSmallScreen()?.not() ?: false

        binding.countLabelTv.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Uses the same condition as crownIv: 8 dp beside the visible icon, and 20 dp when
                // the icon is hidden or there is no activity.
                marginStart = if (activity?.isSmallScreen()?.not() ?: false) {
                    DisplayUnits.dpToPxRounded(8)
                } else {
                    DisplayUnits.dpToPxRounded(20)
                }
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): KingClubBlockPresenter {
        return presenterProvider.get()
    }

    fun refresh() {
        presenter.onRefresh()
    }

    companion object {
        @JvmStatic
        val TAG: String = SpendsCrownBlockFragment::class.java.simpleName
    }

    override fun setBalance(balance: Long) {
        val binding = binding.includedSection
        binding.run {
            // A balance of 0 shows only the arrow, a positive balance shows only the spend button,
            // and a negative one hides both.
            spendBtn.isVisible = balance > 0
            arrowIv.isVisible = balance == 0L

            title.text = SpannedString(SpannableStringBuilder().apply {
                // The label is built as the separated number, then a space symbol, then the crown
                // word.
                append(ModelUtil.getThousandsSeparatedString(balance.toDouble(), false))
                append(getString(R.string.space_unicode_symbol))
                val start = this.length
                // The plural form of the crown word is chosen by the balance count.
                append(
                    resources.getQuantityString(
                        R.plurals.crown_sign,
                        balance.toInt()
                    )
                )
                val end = this.length
                // Only the crown word is scaled to 71% size. INCLUSIVE_EXCLUSIVE means that text
                // inserted at its start would also take the span.
                setSpan(
                    RelativeSizeSpan(0.71f),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            })
        }
    }
}
