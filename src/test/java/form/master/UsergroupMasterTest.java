/*
 * Tests the access group form, in which the rights table lists a right's name in column 0 and
 * whether the group holds it in column 1. hold ticks or clears a right by name, and rights counts
 * the stored usergroupright rows for a group and right. One test adds a group with two rights,
 * then edits it to drop one. The other clears a right from the ADMIN group and checks, after a
 * fresh login, that the matching menu item is disabled while another stays enabled.
 */
package form.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import form.MainMDI;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

public class UsergroupMasterTest {

    private MainMDI main;
    private UsergroupMaster master;
    private Object panel;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        main = Gui.start();
        // Opened in setUp because both tests work on the same form and panel.
        master = Gui.open(main, "Access Group", UsergroupMaster.class);
        panel = Gui.get(master, "panel");
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    /**
     * Sets column 1 on each row whose column 0 equals the right's name. A name that matches no row
     * changes nothing and raises no error.
     */
    private void hold(String right, boolean held) {
        JTable table = Gui.get(panel, "rightsTable");
        Gui.edt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (right.equals(table.getValueAt(row, 0))) {
                    table.setValueAt(held, row, 1);
                }
            }
        });
    }

    /**
     * COUNT(*) comes back as a Long, so callers compare with 1L when the right is held and 0L when
     * it is not.
     */
    private Object rights(String group, String right) throws Exception {
        return TestDb.value("SELECT COUNT(*) FROM usergroupright WHERE GroupCode = ? AND RightName = ?", group, right);
    }

    @Test
    public void addsAndEditsAGroupWithItsRights() throws Exception {
        JTextField code = Gui.get(panel, "groupCodeField");
        JTextField description = Gui.get(panel, "descriptionField");
        Gui.clickAndWait(Gui.get(master, "addButton"));
        Gui.edt(() -> {
            code.setText("CASHIER");
            description.setText("Cashiers");
        });
        hold("Payment Entry - View", true);
        hold("Summary - Approve Refund", true);
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals("Cashiers", TestDb.value("SELECT Description FROM usergroup WHERE GroupCode = ?", "CASHIER"));
        // The two rights ticked before the save produce two rows.
        assertEquals(2L, TestDb.value("SELECT COUNT(*) FROM usergroupright WHERE GroupCode = ?", "CASHIER"));

        Gui.clickAndWait(Gui.get(master, "editButton"));
        Gui.edt(() -> description.setText("Cashier staff"));
        hold("Summary - Approve Refund", false);
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals("Cashier staff", TestDb.value("SELECT Description FROM usergroup WHERE GroupCode = ?", "CASHIER"));
        assertEquals(1L, rights("CASHIER", "Payment Entry - View"));
        // Clearing a right and saving removes its row while the other right's row remains.
        assertEquals(0L, rights("CASHIER", "Summary - Approve Refund"));
    }

    @Test
    public void aRightTakenAwayDisablesItsMenuItemAtTheNextLogin() throws Exception {
        Gui.edt(() -> ((JTable) Gui.get(master, "table")).setRowSelectionInterval(0, 0));
        Gui.clickAndWait(Gui.get(master, "editButton"));
        hold("Bank - View", false);
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals(0L, rights("ADMIN", "Bank - View"));

        Gui.edt(() -> {
            master.setClosed(true);
            return null;
        });
        Gui.click(Gui.menu(main, "Logout"));
        // The menu is checked only after logging in again, which is when the changed rights take
        // effect.
        Gui.login("ADMIN", "admin123");
        Gui.idle();
        assertFalse(Gui.edt(Gui.menu(main, "Bank")::isEnabled));
        // Access Group stays enabled, so only the right that was cleared is affected.
        assertTrue(Gui.edt(Gui.menu(main, "Access Group")::isEnabled));
    }
}
