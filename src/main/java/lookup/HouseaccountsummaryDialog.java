/*
 * Lists house accounts to pick from. Each row is joined to its house and subdivision and, by left
 * joins, to a customer and that customer's person record, so an account without a customer still
 * appears.
 */
package lookup;

import javax.persistence.EntityManager;

/**
 * Picks a house account (Houseaccountsummary) with its house and customer. The key is the
 * AccountNo. Summary passes "houseaccountsummary.Status = 'C' AND house.HouseCode = '...'".
 */
public class HouseaccountsummaryDialog extends BaseDialog {

    public HouseaccountsummaryDialog(form.MainMDI owner, String filter, EntityManager em) {
        // CONCAT_WS skips null arguments, so a missing first or last name leaves no dangling comma
        // in the Customer column.
        super(owner, "Accounts",
                "SELECT houseaccountsummary.AccountNo, house.HouseCode, subdivision.SubdivisionName, house.Block, house.Lot, "
                + "CONCAT_WS(', ', person.LastName, person.FirstName), houseaccountsummary.Status "
                + "FROM houseaccountsummary JOIN house ON house.HouseCode = houseaccountsummary.HouseCode "
                + "JOIN subdivision ON subdivision.SubdivisionCode = house.SubdivisionCode "
                + "LEFT JOIN customer ON customer.CustomerNo = houseaccountsummary.CustomerNo "
                + "LEFT JOIN person ON person.PersonID = customer.CustomerID",
                "houseaccountsummary.AccountNo, house.HouseCode, subdivision.SubdivisionName, person.LastName, person.FirstName",
                "houseaccountsummary.AccountNo",
                new String[] {"Account No", "House Code", "Subdivision", "Block", "Lot", "Customer", "Status"}, false, filter, em);
    }
}
