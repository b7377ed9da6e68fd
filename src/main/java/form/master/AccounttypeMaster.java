package form.master;

import entity.Accounttype;
import entity.BaseEntity;

import panel.AccounttypePanel;

/**
 * Account types, in the sort order Summary lists them by. The ID is given by the database when a
 * new account type is saved.
 */
public class AccounttypeMaster extends BaseMaster {

    public AccounttypeMaster() {
        super("Account Type", "SELECT a FROM Accounttype a ORDER BY a.sort", new AccounttypePanel(),
                new String[]{"accountTypeID", "accountTypeDesc", "sort"},
                new String[]{"ID", "Description", "Sort"});
    }

    @Override
    protected BaseEntity newEntity() {
        // No ID is set here; the database assigns it when Save persists the record.
        return new Accounttype();
    }
}
