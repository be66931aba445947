/*
 * Shows a slide-down sheet of dish options and reports the user's choice back to the parent
 * fragment. Taps on an option go to the view model, and each new state is rendered into the
 * recycler list. The primary button, the secondary button and back press also go to the view
 * model, which answers with events rather than acting on the view directly. Events are observed
 * from onStart. Each event sets a result under the same request key on the parent fragment
 * manager, either with the option id or with an empty bundle, and then closes with animation.
 */
package ru.welnonix.feature.optionsV2

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.databinding.DialogDishOptionsBinding
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.optionsV2.controller.DishOptionsController
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments
import ru.welnonix.util.extension.setOnBackPressListener
import state.ViewState
import dishoptions.DishOptionsState
/**
 * Bottom Sheet для выбора блюда при наличии комбо
 * По умолчанию выбрано первое блюдо (index = 0), если блюд 2 и более, то выбрано блюдо с index = 1
 * */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DishOptionsSlideDownDialog : Hilt_DishOptionsSlideDownDialog<ViewState, DishOptionsVm>() {

    companion object {
        @JvmStatic
        val TAG = "DishOptionsSlideDownDialog"

        @JvmStatic
        fun newInstance(arguments: DishOptionsArguments): DishOptionsSlideDownDialog {
            return DishOptionsSlideDownDialog().apply {
                // DishOptionsVm reads these arguments back from its SavedStateHandle under this
                // key. Without them, building the view model throws.
                this.arguments = bundleOf(DishOptionsVm.DISH_OPTIONS_ARGUMENTS to arguments)
            }
        }
    }

    override val viewModel: DishOptionsVm by viewModels()

    private val binding: DialogDishOptionsBinding by viewBinding(DialogDishOptionsBinding::bind)

    override val slideDownView: NewSlideDownView
        get() = binding.root

    private val easyAdapter: EasyAdapter = EasyAdapter()
    /**
     * Built at field initialisation, but the lambda only touches viewModel when an option is
     * clicked, so nothing is resolved before the fragment is attached.
     */
    private val dishOptionsController = DishOptionsController(
        onDishOptionClick = { viewModel.changeSelectedDishOption(it) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_dish_options, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart, which can run many times, so event handling follows the started
        // lifecycle rather than view creation.
        observeUntilStop<DishOptionsEvent>(viewModel.observeEvents()) {
            handleEvents(it)
        }
    }

    override fun render(state: ViewState) {
        // The base class passes a generic ViewState, and the cast routes it to the typed overload
        // below. Any other state type would throw ClassCastException.
        render(state as DishOptionsState)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        initRecycler()
        initListeners()
    }

    private fun initRecycler() = with(binding.itemList) {
        adapter = easyAdapter
        // Every selection change resubmits the list. With no animator, the two toggled rows redraw
        // without change animations.
        itemAnimator = null
    }

    private fun initListeners() = with(binding) {
        primaryButton.setOnClickListener { viewModel.emitSelectedComboResultAndClose() }
        secondaryButton.setOnClickListener { viewModel.closeScreenByUser() }
        // Returning true consumes the back press, so default handling does not close the sheet on
        // its own. Closing goes through the view model, which records the dish with the popup
        // tracker.
        setOnBackPressListener {
            viewModel.closeScreenByUser()
            true
        }
    }

    fun render(state: DishOptionsState) {
        // The whole list is rebuilt from state on every render, and each option is bound by the
        // same controller.
        easyAdapter.setItems(
            ItemList.create().apply {
                addAll(state.dishOptions, dishOptionsController)
            }
        )
    }

    internal fun handleEvents(event: DishOptionsEvent) {
        when (event) {
            is DishOptionsEvent.EmitComboOptionResultAndClose -> emitSelectedComboOptionResultAndClose(event.id)
            is DishOptionsEvent.CloseScreen -> cancelOptionSelectionAndEmitResult()
        }
    }

    // если пользователь выбрал вариант, то возвращаем id выбранного варианта
    private fun emitSelectedComboOptionResultAndClose(id: IId) {
        // The parent must listen on this exact request key. The id is put under the result extra
        // key.
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_SELECTED_COMBO_OPTION",
            bundleOf("RESULT_EXTRA_SELECTED_COMBO_OPTION" to id)
        )
        closeWithAnimation()
    }

    // при ручном закрытии шторки не сохраняем выбор и отправляем родителю пустой результат
    private fun cancelOptionSelectionAndEmitResult() {
        // An empty bundle under the same key tells the parent nothing was chosen, because the
        // result extra is absent.
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_SELECTED_COMBO_OPTION",
            bundleOf()
        )
        closeWithAnimation()
    }
}
