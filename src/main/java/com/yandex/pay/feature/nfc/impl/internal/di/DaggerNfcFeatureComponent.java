/*
 * Wires the NFC feature's object graph from a single NfcFeatureDependencies object supplied by the
 * host. factory().create(dependencies) rejects null and builds NfcFeatureComponentImpl, whose
 * constructor fills every provider field in initialize before any getter can run. Leaf providers
 * read routers, Metrica, dispatchers and the application context from the dependencies on demand.
 * The factories built on them feed both the scanner view model factory and the feature.
 * NfcController and the feature are each held once per component, so the feature and every view
 * model created from one component share one controller.
 */
package com.yandex.pay.feature.nfc.impl.internal.di;

import android.content.Context;

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.feature.FeatureRouterProvider_Factory;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.feature.nfc.api.NfcFeature;
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies;
import com.yandex.pay.feature.nfc.impl.internal.NfcFeatureImpl_Factory;
import com.yandex.pay.feature.nfc.impl.internal.presentation.NfcScannerViewModel;
import com.yandex.pay.feature.nfc.impl.internal.presentation.NfcScannerViewModel_Factory;
import com.yandex.pay.feature.nfc.impl.internal.presentation.NfcScannerViewModel_Factory_Impl;
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController_Factory;
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase_Factory;
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.NfcHardWareContract_Factory;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerNfcFeatureComponent {
  private DaggerNfcFeatureComponent() {
  }

  /**
   * Each call returns a new stateless Factory, and components built from it share nothing, so each
   * create call yields its own NfcController and NfcFeature.
   */
  public static NfcFeatureComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements NfcFeatureComponent.Factory {
    @Override
    public NfcFeatureComponent create(NfcFeatureDependencies dependencies) {
      // A null dependencies object fails here with NullPointerException, instead of failing later
      // inside some provider's get.
      Preconditions.checkNotNull(dependencies);
      return new NfcFeatureComponentImpl(dependencies);
    }
  }

  /**
   * Holds one provider per binding. The fields are raw Provider types, which is why getFeature and
   * getViewModelFactory cast their results.
   */
  private static final class NfcFeatureComponentImpl implements NfcFeatureComponent {
    private final NfcFeatureComponentImpl nfcFeatureComponentImpl = this;

    private Provider getBottomSheetRouterProvider;

    private Provider getFullscreenRouterProvider;

    private Provider featureRouterProvider;

    private Provider getMetricaProvider;

    private Provider nfcControllerProvider;

    /**
     * Kept as the concrete factory type because NfcScannerViewModel_Factory_Impl.create takes it
     * directly rather than a Provider.
     */
    private NfcScannerViewModel_Factory nfcScannerViewModelProvider;

    private Provider factoryProvider;

    private Provider getCoroutineDispatchersProvider;

    private Provider getApplicationContextProvider;

    private Provider nfcHardWareContractProvider;

    private Provider isNfcSupportedUseCaseProvider;

    private Provider nfcFeatureImplProvider;

    private Provider bindNfcFeatureProvider;

    private NfcFeatureComponentImpl(NfcFeatureDependencies nfcFeatureDependenciesParam) {

      initialize(nfcFeatureDependenciesParam);

    }

    /**
     * Order matters because each create call receives provider fields assigned above it. A field
     * read before its assignment would still be null and would be stored inside the consumer,
     * failing only when that consumer's get runs. For example, nfcControllerProvider must be set
     * before nfcScannerViewModelProvider and nfcFeatureImplProvider are created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NfcFeatureDependencies nfcFeatureDependenciesParam) {
      this.getBottomSheetRouterProvider = new GetBottomSheetRouterProvider(nfcFeatureDependenciesParam);
      this.getFullscreenRouterProvider = new GetFullscreenRouterProvider(nfcFeatureDependenciesParam);
      // Not wrapped in DoubleCheck, so nothing is cached here, and each view model creation asks
      // this factory again.
      this.featureRouterProvider = FeatureRouterProvider_Factory.create(getBottomSheetRouterProvider, getFullscreenRouterProvider);
      this.getMetricaProvider = new GetMetricaProvider(nfcFeatureDependenciesParam);
      // Scoped: one NfcController is shared by the scanner view model and the feature.
      this.nfcControllerProvider = DoubleCheck.provider(NfcController_Factory.create(getMetricaProvider));
      this.nfcScannerViewModelProvider = NfcScannerViewModel_Factory.create(featureRouterProvider, getMetricaProvider, nfcControllerProvider);
      // factoryProvider returns the same NfcScannerViewModel_Factory_Impl on every get. Each
      // create on it builds a new view model that receives the shared NfcController.
      this.factoryProvider = NfcScannerViewModel_Factory_Impl.create(nfcScannerViewModelProvider);
      this.getCoroutineDispatchersProvider = new GetCoroutineDispatchersProvider(nfcFeatureDependenciesParam);
      this.getApplicationContextProvider = new GetApplicationContextProvider(nfcFeatureDependenciesParam);
      this.nfcHardWareContractProvider = NfcHardWareContract_Factory.create(getApplicationContextProvider);
      // Reached only through nfcFeatureImplProvider, so with the feature cached, the use case and
      // its NfcHardWareContract are built once per component, on the first getFeature.
      this.isNfcSupportedUseCaseProvider = IsNfcSupportedUseCase_Factory.create(getCoroutineDispatchersProvider, nfcHardWareContractProvider, getMetricaProvider);
      this.nfcFeatureImplProvider = NfcFeatureImpl_Factory.create(isNfcSupportedUseCaseProvider, nfcControllerProvider);
      // Caches the first NfcFeatureImpl so repeated getFeature calls return the same object; it is
      // built lazily on that first call, not here.
      this.bindNfcFeatureProvider = DoubleCheck.provider(nfcFeatureImplProvider);
    }

    @Override
    public NfcFeature getFeature() {
      // The first call builds the use case and hardware contract, and also the controller unless a
      // view model already forced it.
      return (NfcFeature) bindNfcFeatureProvider.get();
    }

    @Override
    public NfcScannerViewModel.Factory getViewModelFactory() {
      return (NfcScannerViewModel.Factory) factoryProvider.get();
    }

    /**
     * Each of these wrappers calls the matching NfcFeatureDependencies getter on every get and
     * caches nothing. A null result becomes a NullPointerException through
     * checkNotNullFromComponent. Only the scoping above limits how often they run; Metrica, for
     * instance, is read again for each new view model.
     */
    private static final class GetBottomSheetRouterProvider implements Provider<BottomSheetRouter> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetBottomSheetRouterProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public BottomSheetRouter get() {
        return Preconditions.checkNotNullFromComponent(nfcFeatureDependencies.getBottomSheetRouter());
      }
    }

    private static final class GetFullscreenRouterProvider implements Provider<FullscreenRouter> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetFullscreenRouterProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public FullscreenRouter get() {
        return Preconditions.checkNotNullFromComponent(nfcFeatureDependencies.getFullscreenRouter());
      }
    }

    private static final class GetMetricaProvider implements Provider<Metrica> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetMetricaProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public Metrica get() {
        return Preconditions.checkNotNullFromComponent(nfcFeatureDependencies.getMetrica());
      }
    }

    private static final class GetCoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetCoroutineDispatchersProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public CoroutineDispatchers get() {
        return Preconditions.checkNotNullFromComponent(nfcFeatureDependencies.getCoroutineDispatchers());
      }
    }

    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetApplicationContextProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(nfcFeatureDependencies.getApplicationContext());
      }
    }
  }
}
