/*
 * Drives the house master window through its Swing controls against a freshly reset test database,
 * checking each step by querying the tables directly. A house is added by picking a seeded
 * subdivision through a lookup, then given a house price line and an excess-lot line, and saved.
 * It is then edited to drop the excess-lot line, saved again, and finally deleted. setUp resets
 * the database before starting the GUI, so the test always starts from the same rows, and tearDown
 * closes every window.
 */
package form.master;

import static form.master.CustomerMasterTest.button;
import static form.master.CustomerMasterTest.type;
import static org.junit.Assert.assertEquals;

import form.MainMDI;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;
import support.Gui;
import support.TestDb;

public class HouseMasterTest {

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
    public void addWithPricesSaveEditRemovePriceSave() throws Exception {
        // The subdivision lookup needs at least one row to pick from, so this one is inserted
        // before the form opens; it is the row 0 selected in the lookup table below.
        TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, CreatedID, CreatedDate) VALUES (?, ?, ?, 'ADMIN', NOW())", "GRNHILL", "Green Hills", "Cavite");
        HouseMaster master = Gui.open(main, "House", HouseMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));

        Gui.click(Gui.find(Gui.<BaseLookup>get(panel, "subdivisionCodeField"), JButton.class));
        JDialog lookup = Gui.dialog();
        Gui.edt(() -> Gui.<JTable>get(lookup, "table").setRowSelectionInterval(0, 0));
        Gui.clickAndWait(Gui.<JButton>get(lookup, "okButton"));
        type(panel, "blockField", "2");
        type(panel, "lotField", "15");
        Gui.edt(() -> {
            Gui.<JComboBox>get(panel, "modelField").setSelectedItem("Bungalow");
            Gui.<JFormattedTextField>get(panel, "lotAreaField").setValue(120f);
            Gui.<JFormattedTextField>get(panel, "floorAreaField").setValue(80f);
        });
        JTable prices = Gui.get(panel, "housepriceTable");
        Gui.clickAndWait(Gui.<JButton>get(master, "addPriceButton"));
        // Sets the house price on the first price row, the row added by addPriceButton.
        Gui.edt(() -> prices.setValueAt(1500000f, 0, 3));
        Gui.clickAndWait(Gui.<JButton>get(master, "addExcessLotButton"));
        Gui.edt(() -> {
            // The second row is the excess-lot line: a price of 5,000 per square meter in column 1
            // and 10 square meters in column 2.
            prices.setValueAt(5000f, 1, 1);
            prices.setValueAt(10f, 1, 2);
        });
        // Lets queued UI work finish so the total derived from the table edits is in amountField
        // before it is read.
        Gui.idle();
        // The expected 1,550,000 is the 1,500,000 house price plus the excess-lot line's 5,000 ×
        // 10 = 50,000.
        assertEquals(1550000f, ((Number) Gui.edt(() -> Gui.<JFormattedTextField>get(panel, "amountField").getValue())).floatValue(), 0.01f);
        Gui.clickAndWait(button(master, "saveButton"));

        // The house code expected here joins subdivision code, block and lot with hyphens:
        // GRNHILL, 2 and 15 give GRNHILL-2-15.
        assertEquals("Bungalow", TestDb.value("SELECT Model FROM house WHERE HouseCode = ? AND SubdivisionCode = ?", "GRNHILL-2-15", "GRNHILL"));
        assertEquals(1550000.0, ((Number) TestDb.value("SELECT SUM(Amount) FROM houseprice WHERE HouseCode = ?", "GRNHILL-2-15")).doubleValue(), 0.01);
        // The excess-lot row is stored with type 'X', and its Amount is the product 5,000 × 10.
        assertEquals(50000.0, ((Number) TestDb.value("SELECT Amount FROM houseprice WHERE HouseCode = ? AND Type = 'X' AND Price = 5000 AND SquareMeter = 10", "GRNHILL-2-15")).doubleValue(), 0.01);

        Gui.clickAndWait(button(master, "editButton"));
        Gui.edt(() -> prices.setRowSelectionInterval(1, 1));
        Gui.clickAndWait(Gui.<JButton>get(master, "removePriceButton"));
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM houseprice WHERE HouseCode = ?", "GRNHILL-2-15"));
        assertEquals("H", TestDb.value("SELECT Type FROM houseprice WHERE HouseCode = ?", "GRNHILL-2-15"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM house WHERE HouseCode = ?", "GRNHILL-2-15"));

        // Delete empties the form, its price table too.
        Gui.click(button(master, "deleteButton"));
        // Presses the first option of the delete confirmation dialog.
        Gui.answer(Gui.dialog(), 0);
        Gui.idle();
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM house"));
        assertEquals(0, (int) Gui.edt(prices::getRowCount));
    }
}
