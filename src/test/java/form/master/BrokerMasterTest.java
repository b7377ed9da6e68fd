/*
 * Exercises the Broker master, opened from the Realty menu item. It adds and saves a realty with
 * its broker name, switches the status to Inactive, and then deletes it after confirming. The
 * first broker on a reset database is BR-000001.
 */
package form.master;

import static form.master.CustomerMasterTest.button;
import static form.master.CustomerMasterTest.type;
import static org.junit.Assert.assertEquals;

import form.MainMDI;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;
import support.Gui;
import support.TestDb;

public class BrokerMasterTest {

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
    public void addSaveEditStatusDelete() throws Exception {
        BrokerMaster master = Gui.open(main, "Realty", BrokerMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));
        type(panel, "realtyNameField", "Sunrise Realty");
        type(panel, "brokerNameField", "Jose Cruz");
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("Sunrise Realty", TestDb.value("SELECT RealtyName FROM broker WHERE BrokerCode = ?", "BR-000001"));
        // A new broker is stored with status A even though the test never picks one.
        assertEquals("A", TestDb.value("SELECT Status FROM broker WHERE BrokerCode = ?", "BR-000001"));
        assertEquals("ADMIN", TestDb.value("SELECT CreatedID FROM broker WHERE BrokerCode = ?", "BR-000001"));

        Gui.clickAndWait(button(master, "editButton"));
        // The combo shows the label Inactive, and the saved row holds code I.
        Gui.edt(() -> Gui.<JComboBox>get(panel, "statusField").setSelectedItem("Inactive"));
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("I", TestDb.value("SELECT Status FROM broker WHERE BrokerCode = ?", "BR-000001"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM broker WHERE BrokerCode = ?", "BR-000001"));

        // Uses click rather than clickAndWait, since delete opens a confirmation that option 0
        // accepts before the row is removed.
        Gui.click(button(master, "deleteButton"));
        Gui.answer(Gui.dialog(), 0);
        Gui.idle();
        // COUNT(*) comes back as a Long, hence 0L.
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM broker"));
    }
}
