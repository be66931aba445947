package app.di2;

import app.db.menu.BankListStore;
import app.menu.dao.SbpBankStore;

public abstract class SessionProvider2 implements u3.b_2 {
    /**
     * Wraps BankListStore as the SBP bank local store.
     */
    public static SbpBankStore provideSession(SbpModule sbpModule, BankListStore bankListStore) {
        return (SbpBankStore) u3.e_2.d(sbpModule.provideSbpLocalDataSource(bankListStore));
    }
}
