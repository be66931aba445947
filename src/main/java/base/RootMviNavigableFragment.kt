package base

import androidx.compose.runtime.Composable
import viewmodel.BaseScreenViewModel
import viewmodel.ViewModelContract

/**
 * A Compose screen that stands at the root of its navigation: it draws [renderContent] of the
 * view model from [provideViewModel] and leaves through [navigateBack].
 */
abstract class RootMviNavigableFragment<VM : BaseScreenViewModel> : BaseComposeFragment<VM>() {

    abstract fun provideViewModel(): VM

    @Composable
    abstract fun renderContent(viewModel: VM)

    final override val viewModelDelegate: VM
        get() = provideViewModel()

    final override val viewModelContract: ViewModelContract
        get() = provideViewModel()

    @Composable
    final override fun ScreenContent(viewModel: VM) {
        renderContent(viewModel)
    }

    fun navigateBack() {
        onBackPressed()
    }
}
