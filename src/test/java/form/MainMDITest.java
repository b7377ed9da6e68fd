/*
 * Drives the main window end to end against a reset test database. Each test starts the program
 * through MainMDI.main or Gui.start, answers its dialogs through Gui, and checks both the texts
 * shown and the rows in the database. setUp resets the database and tearDown closes the windows,
 * so the tests share no state. Tests that expect the program to quit clear Gui.exitStatus first
 * and then wait for it to become 0.
 */
package form;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JDesktopPane;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.Gui;
import support.TestDb;

import static org.junit.Assert.*;

public class MainMDITest {

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    private void waitForExit() {
        // Polls up to 200 times at 50 ms each, about ten seconds. If the program never exits, the
        // status stays null and the assert fails.
        for (int i = 0; i < 200 && Gui.exitStatus == null; i++) {
            Gui.sleep(50);
        }
        assertEquals(Integer.valueOf(0), Gui.exitStatus);
    }

    @Test
    public void startRaisesAnEmptyDatabaseToTheProgramVersion() throws Exception {
        // Cleared so that a status left over from an earlier test is not taken for an exit in this
        // one.
        Gui.exitStatus = null;
        MainMDI.main(new String[0]);
        // A reset database is brought to version 2.31 at start, and afterwards it holds exactly
        // one system row.
        assertEquals("Successfully updated to version 2.31", Gui.dismiss());
        assertEquals("2.31", TestDb.value("SELECT Version FROM `system`"));
        assertEquals(1L, ((Number) TestDb.value("SELECT COUNT(*) FROM `system`")).longValue());
        Gui.login("ADMIN", "admin123");
        Gui.mainWindow(Arrays.<Frame>asList());
        assertNull(Gui.exitStatus);
    }

    @Test
    public void startOnANewerDatabaseSaysSoAndExits() throws Exception {
        // A stored version above 2.31 makes the program report the mismatch and quit instead of
        // logging in.
        TestDb.update("INSERT INTO `system` (Version, CreatedID, CreatedDate) VALUES (?, ?, NOW())", "2.40", "ADMIN");
        Gui.exitStatus = null;
        MainMDI.main(new String[0]);
        assertTrue(Gui.dismiss().startsWith("Current installed version is 2.31. Newer version is required"));
        // Where no browser can be opened its error is shown before the program exits.
        while (Gui.exitStatus == null) {
            JDialog d = Gui.dialog();
            Gui.answer(d, 0);
        }
        waitForExit();
    }

    @Test
    public void loginRefusesUnknownUserAndWrongPasswordThenEnablesMenusByRights() throws Exception {
        // Deleting one right from the seeded ADMIN group gives a menu that must come up disabled.
        TestDb.update("DELETE FROM usergroupright WHERE GroupCode = ? AND RightName = ?", "ADMIN", "Bank - View");
        // A password stored before passwords were hashed still logs in, and is hashed then.
        TestDb.update("UPDATE user SET Password = ? WHERE UserCode = ?", "admin123", "ADMIN");
        // Frames that were already open are recorded so the main window can be told apart from
        // them.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        Gui.exitStatus = null;
        MainMDI.main(new String[0]);
        Gui.dismiss();
        // An unknown user and a wrong password each give their own message, and the login can be
        // tried again.
        Gui.login("NOBODY", "admin123");
        assertEquals("Invalid User.", Gui.dismiss());
        Gui.login("ADMIN", "wrong-password");
        assertEquals("Invalid Password.", Gui.dismiss());
        Gui.login("ADMIN", "admin123");
        MainMDI main = Gui.mainWindow(before);

        assertTrue(Gui.<JLabel>get(main, "userLabel").getText().contains("ADMIN - Administrator"));
        // The plain password set above is replaced by a 45-character stored value once the login
        // succeeds.
        assertEquals(45, ((String) TestDb.value("SELECT Password FROM user WHERE UserCode = ?", "ADMIN")).length());
        assertTrue(Gui.<JLabel>get(main, "dateLabel").getText().startsWith("  Logged in at: "));
        // Menus follow the group's rights: Customer and Summary stay enabled, and Bank is disabled
        // because its right was deleted.
        assertTrue(Gui.menu(main, "Customer").isEnabled());
        assertTrue(Gui.menu(main, "Summary").isEnabled());
        assertFalse(Gui.menu(main, "Bank").isEnabled());
    }

