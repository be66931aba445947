/*
 * Wraps the CallAdapterErrorConverter2 into an RxErrorCallAdapterFactory with
 * TrisigmaModule.provideRxJavaCallAdapterFactory; both network client factories here take this
 * adapter factory type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.error.CallAdapterErrorConverter2;
import app.network.rx.RxErrorCallAdapterFactory;

public abstract class RxCallAdapterProvider implements InstanceProvider {

    public static RxErrorCallAdapterFactory provideSettingsStore(
            TrisigmaModule module,
            CallAdapterErrorConverter2 dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideRxJavaCallAdapterFactory(dependency));
    }
}
