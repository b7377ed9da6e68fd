/*
 * Runs the Agent master through add, save, a cancelled edit and a second edit, using
 * CustomerMasterTest's type and button helpers. The first agent saved on a reset database gets
 * number AG-000001, and its name is held in the person row joined by AgentID.
 */
package form.master;

import static form.master.CustomerMasterTest.button;
import static form.master.CustomerMasterTest.type;
import static org.junit.Assert.assertEquals;

import form.MainMDI;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;
import support.Gui;
import support.TestDb;

public class AgentMasterTest {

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
    public void addSaveCancelledEditThenEditSave() throws Exception {
        AgentMaster master = Gui.open(main, "Agent", AgentMaster.class);
        BasePanel panel = Gui.get(master, "panel");
        Gui.clickAndWait(button(master, "addButton"));
        type(panel, "lastNameField", "Reyes");
        type(panel, "firstNameField", "Ana");
        Gui.clickAndWait(button(master, "saveButton"));
        // The agent and its person row share one ID, so joining on p.PersonID = a.AgentID finds
        // the saved last name.
        assertEquals("Reyes", TestDb.value("SELECT p.LastName FROM agent a JOIN person p ON p.PersonID = a.AgentID WHERE a.AgentNo = ?", "AG-000001"));

        // Cancel restores the edited record, which can then be edited and saved again
        Gui.clickAndWait(button(master, "editButton"));
        type(panel, "lastNameField", "Wrong");
        Gui.clickAndWait(button(master, "cancelButton"));
        // Cancel puts back the saved last name in the field and discards the typed one.
        assertEquals("Reyes", Gui.edt(() -> Gui.<JTextField>get(panel, "lastNameField").getText()));

        Gui.clickAndWait(button(master, "editButton"));
        type(panel, "lastNameField", "Reyes-Lim");
        Gui.clickAndWait(button(master, "saveButton"));
        assertEquals("Reyes-Lim", TestDb.value("SELECT p.LastName FROM agent a JOIN person p ON p.PersonID = a.AgentID WHERE a.AgentNo = ?", "AG-000001"));
        // The second save stamps the agent row as updated by the logged-in ADMIN.
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM agent WHERE AgentNo = ?", "AG-000001"));
    }
}
