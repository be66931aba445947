/*
 * Slide-down dialog that shows a dish's name, description and nutritional composition, and passes
 * user actions to a Moxy presenter. Hilt injects a provider, and the generated binder uses it
 * through providePresenter to create that presenter. Once the view exists, the dialog hands the
 * coupon-related arguments to the presenter. The presenter then calls back fillDishInfo,
 * openDishModification or dismissDialog. The view binding exists only between onCreateView and
 * onDestroyView, so every view access uses nullable calls, and a tab listener switches the
 * composition adapter's display mode.
 */
package ru.welnonix.feature.menu.dish_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.model.api.api_impl.DishInfo
import ru.welnonix.R as StringsR
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.DishComposition
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponDialog
import ru.welnonix.feature.menu.dish_details.DishDetailsBottomSheet
import app.extensions.TabSelectedListenerAdapter as TabSelectedListener
import javax.inject.Provider as PresenterProvider
import databinding.DishInfoBinding
import dishdetails.DishDetailsParams

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DishInfoDialog : Hilt_DishInfoDialog(null), DishInfoView {

    /**
     * Holds views only while they exist; onDestroyView nulls it so the dialog keeps no reference
     * to destroyed views.
     */
    private var binding: DishInfoBinding? = null
    private var compositionAdapter: DishInfoCompositionAdapter? = null

    private val dishInfoNutritionalValue
        get() = binding?.nutritionalValue

    @Inject lateinit var presenterProvider: PresenterProvider<DishInfoPresenter>

    @InjectPresenter
    lateinit var presenter: DishInfoPresenter

    @ProvidePresenter
    fun providePresenter(): DishInfoPresenter = presenterProvider.get() as DishInfoPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DishInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any argument missing from the bundle, or a missing bundle, reaches the presenter as
        // null.
        handleCouponParams()
    }

    private fun handleCouponParams() {
        presenter.handleCouponParams(
            arguments?.getString("dish_options_category_event"),
            arguments?.getString("dish_options_subcategory_event"),
            arguments?.getString("extra_coupon_name")
        )
    }

    override fun fillDishInfo(dishInfo: DishInfo) {
        // The click handlers capture this dish's id and pass it to the presenter.
        initListeners(dishInfo)
        binding?.nameText?.text = dishInfo.name
        binding?.descriptionText?.visibility =
            if (dishInfo.description.isNotEmpty()) View.VISIBLE else View.GONE

        binding?.descriptionText?.text = dishInfo.description

        val composition = dishInfo.composition
        // The section is shown only for a non-null composition with at least one line; the first
        // tab's label is formatted with the composition's unitValue.
        if (composition != null && composition.compositionLineList.isNotEmpty()) {
            dishInfoNutritionalValue?.root?.visibility = View.VISIBLE
            dishInfoNutritionalValue?.tabLayout?.getTabAt(FIRST_TAB_INDEX)?.text =
                getString(StringsR.string.composition_tab_text, composition.unitValue)
            renderNutritionalValue(composition.compositionLineList)
        } else {
            dishInfoNutritionalValue?.root?.visibility = View.GONE
        }

        binding?.editButton?.visibility = if (dishInfo.isEditable) View.VISIBLE else View.GONE
    }

    override fun getSlideDownView(): NewSlideDownView? = binding?.root

    private fun initListeners(dishInfo: DishInfo) {
        binding?.run {
            chooseButton.setOnClickListener { presenter.onDishChoose(dishInfo.id) }

            editButton.setOnClickListener { presenter.onEditClick(dishInfo.id) }
        }

        dishInfoNutritionalValue?.tabLayout?.addOnTabSelectedListener(
            object : TabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    // Position 0 (the first tab) sets adapter mode 1 and every other tab sets mode
                    // 0; before renderNutritionalValue runs, the adapter is null and the call does
                    // nothing.
                    compositionAdapter?.setMode(if (tab.position == FIRST_TAB_INDEX) 1 else 0)
                }
            }
        )
    }

    private fun renderNutritionalValue(compositionList: List<DishComposition.CompositionLine>) {
        compositionAdapter = DishInfoCompositionAdapter(compositionList)
        dishInfoNutritionalValue?.recyclerView?.setHasFixedSize(true)
        dishInfoNutritionalValue?.recyclerView?.layoutManager =
            GridLayoutManager(requireContext(), if (compositionList.isEmpty()) 1 else 3)
        dishInfoNutritionalValue?.recyclerView?.adapter = compositionAdapter
    }

    override fun openDishModification(id: IId) {
        // Shown with the child fragment manager, so the sheet is attached to this dialog rather
        // than to the activity.
        DishDetailsBottomSheet.create(DishDetailsParams.DishIdParams(id)).show(
            childFragmentManager,
            DishDetailsBottomSheet.getTag()
        )
    }

    override fun dismissDialog() {
        // Pops the activity's back stack down to and including the entry named with
        // ReplacementDishCouponDialog's tag, which also removes every entry above it.
        requireActivity().supportFragmentManager.popBackStack(
            ReplacementDishCouponDialog.getTag(),
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }


    companion object {

        private const val FIRST_TAB_INDEX = 0

        @JvmStatic
        val TAG: String = DishInfoDialog::class.java.simpleName
    }
}
