package lookup;

import javax.persistence.EntityManager;

/**
 * Picks an account type for a payment (collection) line; the key is the Integer AccountTypeID.
 * ReceiptPanel passes the filter "C", a code for collection, not an SQL fragment: the accounttype
 * table has no column it could select on, and every type may be paid, so every account type is
 * listed, in its sort order, and the code is not put into the query.
 */
public class AccounttypeDialog extends BaseDialog {

    public AccounttypeDialog(form.MainMDI owner, String filter, EntityManager em) {
        // The filter passed in is not used. The empty filter adds no condition, so rows are
        // matched only on the description, and true turns the key into an Integer.
        super(owner, "Account Types",
                "SELECT accounttype.AccountTypeID, accounttype.AccountTypeDesc FROM accounttype",
                "accounttype.AccountTypeDesc", "accounttype.Sort",
                new String[] {"ID", "Account Type"}, true, "", em);
    }
}
