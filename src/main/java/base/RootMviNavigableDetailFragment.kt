package base

import androidx.compose.runtime.Composable
import viewmodel.BaseScreenViewModel

/**
 * A root Compose screen that shows one item in detail: [renderDetailContent] draws the view model
 * from [provideDetailViewModel].
 */
abstract class RootMviNavigableDetailFragment<VM : BaseScreenViewModel> : RootMviNavigableFragment<VM>() {

    abstract fun provideDetailViewModel(): VM

    @Composable
    abstract fun renderDetailContent(viewModel: VM)

    @Composable
    final override fun renderContent(viewModel: VM) {
        renderDetailContent(provideDetailViewModel())
    }
}
