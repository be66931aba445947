package mapsroute

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The route map screen: it holds no state of its own, and closes on the system back.
 */
@HiltViewModel
class MapsRouteViewModel @Inject constructor() : BaseScreenViewModel()
