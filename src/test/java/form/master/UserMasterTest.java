/*
 * Creates a user account through the user form, checking the password length rule and that the
 * stored password differs from the typed text. It then edits the user's name, logs out, and logs
 * back in as the new user. Finally it checks that the main window's status label shows the new
 * code and name.
 */
package form.master;

import static org.junit.Assert.assertEquals;

import form.MainMDI;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

public class UserMasterTest {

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
    public void addsAndEditsAUserWhoThenLogsIn() throws Exception {
        UserMaster master = Gui.open(main, "User Account", UserMaster.class);
        Object panel = Gui.get(master, "panel");
        JTextField code = Gui.get(panel, "userCodeField");
        JTextField name = Gui.get(panel, "userNameField");
        JPasswordField password = Gui.get(panel, "passwordField");
        JComboBox<?> group = Gui.get(panel, "groupCodeCombo");

        Gui.clickAndWait(Gui.get(master, "addButton"));
        Gui.edt(() -> {
            code.setText("JUAN");
            name.setText("Juan Cruz");
            password.setText("12345");
            group.setSelectedIndex(0);
        });
        Gui.click(Gui.get(master, "saveButton"));
        // "12345" is five characters, one short of the minimum, so the save is refused and the
        // message is dismissed.
        assertEquals("Password must be at least 6 characters.", Gui.dismiss());
        Gui.edt(() -> password.setText("secret1"));
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        // Matching on Password <> 'secret1' shows that the column does not hold the typed text as
        // is; GroupCode is the group at combo index 0.
        assertEquals("ADMIN", TestDb.value("SELECT GroupCode FROM user WHERE UserCode = ? AND Password <> ?", "JUAN", "secret1"));

        Gui.clickAndWait(Gui.get(master, "editButton"));
        Gui.edt(() -> name.setText("Juan dela Cruz"));
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals("Juan dela Cruz", TestDb.value("SELECT UserName FROM user WHERE UserCode = ?", "JUAN"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM user WHERE UserCode = ?", "JUAN"));

        Gui.edt(() -> {
            // setClosed can throw PropertyVetoException, so it runs in the value-returning form of
            // edt, which is why the lambda returns null.
            master.setClosed(true);
            return null;
        });
        Gui.click(Gui.menu(main, "Logout"));
        // Logging in with the new credentials proves the saved password is accepted at login.
        Gui.login("JUAN", "secret1");
        Gui.idle();
        // The label shows the logged-in user's code and current name, so the edited name must have
        // been saved.
        assertEquals("  Current User: JUAN - Juan dela Cruz", Gui.edt(() -> Gui.<JLabel>get(main, "userLabel").getText()));
    }
}
