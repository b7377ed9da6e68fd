/*
 * Lists every bank ordered by code, with Code and Name columns, and edits the selected bank in
 * BankPanel.
 */
package form.master;

import entity.Bank;
import entity.BaseEntity;

import panel.BankPanel;

/**
 * Banks. The code is entered while adding only.
 */
public class BankMaster extends BaseMaster {

    public BankMaster() {
        super("Bank", "SELECT b FROM Bank b ORDER BY b.bankCode", new BankPanel(),
                new String[]{"bankCode", "bankName"},
                new String[]{"Code", "Name"});
    }

    @Override
    protected BaseEntity newEntity() {
        // Starts blank; Save persists it once filled in.
        return new Bank();
    }
}
