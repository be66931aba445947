/*
 * Declares a store that saves, clears and returns a raw, untyped list.
 */
package app.db.menu;

import java.util.List;

public interface BankListStore {

    void saveBankList(List bankList);

    void cleanBankList();

    List getBankList();

}
