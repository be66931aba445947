/*
 * Listens on the model spinner: each selection is stored in the model adapter by position, then
 * the fragment re-checks whether saving is allowed. Clearing the selection does nothing.
 */
package ru.welnonix.feature.common.car

import android.view.View
import android.widget.AdapterView
import ru.welnonix.databinding.DialogProfileAddCarBinding
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter

class ModelSpinnerListener(
    private val binding: DialogProfileAddCarBinding,
    private val fragment: AddCarPopupFragment
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing to do
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        (binding.addCarDialogModel.adapter as SpinnerModelsAdapter).setSelectedPosition(position)
        // Choosing position 0 makes the save rule fail, which disables the save button.
        fragment.checkIsSaveOptionAllowed()
    }

}
