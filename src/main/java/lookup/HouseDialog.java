package lookup;

import javax.persistence.EntityManager;

/**
 * Picks a house. Every house is listed ("" filter), vacant ones included, with the status the house
 * tree shows: the U, P or S of an account on it, else V (vacant). The key is the HouseCode.
 */
public class HouseDialog extends BaseDialog {

    public HouseDialog(form.MainMDI owner, String filter, EntityManager em) {
        // MAX orders U before S before P, so a house with P and U accounts shows U; one with no U,
        // P or S account shows V.
        super(owner, "Houses",
                "SELECT house.HouseCode, subdivision.SubdivisionName, house.Block, house.Lot, house.Model, "
                + "COALESCE((SELECT MAX(a.Status) FROM houseaccountsummary a WHERE a.HouseCode = house.HouseCode AND a.Status IN ('U', 'P', 'S')), 'V') "
                + "FROM house JOIN subdivision ON subdivision.SubdivisionCode = house.SubdivisionCode",
                "house.HouseCode, subdivision.SubdivisionName, house.Block, house.Lot, house.Model",
                "house.HouseCode",
                new String[] {"House Code", "Subdivision", "Block", "Lot", "Model", "Status"}, false, filter, em);
    }
}
