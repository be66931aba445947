package ru.welnonix.common.ui.compose.theme.component.shimmer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Each color is read by invoking a function with the Composer and 0 as the second argument, and
 * the result is cast to Color.
 */
public interface ShimmerColors {
    Function2 getBaseColors();

    Function2 getDimmedColors();

    Function2 getHighlightColors();


    public static abstract class ShimmerColorsFactory {
        /**
         * The gradient runs highlight, base, highlight, so both ends are lit and the base color
         * sits in the middle.
         */
        public static Function2 createShimmerColors(final ShimmerColors shimmerColors) {
            return new Function2() {
                public final List invoke(Composer composer, int i) {
                    // The start and end group calls must stay paired around the three reads.
                    composer.startReplaceableGroup(-540682434);
                    List listOf = CollectionsKt.listOf(new Color[]{(Color) shimmerColors.getHighlightColors().invoke(composer, 0), (Color) shimmerColors.getBaseColors().invoke(composer, 0), (Color) shimmerColors.getHighlightColors().invoke(composer, 0)});
                    composer.endReplaceableGroup();
                    return listOf;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    return invoke((Composer) o, ((Number) o1).intValue());
                }
            };
        }
    }
}
