/*
 * Checks the Customer master: a full add and edit round trip, and a refused save that keeps the
 * window editing until cancel. It also holds the type and button helpers that the agent and broker
 * tests import. The first customer on a reset database gets number CU-000001, and its name, SSS,
 * TIN and dependents sit in the joined person row.
 */
package form.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import form.MainMDI;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;
import support.Gui;
import support.TestDb;

public class CustomerMasterTest {

    private MainMDI main;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        main = Gui.start();
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    /**
     * Sets a text field's text on the event thread. It does not commit formatted fields, so the
     * dependents field below is committed by hand.
     */
    static void type(BasePanel panel, String field, String text) {
        Gui.edt(() -> Gui.<JTextField>get(panel, field).setText(text));
    }

    /**
     * Looks up a component by name and returns it typed as a JButton.
     */
    static JButton button(BaseMaster master, String name) {
        return Gui.get(master, name);
    }

    @Test
    public void addSaveEditSave() throws Exception {
        CustomerMaster master = Gui.open(main, "Customer", CustomerMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));
        type(panel, "lastNameField", "Santos");
        type(panel, "firstNameField", "Maria");
        type(panel, "sssField", "33-1234567-8");
        type(panel, "tinField", "123-456-789");
        JFormattedTextField dependents = Gui.get(panel, "noOfDependentsField");
        Gui.edt(() -> {
            assertTrue(dependents.isEnabled() && Gui.<JTextField>get(panel, "sssField").isEnabled() && Gui.<JTextField>get(panel, "tinField").isEnabled());
            dependents.setText("3");
            // commitEdit moves the typed 3 into the formatted field's value, which setText alone
            // does not do before the save.
            dependents.commitEdit();
            return null;
        });
        Gui.clickAndWait(button(master, "saveButton"));

        assertEquals("Santos", TestDb.value("SELECT p.LastName FROM customer c JOIN person p ON p.PersonID = c.CustomerID "
                + "WHERE c.CustomerNo = ? AND p.SSS = '33-1234567-8' AND p.Tin = '123-456-789' AND p.NoOfDependents = 3", "CU-000001"));
        assertEquals("ADMIN", TestDb.value("SELECT CreatedID FROM customer WHERE CustomerNo = ?", "CU-000001"));
        // A new record has no updater until its first edit.
        assertNull(TestDb.value("SELECT UpdatedID FROM customer WHERE CustomerNo = ?", "CU-000001"));
        // After the save the window is back in browse mode: Add is enabled and the window can be
        // closed.
        assertTrue(Gui.edt(() -> button(master, "addButton").isEnabled() && master.isClosable()));

        Gui.clickAndWait(button(master, "editButton"));
        type(panel, "firstNameField", "Clara");
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("Clara", TestDb.value("SELECT p.FirstName FROM customer c JOIN person p ON p.PersonID = c.CustomerID WHERE c.CustomerNo = ?", "CU-000001"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM customer WHERE CustomerNo = ?", "CU-000001"));
        assertNotNull(TestDb.value("SELECT UpdatedDate FROM customer WHERE CustomerNo = ?", "CU-000001"));
    }

    @Test
    public void saveRefusedKeepsEditingAndCancelGivesNumberBack() throws Exception {
        CustomerMaster master = Gui.open(main, "Customer", CustomerMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));
        type(panel, "firstNameField", "Maria");
        Gui.click(button(master, "saveButton"));
        assertEquals("Last Name is required.", Gui.dismiss());
        // The refused save keeps the window editing: Save stays enabled, the window cannot be
        // closed, and the record table stays disabled.
        assertTrue(Gui.edt(() -> button(master, "saveButton").isEnabled() && !master.isClosable()
                && !Gui.<javax.swing.JTable>get(master, "table").isEnabled()));

        Gui.clickAndWait(button(master, "cancelButton"));
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM customer"));
        // Cancelling the add leaves no customer row and no LastNo for prefix CU- in series, so no
        // number is used up.
        assertNull(TestDb.value("SELECT LastNo FROM series WHERE Prefix = ?", "CU-"));
        assertTrue(Gui.edt(() -> master.isClosable() && !button(master, "saveButton").isEnabled()));
    }
}
