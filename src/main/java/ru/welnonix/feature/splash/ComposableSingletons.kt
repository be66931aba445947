/*
 * Holds the splash screen's composable lambdas as singletons. splashScreenContent keeps a
 * SplashScreenState across recompositions with remember. After a delay it replaces that state with
 * a copy carrying a SplashAnimation and true, then renders SplashScreen filling the whole screen.
 * logoContent draws one image, by resource id, inside an AnimatedVisibilityScope.
 */
package ru.welnonix.feature.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.welnonix.domain.model.splash.SplashAnimation

object ComposableSingletons {
    object SplashScreenKt {
        val splashScreenContent: @Composable () -> Unit = {
            var state by remember { mutableStateOf(SplashScreenState()) }
            LaunchedEffect(Unit) {
                launch {
                    // After five seconds the state gets a sample animation
                    delay(5000L)
                    // Assigning a new copy, rather than mutating the state, is what makes Compose
                    // recompose SplashScreen with the animation.
                    state = state.copy(
                        SplashAnimation(url = "\u0441\u0441\u044b\u043b\u043a\u0430 \u043d\u0430 \u0430\u043d\u0438\u043c\u0430\u0446\u0438\u044e \u0438\u0437 /system/configuration"),
                        true,
                    )
                }
            }
            SplashScreen(
                state,
                Modifier.fillMaxSize(),
            )
        }

        /**
         * The image has a null content description, so accessibility services skip it.
         */
        val logoContent: @Composable AnimatedVisibilityScope.() -> Unit = {
            Image(painterResource(2131231667), null)
        }
    }
}
