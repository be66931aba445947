/*
 * Shows a banner pop-up whose image, description and button label come from a Banner stored in the
 * fragment arguments, and reports the display to the presenter along with the source screen.
 * Pressing the action button saves the banner's URL as a deep link and starts the slide-down close
 * animation. When the animation ends, the close listener opens the saved link, if there is one,
 * and pops the back stack. The cross icon closes the pop-up the same way without saving a link.
 */
package ru.welnonix.feature.banner

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import analytics.screen.EventSource
import app.deeplink.DeepLinkHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import image.loader.ImageLoader2
import javax.inject.Inject
import javax.inject.Provider as PresenterProvider
import moxy.ktx.MoxyKtxDelegate as PresenterProperty
import ru.welnonix.R
import app.ui.binding.ActionBarBinding as FragmentUniversalBannerBinding
import ru.welnonix.domain.model.loyalty.Banner
import ru.welnonix.feature.base.BaseSignalFragment
import ru.welnonix.feature.base.NewSlideDownView

/**
 * Hilt generates Hilt_BannerFragment with BaseSignalFragment as its superclass, and the injected
 * fields are filled from there.
 */
@AndroidEntryPoint(BaseSignalFragment::class)
class BannerFragment : Hilt_BannerFragment(),
    BannerView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<BannerPresenter>
    /**
     * The key names the presenter slot in the MVP delegate, and the provider is called only when a
     * new presenter has to be created.
     */
    private val presenter: BannerPresenter by PresenterProperty(
        mvpDelegate,
        BannerPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(FragmentUniversalBannerBinding::bind)
    private val deepLinkManager by lazy { DeepLinkHandler() }
    /**
     * Stays null until the action button is pressed, and is read only by the close listener.
     */
    private var deepLink: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_universal_banner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Закругление картинки
            iconView.clipToOutline = true
            // Задаем, что при превышении высоты текстового поля можно скроллить содержимое
            binding.textView.movementMethod = ScrollingMovementMethod()

            // Закрываем поп-ап
            slideDownContent.listener = NewSlideDownView.OnClosedListener {
                // The listener runs after an animation, when the fragment may already be detached;
                // requireContext and parentFragmentManager would throw in that state.
                if (!isAdded) return@OnClosedListener

                deepLink?.let {
                    deepLinkManager.handleDeepLink(
                        uri = it,
                        context = requireContext()
                    )
                }

                parentFragmentManager.popBackStack()
            }

            // Закрываем поп-ап при нажатии на крестик
            trailingIcon.setOnClickListener {
                slideDownContent.closeWithAnimation()
            }

            // Получение данных из аргументов фрагмента
            val banner = requireArguments().getParcelable<Parcelable>(EXTRA_BANNER) as? Banner
            val source =
                requireArguments().getSerializable(EXTRA_SOURCE_SCREEN) as? EventSource

            // Заполнение UI и обработка событий при валидной модели баннера
            if (banner != null) {
                // Заполняем поля UI
                showBanner(banner = banner)

                // Сообщаем презентеру о показе баннера
                presenter.onBannerShown(banner = banner, source = source)

                // Обработчик нажатия на кнопку
                actionButton.setOnClickListener {
                    // The link is not opened here; it is only opened after the close animation
                    // finishes.
                    setDeeplinkAndClosePopup(Uri.parse(banner.buttonUrl))
                }
            }
        }
    }

    /**
     * Сохранение диплинка и закрытие поп-апа.
     * При закрытии поп-апа проверяем полученный диплинк и переходим по нему
     */
    fun setDeeplinkAndClosePopup(uri: Uri) {
        // Set before the close starts, because the closed listener reads it.
        deepLink = uri
        binding.slideDownContent.closeWithAnimation()
    }

    /**
     * Заполняем поля UI полученными данными
     */
    fun showBanner(banner: Banner) {
        ImageLoader2.with(context)
            .load(banner.image)
            .into(binding.iconView)

        binding.textView.text = banner.description
        binding.actionButton.text = banner.buttonText
    }

    companion object {

        private const val EXTRA_BANNER = "banner"
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"
        const val TAG = "BannerFragment"

        /**
         * The banner is read back as a Parcelable and the source as a Serializable, so both must
         * be stored here under these keys.
         */
        fun newInstance(banner: Banner, source: EventSource): BannerFragment =
            BannerFragment().apply {
                arguments = bundleOf(
                    EXTRA_BANNER to banner,
                    EXTRA_SOURCE_SCREEN to source
                )
            }
    }
}
