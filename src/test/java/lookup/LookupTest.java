/*
 * Tests two lookups directly, outside the Summary window, using an EntityManager from the "PU"
 * persistence unit. One test checks the account dialog's where-clause filter; the other checks
 * BaseLookup's pick flow through a bean binding. setUp seeds houses H1 and H2 in block 1 and H3 in
 * block 2. It also seeds ACT1 (cancelled) and ACT2 (unpaid) on H1 and ACT3 (cancelled) on H2, so
 * each filter has rows to exclude.
 */
package lookup;

import static org.junit.Assert.assertEquals;

import entity.Houseaccountsummary;

import form.BaseForm;
import form.MainMDI;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

public class LookupTest {

    private MainMDI main;
    private EntityManager em;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, CreatedID, CreatedDate) VALUES ('SUBD001', 'Green Hills', 'X', 'ADMIN', NOW())");
        TestDb.update("INSERT INTO house (HouseCode, SubdivisionCode, Block, Lot, Model, LotArea, FloorArea, CreatedID, CreatedDate) VALUES "
                + "('H1', 'SUBD001', '1', '1', 'A', 1, 1, 'ADMIN', NOW()), ('H2', 'SUBD001', '1', '2', 'A', 1, 1, 'ADMIN', NOW()), ('H3', 'SUBD001', '2', '1', 'A', 1, 1, 'ADMIN', NOW())");
        TestDb.update("INSERT INTO person (PersonID, LastName, FirstName, CreatedID, CreatedDate) VALUES (1, 'Cruz', 'Juan', 'ADMIN', NOW())");
        TestDb.update("INSERT INTO customer (CustomerNo, CustomerID, CreatedID, CreatedDate) VALUES ('C1', 1, 'ADMIN', NOW())");
        TestDb.update("INSERT INTO agent (AgentNo, AgentID, CreatedID, CreatedDate) VALUES ('A1', 1, 'ADMIN', NOW())");
        TestDb.update("INSERT INTO houseaccountsummary (AccountNo, HouseCode, AgentNo, CustomerNo, UnitPrice, BasePrice, Status, CreatedID, CreatedDate) VALUES "
                + "('ACT1', 'H1', 'A1', 'C1', 1, 1, 'C', 'ADMIN', NOW()), ('ACT2', 'H1', 'A1', 'C1', 1, 1, 'U', 'ADMIN', NOW()), ('ACT3', 'H2', 'A1', 'C1', 1, 1, 'C', 'ADMIN', NOW())");
        main = Gui.start();
        // The lookups query through this EntityManager, which is separate from the program's own.
        em = Persistence.createEntityManagerFactory("PU").createEntityManager();
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    /** Summary's revive filter: only the cancelled accounts of that house. */
    @Test
    public void reviveFilterListsCancelledAccountsOfTheHouse() {
        HouseaccountsummaryDialog dialog = Gui.edt(() -> {
            // Status C and house H1 leave ACT1 alone: ACT2 is not cancelled and ACT3 is on H2.
            // loadData fills the table without showing the dialog.
            HouseaccountsummaryDialog d = new HouseaccountsummaryDialog(main, "houseaccountsummary.Status = 'C' AND house.HouseCode = 'H1'", em);
            d.loadData();
            return d;
        });
        JTable table = Gui.find(dialog.getContentPane(), JTable.class);
        assertEquals(1, (int) Gui.edt(table::getRowCount));
        assertEquals("ACT1", Gui.edt(() -> table.getValueAt(0, 0)));
    }

    /** Picking in a House lookup with a block filter sets the bound entity. */
    @Test
    public void pickingSetsTheBoundEntity() {
        Houseaccountsummary account = new Houseaccountsummary();
        BaseLookup lookup = Gui.edt(() -> {
            BaseForm form = new BaseForm();
            form.setBaseEntityManager(em);
            BaseLookup l = new BaseLookup();
            l.setLookupType(BaseLookup.LookupType.House);
            // The filter starts with AND because it is appended to the lookup's own condition;
            // block 2 leaves only H3.
            l.setFilter("AND house.SubdivisionCode = 'SUBD001' AND house.Block = '2' ");
            // A READ_WRITE binding, so the entity set by a pick is written back to the account's
            // secondLot.
            Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, account, BeanProperty.create("secondLot"), l, BeanProperty.create("entity")).bind();
            form.add(l);
            form.setSize(300, 100);
            // The form is added to the desktop and shown, so the lookup can open its dialog over
            // the main window.
            Gui.<JDesktopPane>get(main, "desktopPane").add(form);
            form.setVisible(true);
            return l;
        });
        // The first button inside the lookup opens the modal dialog, so the click does not wait.
        Gui.click(Gui.find(lookup, JButton.class));
        JDialog dialog = Gui.dialog();
        JTable table = Gui.find(dialog.getContentPane(), JTable.class);
        assertEquals(1, (int) Gui.edt(table::getRowCount));
        Gui.click(Gui.findAll(dialog.getContentPane(), JButton.class).stream().filter(b -> "okButton".equals(b.getName())).findFirst().get());
        Gui.idle();
        assertEquals("H3", account.getSecondLot().getHouseCode());
        // The text field shows the picked house as subdivision name, block and lot.
        assertEquals("Green Hills, Block 2, Lot 1", Gui.edt(() -> Gui.find(lookup, JTextField.class).getText()));
    }
}
