/*
 * Shows a splash that swaps a centred logo for a Lottie animation loaded from a URL, and reports
 * the end through onFinished. The logo stays up until a composition has loaded and the system
 * splash is hidden. It then fades out, and the animation fades in and plays only after that fade
 * has settled. Playback speed is scaled so that a long animation fits the duration cap. onFinished
 * fires when progress reaches 1f or when the composition fails to load.
 */
package ru.welnonix.feature.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ru.welnonix.common.ui.compose.theme.UiKitTheme

@Composable
fun SplashScreen(
    state: SplashScreenState,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .background(UiKitTheme.colors.background),
    ) {
        // A null or blank url gives no composition, so the logo's target stays true and the
        // animation is never shown.
        val compositionResult = state.splashAnimation.url?.takeIf {
            it.isNotBlank()
        }?.let { url ->
            rememberLottieComposition(spec = LottieCompositionSpec.Url(url))
        }
        val composition = compositionResult?.value
        // A failed load ends the splash here, because no composition will arrive for the animation
        // branch.
        if (compositionResult?.error != null) onFinished()

        // remember keeps the transition state across recompositions. apply only resets the target
        // on each pass, so a fade already running is not restarted.
        val logoVisibleState = remember {
            MutableTransitionState(true)
        }.apply { targetState = composition == null || !state.isSystemSplashHidden }

        // The target turns true only once the logo's fade-out has finished, meaning it is idle
        // with currentState false. So the two never overlap: the logo fades for 250 ms and only
        // then does the animation fade in.
        val animationVisibleState = remember {
            MutableTransitionState(false)
        }.apply { targetState = composition != null && logoVisibleState.isIdle && !logoVisibleState.currentState }

        // Animations longer than SplashScreenAnimationDuration are sped up to fit into it
        val speedAnimationFactor = remember(composition) {
            composition?.let {
                // For example, a duration of 6000 gives speed 2f, while 2000 keeps 1f.
                if (it.duration > SplashScreenAnimationDuration) {
                    it.duration / SplashScreenAnimationDuration
                } else {
                    SplashScreenDefaultAnimationSpeed
                }
            } ?: SplashScreenDefaultAnimationSpeed
        }

        // isPlaying follows the target rather than the current state, so playback starts together
        // with the fade-in instead of after it.
        val lottieProgress = animateLottieCompositionAsState(
            composition = composition,
            isPlaying = animationVisibleState.targetState,
            speed = speedAnimationFactor,
        ).value
        // This progress runs one rescaled pass once the animation is shown and drives the
        // playback drawn below. Reaching 1f ends the splash.
        if (lottieProgress == 1f) onFinished()

        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visibleState = animationVisibleState,
            enter = fadeIn(animationSpec = tween(SplashScreenDefaultFadeTransitionDuration)),
            exit = ExitTransition.None,
            label = "Splash lottie animated visibility",
        ) {

            // FillBounds stretches the animation to the whole box, ignoring its aspect ratio.
            LottieAnimation(
                modifier = Modifier.fillMaxSize(),
                composition = composition,
                progress = { lottieProgress },
                contentScale = ContentScale.FillBounds,
            )
        }

        // Enter is None because this state starts visible, so only the fade-out is ever animated.
        AnimatedVisibility(
            visibleState = logoVisibleState,
            modifier = Modifier.align(Alignment.Center),
            enter = EnterTransition.None,
            exit = fadeOut(animationSpec = tween(SplashScreenDefaultFadeTransitionDuration)),
            label = "Splash logo animated visibility"
        ) {
            Icon(
                modifier = Modifier
                    .size(110.dp)
                    .wrapContentSize(),
                imageVector = ImpressionImages.LOGO_BK_BIG_BURGER,
                contentDescription = "Logo with big burger",
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Renders only the logo icon inside the theme, not the full splash sequence.
 */
@Composable
@Preview
private fun SplashScreenPreview() {
    UiKitTheme {
        Icon(
            modifier = Modifier
                .size(110.dp)
                .wrapContentSize(),
            imageVector = ImpressionImages.LOGO_BK_BIG_BURGER,
            contentDescription = "Logo with big burger",
            tint = Color.Unspecified,
        )
    }
}

/**
 * Cap in milliseconds, compared with the composition's duration to pick the speed factor.
 */
private const val SplashScreenAnimationDuration = 3000L
private const val SplashScreenDefaultAnimationSpeed = 1f
/**
 * Fade length in milliseconds, shared by the animation's fade-in and the logo's fade-out.
 */
private const val SplashScreenDefaultFadeTransitionDuration = 250
