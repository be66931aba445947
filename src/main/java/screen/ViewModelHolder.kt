package screen

import androidx.lifecycle.ViewModel

/**
 * A screen that hands out its view model.
 */
interface ViewModelHolder {

    fun getViewModel(): ViewModel
}
