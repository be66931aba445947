package orderlist

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The order list screen of the Compose generation: its content is empty, and it closes on the
 * system back.
 */
@HiltViewModel
class OrderListViewModel @Inject constructor() : BaseScreenViewModel()
