/*
 * Adds a bank through the Bank master and then edits its name, checking the row and its created
 * and updated stamps after each save.
 */
package form.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import form.MainMDI;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

public class BankMasterTest {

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

    @Test
    public void addsAndEditsABank() throws Exception {
        BankMaster master = Gui.open(main, "Bank", BankMaster.class);
        Object panel = Gui.get(master, "panel");
        JTextField code = Gui.get(panel, "bankCodeField");
        JTextField name = Gui.get(panel, "bankNameField");

        Gui.clickAndWait(Gui.get(master, "addButton"));
        Gui.edt(() -> {
            code.setText("UBP");
            name.setText("Unionbank");
        });
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals("Unionbank", TestDb.value("SELECT BankName FROM bank WHERE BankCode = ?", "UBP"));
        // A new row is stamped with ADMIN as its creator.
        assertEquals("ADMIN", TestDb.value("SELECT CreatedID FROM bank WHERE BankCode = ?", "UBP"));

        Gui.clickAndWait(Gui.get(master, "editButton"));
        // Editing leaves the code field disabled, so the key that every query here uses cannot
        // change; only the name is edited.
        assertFalse(Gui.edt(code::isEnabled));
        Gui.edt(() -> name.setText("Union Bank"));
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals("Union Bank", TestDb.value("SELECT BankName FROM bank WHERE BankCode = ?", "UBP"));
        // The update is stamped with ADMIN as the updater.
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM bank WHERE BankCode = ?", "UBP"));
    }
}
