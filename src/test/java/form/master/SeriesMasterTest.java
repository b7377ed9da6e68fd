/*
 * Adds a numbering series through the series master form, then edits its last number, checking
 * both saves in the database. It also checks that generateSeries continues from the edited value.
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

public class SeriesMasterTest {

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
    public void addsAndEditsASeriesThatGenerateSeriesContinues() throws Exception {
        SeriesMaster master = Gui.open(main, "Series", SeriesMaster.class);
        Object panel = Gui.get(master, "panel");
        JTextField prefix = Gui.get(panel, "prefixField");
        JTextField lastNo = Gui.get(panel, "lastNoField");

        Gui.clickAndWait(Gui.get(master, "addButton"));
        Gui.edt(() -> {
            prefix.setText("TS-");
            lastNo.setText("41");
        });
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        // LastNo comes back as an Integer, so it is compared with the int 41 rather than a long.
        assertEquals(41, TestDb.value("SELECT LastNo FROM series WHERE Prefix = ?", "TS-"));

        Gui.clickAndWait(Gui.get(master, "editButton"));
        Gui.edt(() -> lastNo.setText("99"));
        Gui.clickAndWait(Gui.get(master, "saveButton"));
        assertEquals(99, TestDb.value("SELECT LastNo FROM series WHERE Prefix = ?", "TS-"));
        assertEquals("ADMIN", TestDb.value("SELECT UpdatedID FROM series WHERE Prefix = ?", "TS-"));
        // With LastNo at 99, the next number is 100, zero-padded to six digits after the prefix:
        // TS-000100.
        assertEquals("TS-000100", Gui.edt(() -> master.generateSeries("TS-")));
    }
}
