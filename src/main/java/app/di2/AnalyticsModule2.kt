/*
 * Hilt module in the singleton component that builds the analytics entry point. It creates an
 * AnalyticsHelper and an AppMetricaAnalyticsFunction from the injected context, e-commerce
 * listener and user-params provider, then wraps both in one AnalyticFunctionsProvider.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import ru.welnonix.common.analytics.common.function.app_metrica.AppMetricaAnalyticsFunction
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider
import analytics.ecommerce.ECommerceListener
import app.analytics.functions.AnalyticFunctionsProvider
import analyticshelper.AnalyticsHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule2
{
	// The binding is unscoped, so each injection point gets a new provider with its own helper,
	// function and Gson. The same user-params provider is passed to both pieces.
	@Provides
	fun provideAnalytics(
		@ApplicationContext context: Context,
		eCommerceAnalyticsFunction: ECommerceListener,
		analyticsUserParamsProvider: AnalyticsUserParamsProvider
	): AnalyticFunctionsProvider
	{
		val analyticsHelper = AnalyticsHelper(context, analyticsUserParamsProvider)
		val appMetricaAnalyticsFunction = AppMetricaAnalyticsFunction(eCommerceAnalyticsFunction, analyticsUserParamsProvider, Gson())

		return AnalyticFunctionsProvider(
			appMetricaAnalyticsFunction,
			analyticsHelper
		)
	}
}
