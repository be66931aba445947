/*
 * Shows a slide-down dialog with a dish's name, description and a tabbed composition grid, which
 * the Moxy presenter fills through fillDishInfo. Once the view exists, it reads coupon and upsale
 * values from the fragment arguments, relabels the choose button when an upsale price is present,
 * and hands the coupon values to the presenter. Button clicks go to the presenter with the dish
 * id. The presenter answers through dismissDialog or openDishModification, and the latter opens
 * the dish details dialog in coupon-constructor mode.
 */
package ru.welnonix.feature.menu.dish_info

import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.TabSelectedListenerAdapter
import app.extensions.formatKopecks
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import coupon.assembly.ui.DishInfoUi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.DialogDishInfoBinding
import app.ui.binding.TabsListBinding
import ru.welnonix.model.api.api_impl.DishComposition
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DishInfoSlideDownDialog : Hilt_DishInfoSlideDownDialog(null), DishInfoView {

    companion object {
        @JvmStatic
        val TAG: String = "DishInfoSlideDownDialog"
        private const val FIRST_TAB_INDEX = 0
        /**
         * Sentinel returned by getLong when "extra_upsale_price" is absent, so a stored -1 is also
         * read as no upsale.
         */
        private const val UPSALE_PRICE_DEFAULT = -1L
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<DishInfoPresenter>

    @InjectPresenter
    lateinit var presenter: DishInfoPresenter

    private val binding: DialogDishInfoBinding by viewBinding(DialogDishInfoBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    private val dishInfoNutritionalValue: TabsListBinding
        get() = binding.dishInfoNutritionalValueLayout

    private var compositionAdapter: DishInfoCompositionAdapter? = null

    @ProvidePresenter
    fun providePresenter(): DishInfoPresenter {
        // Moxy calls this to build the presenter, so the @InjectPresenter field comes from the
        // Hilt provider rather than a no-arg constructor.
        return presenterProvider.get() as DishInfoPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.dialog_dish_info,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleCouponParams()
    }

    override fun dismissDialog() {
        // Pops the activity back stack down to and including the entry named "replacement dish
        // backstack"; if no entry has that name, nothing is popped.
        requireActivity().supportFragmentManager.popBackStack(
            "replacement dish backstack",
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
    }

    override fun fillDishInfo(dishInfo: DishInfoUi) {
        // The click listeners capture this dishInfo's id, so they are bound here rather than once
        // in onViewCreated.
        initListeners(dishInfo)

        binding.footerText.text = dishInfo.name
        binding.dishInfoDescriptionTv.visibility = if (dishInfo.description.isNotEmpty()) View.VISIBLE else View.GONE
        binding.dishInfoDescriptionTv.text = dishInfo.description

        // The composition block shows only for a non-null composition with at least one line; null
        // or an empty list hides the whole tabs layout.
        dishInfo.composition
            ?.takeIf { it.compositionLineList.isNotEmpty() }
            ?.let { composition ->
                dishInfoNutritionalValue.root.visibility = View.VISIBLE
                // The first tab's title is weight_title formatted with composition.unitValue.
                dishInfoNutritionalValue.tabLayout.getTabAt(FIRST_TAB_INDEX)?.text =
                    getString(R.string.weight_title, composition.unitValue)
                renderNutritionalValue(composition.compositionLineList)
            }
            ?: run {
                dishInfoNutritionalValue.root.visibility = View.GONE
            }

        binding.dishInfoEditIbtn.isVisible = dishInfo.hasModifierScheme
    }

    private fun initListeners(dishInfo: DishInfoUi) {
        binding.button.setOnClickListener {
            presenter.onDishChoose(dishInfo.id)
        }

        binding.dishInfoEditIbtn.setOnClickListener {
            presenter.onEditClick(dishInfo.id)
        }

        dishInfoNutritionalValue.tabLayout.addOnTabSelectedListener(object :
            TabSelectedListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The first tab puts the adapter in mode 1 and any other tab in mode 0. The
                // adapter is null until renderNutritionalValue runs, so earlier selections do
                // nothing.
                compositionAdapter?.setMode(if (tab.position == FIRST_TAB_INDEX) 1 else 0)
            }
        })
    }

    private fun renderNutritionalValue(compositionList: List<DishComposition.CompositionLine>) {
        // A new adapter is built on each render, and the tab listener reads the field, so it
        // always reaches the latest one.
        compositionAdapter = DishInfoCompositionAdapter(compositionList)

        dishInfoNutritionalValue.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                GridLayoutManager(requireContext(), 3.takeIf { compositionList.isNotEmpty() } ?: 1)
            adapter = compositionAdapter
        }
    }

    private fun handleCouponParams() {
        val couponCategory = arguments?.getString("dish_options_category_event")
        val couponSubCategory = arguments?.getString("dish_options_subcategory_event")
        val couponName = arguments?.getString("extra_coupon_name")

        arguments?.let {
            val upsalePrice = it.getLong("extra_upsale_price", UPSALE_PRICE_DEFAULT)
            // An absent key gives -1 and keeps the default label. A stored 15000 passes the check,
            // and formatKopecks turns it into the price text for the upsale label.
            if (upsalePrice != UPSALE_PRICE_DEFAULT) {
                binding.button.text =
                    getString(R.string.dish_button_add_with_upsale_product, upsalePrice.formatKopecks())
            }
        }

        // Each coupon value is null when the arguments or its key are missing, and it is passed on
        // unchanged.
        presenter.handleCouponParams(couponCategory, couponSubCategory, couponName)
    }

    override fun openDishModification(selectedDish: IDish) {
        val uuid = selectedDish.id
        // Opens details in CouponConstructor mode keyed by the dish id, with DISH_REPLACEMENT as
        // the event source. It is shown on parentFragmentManager, so it sits beside this dialog,
        // not inside it.
        DishDetailsSlideDownDialog.newInstance(
            ButtonState.CouponConstructor(uuid),
            eventSource = EventSource.DISH_REPLACEMENT,
            selectedCombo = selectedDish,
        ).show(
            parentFragmentManager,
            DishDetailsSlideDownDialog.TAG,
        )
    }
}