    @Test
    public void cancelAtLoginExits() throws Exception {
        Gui.exitStatus = null;
        MainMDI.main(new String[0]);
        Gui.dismiss();
        // Option index 2 of the login dialog is answered, and the program must then exit with
        // status 0.
        Gui.answer(Gui.dialog(), 2);
        waitForExit();
    }

    @Test
    public void logoutIsRefusedWhileAWindowIsOpen() throws Exception {
        MainMDI main = Gui.start();
        JInternalFrame frame = new JInternalFrame("open window");
        Gui.edt(() -> {
            Gui.<JDesktopPane>get(main, "desktopPane").add(frame);
            frame.setVisible(true);
        });
        // Logout is refused while an internal frame is open on the desktop.
        Gui.click(Gui.menu(main, "Logout"));
        assertEquals("Please close all windows first before logging out.", Gui.dismiss());

        Gui.edt(frame::dispose);
        // With the frame disposed, logout goes ahead and the login appears again. Logging back in
        // keeps the program running.
        Gui.click(Gui.menu(main, "Logout"));
        Gui.login("ADMIN", "admin123");
        Gui.idle();
        assertNull(Gui.exitStatus);
    }

    /**
     * Fills the dialog's three password fields in order (old, new, repeat), confirms with option
     * 0, and returns the message that follows.
     */
    private String changePassword(MainMDI main, String old, String new1, String new2) {
        Gui.click(Gui.menu(main, "Change Password"));
        JDialog dialog = Gui.dialog();
        List<JPasswordField> fields = Gui.findAll(dialog, JPasswordField.class);
        Gui.edt(() -> {
            fields.get(0).setText(old);
            fields.get(1).setText(new1);
            fields.get(2).setText(new2);
        });
        Gui.answer(dialog, 0);
        return Gui.dismiss();
    }

    @Test
    public void changePasswordChecksOldLengthAndMatchThenSaves() throws Exception {
        MainMDI main = Gui.start();
        assertEquals("Invalid Password.", changePassword(main, "nope", "secret99", "secret99"));
        assertEquals("New Password must be at least 6 characters.", changePassword(main, "admin123", "abc", "abc"));
        assertEquals("Passwords did not match.", changePassword(main, "admin123", "secret99", "secret98"));
        // The value stored after the refused attempts is kept, so the successful change can be
        // shown to write something new.
        Object stored = TestDb.value("SELECT Password FROM user WHERE UserCode = ?", "ADMIN");

        assertEquals("Password successfully changed.", changePassword(main, "admin123", "secret99", "secret99"));
        // After the change, the stored value differs from both the old stored value and the plain
        // new text.
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM user WHERE UserCode = ? AND Password NOT IN (?, ?)", "ADMIN", stored, "secret99"));
        Gui.click(Gui.menu(main, "Logout"));
        Gui.login("ADMIN", "admin123");
        assertEquals("Invalid Password.", Gui.dismiss());
        Gui.login("ADMIN", "secret99");
        Gui.idle();
        // No dialog is left showing, so the login with the new password went through; the user row
        // also gets ADMIN and a date as its update stamp.
        assertFalse(Gui.edt(() -> Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing())));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM user WHERE UserCode = ?", "ADMIN"));
        assertNotNull(TestDb.value("SELECT UpdatedDate FROM user WHERE UserCode = ?", "ADMIN"));
    }

    @Test
    public void skinsAboutWebsiteAndExit() throws Exception {
        MainMDI main = Gui.start();
        Gui.clickAndWait(Gui.menu(main, "Metal"));
        assertEquals("Metal", UIManager.getLookAndFeel().getName());
        Gui.clickAndWait(Gui.menu(main, "Nimbus"));
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());

        Gui.click(Gui.menu(main, "About"));
        String about = Gui.dismiss();
        assertTrue(about.contains("Housing Management System"));
        assertTrue(about.contains("Version 2.31"));

        // With no browser on this machine the website item shows why it could not open the site.
        Gui.click(Gui.menu(main, "Website"));
        // Waits a second for the website attempt, then dismisses an error only if a dialog is
        // showing, since a machine with a browser shows none.
        Gui.sleep(1000);
        if (Gui.edt(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return true;
                }
            }
            return false;
        })) {
            assertFalse(Gui.dismiss().isEmpty());
        }

        // The Exit item must end the program with status 0.
        Gui.exitStatus = null;
        Gui.click(Gui.menu(main, "Exit"));
        waitForExit();
    }
}
