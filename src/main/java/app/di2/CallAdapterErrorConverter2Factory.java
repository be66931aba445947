/*
 * Creates the CallAdapterErrorConverter2 with NetworkModule2.provideCallAdapterErrorConverter from
 * StringResources; ErrorConvertingCallAdapterProvider and RxCallAdapterProvider both take this
 * converter type as their only input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.error.CallAdapterErrorConverter2;
import app.resources.StringResources;

public abstract class CallAdapterErrorConverter2Factory implements InstanceProvider {

    public static CallAdapterErrorConverter2 provideRemoteClient(NetworkModule2 module2,
                                                                 StringResources dependency) {
        return ProvisionChecks.checkProvidesResult(module2.provideCallAdapterErrorConverter(dependency));
    }
}
