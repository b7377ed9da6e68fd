/*
 * Exercises the subdivision master form in two tests. The first covers the code-length check on
 * save, then an add followed by an edit in which the code field is locked. The second checks that
 * deleting a subdivision a house still refers to is refused and leaves the row in place. Each test
 * resets the database and starts the GUI anew, and teardown closes all windows.
 */
package form.master;

import static form.master.CustomerMasterTest.button;
import static form.master.CustomerMasterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import form.MainMDI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;
import support.Gui;
import support.TestDb;

public class SubdivisionMasterTest {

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
    public void shortCodeRefusedThenSavedAndEdited() throws Exception {
        SubdivisionMaster master = Gui.open(main, "Subdivision", SubdivisionMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));
        type(panel, "subdivisionCodeField", "GRN");
        type(panel, "subdivisionNameField", "Green Hills");
        type(panel, "locationField", "Cavite");
        Gui.click(button(master, "saveButton"));
        // "GRN" has three characters, so the save is refused with this message instead of writing
        // a row.
        assertEquals("Code must be exactly 7 characters.", Gui.dismiss());
        // After the refusal the form stays in add mode with Save enabled, so the code can be
        // corrected and saved again.
        assertTrue(Gui.edt(() -> button(master, "saveButton").isEnabled()));

        type(panel, "subdivisionCodeField", "GRNHILL");
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("Green Hills", TestDb.value("SELECT SubdivisionName FROM subdivision WHERE SubdivisionCode = ?", "GRNHILL"));

        Gui.clickAndWait(button(master, "editButton"));
        // In edit mode the code field is disabled, so the key cannot be changed; only the name and
        // location are editable.
        assertTrue(Gui.edt(() -> !Gui.<java.awt.Component>get(panel, "subdivisionCodeField").isEnabled()));
        type(panel, "locationField", "Laguna");
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("Laguna", TestDb.value("SELECT Location FROM subdivision WHERE SubdivisionCode = ?", "GRNHILL"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM subdivision WHERE SubdivisionCode = ?", "GRNHILL"));
    }

    @Test
    public void deleteOfUsedSubdivisionIsRefused() throws Exception {
        TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, CreatedID, CreatedDate) VALUES (?, ?, ?, 'ADMIN', NOW())", "GRNHILL", "Green Hills", "Cavite");
        // This house refers to GRNHILL, which is what makes the delete below fail.
        TestDb.update("INSERT INTO house (HouseCode, SubdivisionCode, Block, Lot, CreatedID, CreatedDate) VALUES (?, ?, '1', '1', 'ADMIN', NOW())", "GRNHILL-1-1", "GRNHILL");
        SubdivisionMaster master = Gui.open(main, "Subdivision", SubdivisionMaster.class);
        // Selects the only subdivision row directly, without clicking in the table.
        Gui.edt(() -> master.selectRow(0));
        Gui.click(button(master, "deleteButton"));
        Gui.answer(Gui.dialog(), 0);
        // After the delete is confirmed, the failure is reported in a message. The subdivision row
        // survives, and the form is back in its browse state with Edit enabled.
        assertTrue(Gui.dismiss().startsWith("The record could not be deleted"));
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM subdivision"));
        assertTrue(Gui.edt(() -> button(master, "editButton").isEnabled()));
    }
}
