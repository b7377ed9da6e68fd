/*
 * Checks the Account Type master against a reset database. Adding a type stores its description
 * and sort, and the panel then shows the ID the database assigned. Editing the sort to 0 is saved
 * and moves the type to the front of the sort order.
 */
package form.master;

import static org.junit.Assert.assertEquals;

import form.MainMDI;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

public class AccounttypeMasterTest {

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
    public void addsAndEditsAnAccountTypeWithItsSortOrder() throws Exception {
        AccounttypeMaster master = Gui.open(main, "Account Type", AccounttypeMaster.class);
        Object panel = Gui.get(master, "panel");
        JTextField desc = Gui.get(panel, "accountTypeDescField");
        JTextField sort = Gui.get(panel, "sortField");

        Gui.clickAndWait(Gui.get(master, "addButton"));
        Gui.edt(() -> {
            desc.setText("Penalty");
            sort.setText("5");
        });
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        // The int 5 is boxed to an Integer, so the database value must come back as an Integer to
        // match.
        assertEquals(5, TestDb.value("SELECT Sort FROM accounttype WHERE AccountTypeDesc = ?", "Penalty"));
        // the database numbered it, and the panel shows that number
        Object id = TestDb.value("SELECT AccountTypeID FROM accounttype WHERE AccountTypeDesc = ?", "Penalty");
        assertEquals(String.valueOf(id), Gui.edt(() -> Gui.<JTextField>get(panel, "accountTypeIDField").getText()));

        Gui.clickAndWait(Gui.get(master, "editButton"));
        Gui.edt(() -> sort.setText("0"));
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals(0, TestDb.value("SELECT Sort FROM accounttype WHERE AccountTypeID = ?", id));
        // With Sort 0, Penalty is the first row when the table is ordered by Sort, so a zero sort
        // is stored as a number.
        assertEquals("Penalty", TestDb.value("SELECT AccountTypeDesc FROM accounttype ORDER BY Sort LIMIT 1"));
    }
}
