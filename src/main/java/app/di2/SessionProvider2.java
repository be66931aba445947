/*
 * Supplies the SbpBankStore that SbpModule builds over the BankListStore.
 */
package app.di2;

import app.db.menu.BankListStore;
import app.menu.dao.SbpBankStore;

public abstract class SessionProvider2 implements dagger.internal.Factory {
    public static SbpBankStore provideSession(SbpModule sbpModule, BankListStore bankListStore) {
        // A null from provideSbpLocalDataSource throws NullPointerException.
        return (SbpBankStore) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpLocalDataSource(bankListStore));
    }
}
