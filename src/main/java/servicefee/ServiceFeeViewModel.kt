package servicefee

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The sheet that explains the service fee of the cart; its only action closes it.
 */
@HiltViewModel
class ServiceFeeViewModel @Inject constructor() : BaseScreenViewModel() {

    fun onCloseClick() {
        close()
    }
}
