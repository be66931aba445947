/*
 * Shows the two loyalty card templates in a horizontal pager for a user who is not signed in, and
 * passes a tap on any card's action button to whatever callback the host has assigned.
 * onCreateView inflates the layout first, and the pager is set up afterwards because the binding
 * delegate binds the view that already exists. Moxy creates the presenter through an injected
 * Provider, and the presenter adds no behaviour here.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import app.decoration.CenterDotsIndicator
import app.extensions.DisplayUnits
import app.navigation.SlideDownHost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.databinding.FragmentLoyaltyUnauthorizedBinding
import ru.welnonix.feature.base.BaseFragment

/**
 * Фрагмент для неавторизованных пользователей. Показывает 2 шаблона карточки программы лояльности
 *
 * При нажатии на карточку вызывается [onCardClickAction]
 */
@AndroidEntryPoint(BaseFragment::class)
class LoyaltyUnauthorizedFragment : Hilt_LoyaltyUnauthorizedFragment(), LoyaltyUnauthorizedView, SlideDownHost {
    companion object {
        @JvmStatic
        val TAG: String = LoyaltyUnauthorizedFragment::class.java.simpleName
    }

    /**
     * Built on first use in initViewPager. The lambda reads onCardClickAction at tap time, so the
     * host may set or replace it after the pager exists, and a null value makes taps do nothing.
     */
    private val adapter by lazy {
        LoyaltyUnauthorizedAdapter {
            onCardClickAction?.invoke()
        }
    }

    var onCardClickAction: (() -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: LoyaltyUnauthorizedPresenter

    @ProvidePresenter
    fun providePresenter(): LoyaltyUnauthorizedPresenter = presenterProvider.get()

    @Inject
    lateinit var presenterProvider: Provider<LoyaltyUnauthorizedPresenter>

    private val binding: FragmentLoyaltyUnauthorizedBinding by viewBinding(FragmentLoyaltyUnauthorizedBinding::bind)

    /**
     * The last step casts the pager's first child to RecyclerView, relying on it being the pager's
     * inner list, and then turns off its overscroll glow.
     */
    private fun initViewPager() {
        binding.pager.adapter = adapter
        // With only two pages, a limit of one keeps the neighbouring page laid out, so both cards
        // stay built while swiping.
        binding.pager.offscreenPageLimit = 1
        binding.pager.addItemDecoration(CenterDotsIndicator(requireContext()))
        // Adds a 12 dp gap, converted to whole pixels, between pages while they slide.
        binding.pager.setPageTransformer(MarginPageTransformer(DisplayUnits.dpToPxRounded(12)))
        (binding.pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_loyalty_unauthorized, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has inflated the view, so the binding delegate can bind it here.
        initViewPager()
    }
}
