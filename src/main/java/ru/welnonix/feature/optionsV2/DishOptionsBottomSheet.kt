/*
 * A bottom sheet that lets the user choose one option for a combo component and reports the choice
 * to its parent fragment. It renders the view model's option list through an adapter and forwards
 * each option tap to the view model. The confirm, close and back actions also call only the view
 * model. Emitting the fragment result and closing happen later, when the view model's event stream
 * delivers SelectedOption or CancelledOption. That stream is subscribed in onStart and passed to
 * addToLifecycle.
 */
package ru.welnonix.feature.optionsV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

import ru.welnonix.R
import ru.welnonix.common.foundation.lifecycle.addToLifecycle
import ru.welnonix.databinding.DialogDishOptionsBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.base.BaseSlideDownFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.optionsV2.controller.DishOptionsController
import ru.welnonix.feature.optionsV2.data.DishOptionsArguments
import ru.welnonix.util.extension.handleBackPressed

import ru.welnonix.model.api.api_impl.DishInfo
import ui.dishoptions.DishOptionsState
@AndroidEntryPoint(BaseSlideDownFragment::class)
class DishOptionsBottomSheet : Hilt_DishOptionsBottomSheet<DishOptionsState>() {
    override val viewModel: DishOptionsViewModel by viewModels()
    private val binding: DialogDishOptionsBinding by viewBinding(DialogDishOptionsBinding::bind)

    private val easyAdapter = EasyAdapter()
    /**
     * Taps only report the option id to the view model; the visible selection changes when the
     * view model publishes a new state that reaches render.
     */
    private val dishOptionsController = DishOptionsController { id ->
        viewModel.changeSelectedDishOption(id)
    }

    private fun emitSelectedComboOptionResultAndClose(selectedOptionId: IId) {
        // The parent listens on this request key and reads the chosen id from the extra. bundleOf
        // throws IllegalArgumentException if the IId value is not a type a Bundle can hold.
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_SELECTED_COMBO_OPTION",
            bundleOf(
                "RESULT_EXTRA_SELECTED_COMBO_OPTION" to selectedOptionId
            )
        )
        closeWithAnimation()
    }

    private fun cancelOptionSelectionAndEmitResult() {
        // A cancel uses the same request key with an empty bundle, so the listener must treat a
        // missing extra as no selection.
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_SELECTED_COMBO_OPTION",
            bundleOf() //no id
        )
        closeWithAnimation()
    }

    private fun handleDishOptionsEvent(event: DishOptionsEvent) = when (event) {
        is DishOptionsEvent.SelectedOption -> {
            emitSelectedComboOptionResultAndClose(event.id)
        }

        is DishOptionsEvent.CancelledOption -> {
            cancelOptionSelectionAndEmitResult()
        }
    }


    override fun initViews(view: View) {
        super.initViews(view)
        initRecycler()
        initListeners()
    }

    private fun initListeners() {
        binding.confirmButton.setOnClickListener {
            viewModel.emitSelectedComboResultAndClose()
        }
        // Close and back both go through closeScreenByUser, so they take the same path as any
        // other cancel that the view model reports.
        binding.closeButton.setOnClickListener { viewModel.closeScreenByUser() }
        handleBackPressed {
            viewModel.closeScreenByUser()
            true
        }
    }

    private fun initRecycler() = binding.optionsRecycler.run {
        adapter = easyAdapter
        // Each render replaces the whole item list, so with no animator a change of selection does
        // not run item animations.
        itemAnimator = null
    }

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun render(state: DishOptionsState) {
        // For example, a state with three options gives three items, all bound through the same
        // controller.
        val adapterModel = ItemList
            .create()
            .addAll(state.options, dishOptionsController)

        easyAdapter.setItems(adapterModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_dish_options, container, false)

    override fun onStart() {
        super.onStart()
        // Events are handled only through this subscription, which is created when the sheet
        // starts.
        viewModel.observeEvents()
            .subscribe { handleDishOptionsEvent(it) }
            .addToLifecycle(lifecycle)
    }

    companion object {
        @JvmStatic
        val TAG: String = DishOptionsBottomSheet::class.java.simpleName

        @JvmStatic
        fun newInstance(
            comboEditId: String?,
            dishId: String?,
            dishName: String,
            dishInfo: DishInfo,
            dishCount: Long
        ) = DishOptionsBottomSheet().apply {
            // Both factories store the arguments under the same key, so code that reads them finds
            // them whichever factory was used.
            arguments = bundleOf(
                "DISH_OPTIONS_ARGUMENTS" to DishOptionsArguments(
                    editedComboId = comboEditId,
                    dishId = dishId,
                    dishName = dishName,
                    comboComponent = dishInfo,
                    dishesToSelectCnt = dishCount
                )
            )
        }

        @JvmStatic
        fun newInstance(args: DishOptionsArguments) = DishOptionsBottomSheet().apply {
            arguments = bundleOf(
                "DISH_OPTIONS_ARGUMENTS" to args
            )
        }
    }
}
