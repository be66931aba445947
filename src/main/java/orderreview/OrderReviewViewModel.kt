package orderreview

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The order review screen of the Compose generation: its content is empty, and it closes on the
 * system back.
 */
@HiltViewModel
class OrderReviewViewModel @Inject constructor() : BaseScreenViewModel()
