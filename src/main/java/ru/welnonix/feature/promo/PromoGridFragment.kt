/*
 * Shows promotions in a two-column grid inside a PromoRootFragment parent. A Moxy presenter
 * supplies the list and the loading state through PromoGridView. Both a tap and a presenter
 * request are forwarded to the parent by grid position, and a tap also makes the presenter send an
 * open event. In onCreate, a launch intent whose URI has a last path segment is used up: that
 * segment goes to the presenter as the promo to open, and every list that arrives afterwards is
 * handed back to the presenter to check for that auto-open.
 */
package ru.welnonix.feature.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.decoration.SpacingItemDecoration
import app.deeplink.DeepLinkHandler
import javax.inject.Provider as PresenterProvider

import analytics.screen.EventSource

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.databinding.FragmentPromoGridBinding
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.util.extension.getDimen

@AndroidEntryPoint(BaseFragment::class)
class PromoGridFragment : Hilt_PromoGridFragment(), PromoGridView {

    /**
     * Filled by injection. createPresenter reads it when Moxy asks for the presenter, so it must
     * be set before that happens.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<PromoGridPresenter>

    @InjectPresenter
    lateinit var presenter: PromoGridPresenter

    /**
     * Bound from the fragment's view, so it is usable only while that view exists.
     */
    private val binding: FragmentPromoGridBinding by viewBinding(FragmentPromoGridBinding::bind)

    /**
     * This adapter lives as long as the fragment, not its view, which is why its listener is
     * cleared in onDestroy.
     */
    private var promoGridAdapter = PromoAdapter()

    private val deepLinkManager by lazy { DeepLinkHandler() }

    private var showPromoDetailedOnOpen = false

    @ProvidePresenter
    fun createPresenter(): PromoGridPresenter = presenterProvider.get() as PromoGridPresenter

    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // For a URI whose path is /promo/42, the last segment 42 is passed to the presenter. The
        // intent data is then set to null so that a later onCreate with the same activity intent
        // does not open the promo again.
        activity?.intent?.let { intent ->
            if (intent.data != null) {
                // если есть id промоакции в url
                if (intent.data?.lastPathSegment != null) {
                    showPromoDetailedOnOpen = true
                    fragmentManager?.popBackStack()
                    presenter.setOpenPromoId(requireActivity().intent.data?.lastPathSegment)
                    intent.data = null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_promo_grid, container, false)

    override fun onDestroy() {
        // Drops the listener, which captures this fragment and its presenter, because the adapter
        // field outlives the view.
        promoGridAdapter.listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPromoGridRecycler()
    }

    private fun initPromoGridRecycler() {
        promoGridAdapter.listener = object : PromoAdapter.OnPromoGridItemClickListener {
            override fun onPromoGridItemClick(promoName: String?, position: Int) {
                (parentFragment as PromoRootFragment).onPromoGridItemClick(null, position)
                presenter.sendRecSystemPromoOpenEvent(
                    source = EventSource.PROMO,
                    promoName = promoName
                )
            }
        }
        binding.itemList.apply {
            setHasFixedSize(true)
            // SPAN_COUNT gives two columns.
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            // Spacing of margin_16dp between the cells.
            val spacingDecoration = SpacingItemDecoration(getDimen(R.dimen.margin_16dp))
            addItemDecoration(spacingDecoration)
            adapter = promoGridAdapter
        }
    }

    override fun updatePromoList(promoList: List<IPromo>) {
        // The adapter gets the list before the presenter checks for auto-open, so any position
        // sent back through showPromoDetails refers to the list just shown.
        promoGridAdapter.setPromos(promoList)
        presenter.checkAutoOpenPromo(promoList)
    }

    override fun showLoading() {
        binding.progressV.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressV.visibility = View.GONE
    }

    /**
     * Takes the same path to the parent as a tap, but sends no open event.
     */
    override fun showPromoDetails(position: Int) {
        (parentFragment as PromoRootFragment).onPromoGridItemClick(null, position)
    }

    companion object {
        private val TAG = PromoGridFragment::class.java.simpleName
        private const val SPAN_COUNT = 2

        fun newInstance(): PromoGridFragment {
            return PromoGridFragment()
        }

        fun getTag(): String {
            return TAG
        }
    }
}
