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

import C3.a_2;

import dagger.internal.DaggerGenerated;

import k3.c_2;
import k3.i_2;

@DaggerGenerated
public final class DaggerNfcFeatureComponent {
  private DaggerNfcFeatureComponent() {
  }

  /**
   * Each call returns a new stateless Factory. Every create() then builds a separate component
   * with its own provider graph.
   */
  public static NfcFeatureComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements NfcFeatureComponent.Factory {
    @Override
    public NfcFeatureComponent create(NfcFeatureDependencies dependencies) {
      i_2.b(dependencies);
      // The dependencies object is the only input to the component; every bridging provider below
      // reads from it.
      return new NfcFeatureComponentImpl(dependencies);
    }
  }

  /**
   * Holds one provider per binding. The fields are raw a_2 types, which is why getFeature and
   * getViewModelFactory cast their results.
   */
  private static final class NfcFeatureComponentImpl implements NfcFeatureComponent {
    private final NfcFeatureComponentImpl nfcFeatureComponentImpl = this;

    private a_2 getBottomSheetRouterProvider;

    private a_2 getFullscreenRouterProvider;

    private a_2 featureRouterProvider;

    private a_2 getMetricaProvider;

    private a_2 nfcControllerProvider;

    private NfcScannerViewModel_Factory nfcScannerViewModelProvider;

    private a_2 factoryProvider;

    private a_2 getCoroutineDispatchersProvider;

    private a_2 getApplicationContextProvider;

    private a_2 nfcHardWareContractProvider;

    private a_2 isNfcSupportedUseCaseProvider;

    private a_2 nfcFeatureImplProvider;

    private a_2 bindNfcFeatureProvider;

    private NfcFeatureComponentImpl(NfcFeatureDependencies nfcFeatureDependenciesParam) {

      initialize(nfcFeatureDependenciesParam);

    }

    /**
     * Order matters: each field is read while building later providers, and a field not yet
     * assigned is still null. Moving a line above the fields it reads would pass a null provider
     * to create().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NfcFeatureDependencies nfcFeatureDependenciesParam) {
      this.getBottomSheetRouterProvider = new GetBottomSheetRouterProvider(nfcFeatureDependenciesParam);
      this.getFullscreenRouterProvider = new GetFullscreenRouterProvider(nfcFeatureDependenciesParam);
      // Neither router is fetched here; both are read only when featureRouterProvider is asked for
      // a value.
      this.featureRouterProvider = FeatureRouterProvider_Factory.create(getBottomSheetRouterProvider, getFullscreenRouterProvider);
      this.getMetricaProvider = new GetMetricaProvider(nfcFeatureDependenciesParam);
      // Scoped: one NfcController is shared by the scanner view model and the feature.
      this.nfcControllerProvider = c_2.c(NfcController_Factory.create(getMetricaProvider));
      // This is the same nfcControllerProvider object that nfcFeatureImplProvider receives below,
      // so the view model and the feature see the same controller source.
      this.nfcScannerViewModelProvider = NfcScannerViewModel_Factory.create(featureRouterProvider, getMetricaProvider, nfcControllerProvider);
      // The view model factory is kept as a concrete field and exposed only through this wrapper.
      // Each create() on the wrapper builds a new NfcScannerViewModel.
      this.factoryProvider = NfcScannerViewModel_Factory_Impl.create(nfcScannerViewModelProvider);
      this.getCoroutineDispatchersProvider = new GetCoroutineDispatchersProvider(nfcFeatureDependenciesParam);
      this.getApplicationContextProvider = new GetApplicationContextProvider(nfcFeatureDependenciesParam);
      // The Context is read from the dependencies each time a hardware contract is built.
      this.nfcHardWareContractProvider = NfcHardWareContract_Factory.create(getApplicationContextProvider);
      this.isNfcSupportedUseCaseProvider = IsNfcSupportedUseCase_Factory.create(getCoroutineDispatchersProvider, nfcHardWareContractProvider, getMetricaProvider);
      this.nfcFeatureImplProvider = NfcFeatureImpl_Factory.create(isNfcSupportedUseCaseProvider, nfcControllerProvider);
      // getFeature reads through this wrapper, not through nfcFeatureImplProvider directly.
      this.bindNfcFeatureProvider = c_2.c(nfcFeatureImplProvider);
    }

    @Override
    public NfcFeature getFeature() {
      return (NfcFeature) bindNfcFeatureProvider.get();
    }

    @Override
    public NfcScannerViewModel.Factory getViewModelFactory() {
      return (NfcScannerViewModel.Factory) factoryProvider.get();
    }

    /**
     * Bridge to the host: get() calls the dependencies getter on every call instead of caching, so
     * it returns whatever the host supplies at that moment. The other Get*Provider classes follow
     * the same pattern.
     */
    private static final class GetBottomSheetRouterProvider implements a_2<BottomSheetRouter> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetBottomSheetRouterProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public BottomSheetRouter get() {
        return i_2.d(nfcFeatureDependencies.getBottomSheetRouter());
      }
    }

    private static final class GetFullscreenRouterProvider implements a_2<FullscreenRouter> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetFullscreenRouterProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public FullscreenRouter get() {
        return i_2.d(nfcFeatureDependencies.getFullscreenRouter());
      }
    }

    private static final class GetMetricaProvider implements a_2<Metrica> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetMetricaProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public Metrica get() {
        return i_2.d(nfcFeatureDependencies.getMetrica());
      }
    }

    private static final class GetCoroutineDispatchersProvider implements a_2<CoroutineDispatchers> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetCoroutineDispatchersProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public CoroutineDispatchers get() {
        return i_2.d(nfcFeatureDependencies.getCoroutineDispatchers());
      }
    }

    private static final class GetApplicationContextProvider implements a_2<Context> {
      private final NfcFeatureDependencies nfcFeatureDependencies;

      GetApplicationContextProvider(NfcFeatureDependencies nfcFeatureDependencies) {
        this.nfcFeatureDependencies = nfcFeatureDependencies;
      }

      @Override
      public Context get() {
        return i_2.d(nfcFeatureDependencies.getApplicationContext());
      }
    }
  }
}
