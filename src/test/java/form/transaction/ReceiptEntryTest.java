/*
 * Walks one payment entry through its whole life on an account seeded with a 1,000 reservation
 * payable and a 1,500 amortization payable, against a unit price of 2,500. A cash line and a check
 * line are saved as receipt OR-000001 after a mistaken line is deleted and a check without a
 * number is refused. The receipt is then printed, the check is copied forward twice to pay the
 * account in full, and the last copy is returned. Each stage is checked in the receipt,
 * houseaccount and houseaccountsummary tables and in the printed reports. Helpers drive lookup
 * dialogs, cell editors and report viewers.
 */
package form.transaction;

import form.MainMDI;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.ReceiptPanel;

import support.Gui;
import support.TestDb;

import static org.junit.Assert.*;

public class ReceiptEntryTest {

    private MainMDI main;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, Detail1, CreatedID, CreatedDate) VALUES (?, ?, ?, ?, 'ADMIN', NOW())",
                "SUN0001", "Sunrise Village", "Cavite", "Sunrise Realty Corp");
        TestDb.update("INSERT INTO house (HouseCode, SubdivisionCode, Block, Lot, CreatedID, CreatedDate) VALUES (?, ?, ?, ?, 'ADMIN', NOW())",
                "SUN0001-1-1", "SUN0001", "1", "1");
        TestDb.update("INSERT INTO person (PersonID, LastName, FirstName, CreatedID, CreatedDate) VALUES (1, ?, ?, 'ADMIN', NOW()), (2, ?, ?, 'ADMIN', NOW())",
                "Dela Cruz", "Juan", "Santos", "Maria");
        TestDb.update("INSERT INTO customer (CustomerNo, CustomerID, CreatedID, CreatedDate) VALUES (?, 1, 'ADMIN', NOW())", "C-0001");
        TestDb.update("INSERT INTO agent (AgentNo, AgentID, CreatedID, CreatedDate) VALUES (?, 2, 'ADMIN', NOW())", "A-0001");
        TestDb.update("INSERT INTO houseaccountsummary (AccountNo, HouseCode, AgentNo, CustomerNo, ConfirmDate, UnitPrice, BasePrice, Status, CreatedID, CreatedDate)"
                + " VALUES (?, ?, ?, ?, NOW(), 2500, 2500, 'U', 'ADMIN', NOW())", "ACT-000001", "SUN0001-1-1", "A-0001", "C-0001");
        // Payables: Reservation 1000 and Monthly Amortization 1500.
        TestDb.update("INSERT INTO houseaccount (AccountNo, AccountTypeID, EntryDate, AccountDate, Amount, Status, CreatedID, CreatedDate)"
                + " VALUES (?, 1, NOW(), NOW(), 1000, 'A', 'ADMIN', NOW()), (?, 3, NOW(), NOW(), 1500, 'A', 'ADMIN', NOW())", "ACT-000001", "ACT-000001");
        main = Gui.start();
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    /** Picks the row whose column holds the text in the newest lookup dialog, and presses OK. */
    private static void pick(int column, String text) {
        // Uses the newest dialog and selects the last row whose cell text matches, then presses
        // its button labeled OK.
        JDialog dialog = Gui.dialog();
        Gui.edt(() -> {
            JTable table = Gui.find(dialog, JTable.class);
            for (int r = 0; r < table.getRowCount(); r++) {
                if (text.equals(String.valueOf(table.getValueAt(r, column)))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
        });
        Gui.clickAndWait(button(dialog, "OK"));
    }

    /**
     * Finds a button by its label under the given root, and fails the test with the label if there
     * is none.
     */
    private static JButton button(Component root, String text) {
        for (JButton b : Gui.findAll((java.awt.Container) root, JButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Types a value into a cell of the selected payment line through its cell editor. */
    private static void edit(JTable table, int column, Object value) {
        Gui.edt(() -> {
            // Starts editing the selected row's cell; the assertion fails if the cell is not
            // editable.
            assertTrue(table.editCellAt(table.getSelectedRow(), column));
            Component editor = table.getEditorComponent();
            if (editor instanceof JComboBox) {
                JComboBox combo = (JComboBox) editor;
                for (int i = 0; i < combo.getItemCount(); i++) {
                    if (value.equals(String.valueOf(combo.getItemAt(i)))) {
                        combo.setSelectedIndex(i);
                    }
                }
            } else {
                ((JTextField) editor).setText(value.toString());
            }
            if (table.isEditing()) {
                // Stopping the edit commits the editor's value to the table model; without it the
                // value would stay in the editor and not reach the line.
                table.getCellEditor().stopCellEditing();
            }
        });
    }

    private static void selectCheck(JTable table, String checkNo) {
        Gui.edt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                // Column 3 holds the check number, the same column edited with "000123" below.
                if (checkNo.equals(table.getValueAt(r, 3))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
        });
    }

    /**
     * Returns the text of the latest report, then disposes every report viewer so none stays open
     * before the next print.
     */
    private static String report() {
        String text = Gui.text(Gui.report());
        Gui.edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JasperViewer) {
                    w.dispose();
                }
            }
        });
        return text;
    }

    private static Object value(String sql) throws Exception {
        Object v = TestDb.value(sql, "ACT-000001");
        // Numeric results are turned into doubles, so counts and sums can all be compared with
        // values such as 4.0.
        return v instanceof Number ? (Object) ((Number) v).doubleValue() : v;
    }

    @Test
    public void receiptPaysTheAccountAndItsChecksAreCopiedReturnedAndPrinted() throws Exception {
        ReceiptEntry form = Gui.open(main, "Payment Entry", ReceiptEntry.class);
        ReceiptPanel panel = Gui.get(form, "receiptPanel");
        JTable lines = Gui.get(panel, "houseaccountTable");
        AbstractButton save = Gui.get(form, "saveButton");

        Gui.clickAndWait(Gui.<AbstractButton>get(form, "newButton"));
        Gui.click(Gui.<AbstractButton>get(Gui.get(panel, "accountNoField"), "lookupButton"));
        pick(0, "ACT-000001");

        // A cash line for the reservation.
        Gui.click(Gui.<AbstractButton>get(panel, "addDetailButton"));
        pick(1, "Reservation");
        edit(lines, 1, "1,000.00");
        edit(lines, 2, "M");

        // A line added by mistake and deleted: it is neither paid nor left as a payable.
        Gui.click(Gui.<AbstractButton>get(panel, "addDetailButton"));
        pick(1, "Downpayment");
        edit(lines, 1, "200");
        Gui.clickAndWait(Gui.<AbstractButton>get(panel, "deleteDetailButton"));
        // Deleting the 200 line takes the total back to the reservation's 1,000.
        assertEquals("1,000.00", Gui.edt(() -> Gui.<JTextField>get(panel, "amountField").getText()));

        // A check for the amortization, first without its number: Save refuses it.
        Gui.click(Gui.<AbstractButton>get(panel, "addDetailButton"));
        pick(1, "Monthly Amortization");
        edit(lines, 1, "500");
        edit(lines, 2, "C");
        edit(lines, 4, "BDO");
        Gui.click(save);
        assertEquals("Check No is required.", Gui.dismiss());
        assertTrue(Gui.edt(save::isEnabled));
        // The refused save wrote no receipt.
        assertEquals(0.0, value("SELECT COUNT(*) FROM receipt WHERE AccountNo = ?"));
        edit(lines, 3, "000123");
        Gui.clickAndWait(save);

        assertFalse(Gui.edt(save::isEnabled));
        assertEquals("OR-000001", TestDb.value("SELECT ReceiptNo FROM receipt WHERE AccountNo = ?", "ACT-000001"));
        assertEquals("ADMIN", TestDb.value("SELECT ReceivedBy FROM receipt WHERE AccountNo = ?", "ACT-000001"));
        // The receipt amount is the 1,000 cash plus the 500 check.
        assertEquals(1500.0, value("SELECT Amount FROM receipt WHERE AccountNo = ?"));
        assertEquals("BDO", TestDb.value("SELECT BankCode FROM houseaccount WHERE CheckNo = ? AND PaymentType = 'C'", "000123"));
        assertEquals(1500.0, value("SELECT SUM(Amount) FROM houseaccount WHERE AccountNo = ? AND ReceiptNo IS NOT NULL AND Status = 'A'"));
        // Four rows: the two seeded payables plus the two saved payment lines, since the deleted
        // downpayment line was never stored.
        assertEquals(4.0, value("SELECT COUNT(*) FROM houseaccount WHERE AccountNo = ?"));
        // 1,500 paid of the 2,500 unit price leaves the account at 'U'.
        assertEquals("U", value("SELECT Status FROM houseaccountsummary WHERE AccountNo = ?"));

        // Printed first: two more checks for the following months, added after, pay the account.
        Gui.click(Gui.<AbstractButton>get(form, "printButton"));
        assertTrue(report().contains("OR-000001"));
        Gui.clickAndWait(Gui.<AbstractButton>get(form, "editButton"));
        selectCheck(lines, "000123");
        Gui.click(Gui.<AbstractButton>get(panel, "copyButton"));
        JDialog input = Gui.dialog();
        // Copies the selected check twice, giving checks 000124 and 000125 for 500 each.
        Gui.edt(() -> Gui.find(input, JTextField.class).setText("2"));
        Gui.clickAndWait(button(input, "OK"));
        Gui.clickAndWait(save);
        assertEquals(2.0, value("SELECT COUNT(*) FROM houseaccount WHERE AccountNo = ? AND CheckNo IN ('000124', '000125') AND ReceiptNo = 'OR-000001'"));
        // 1,500 plus the two copied 500 checks gives 2,500.
        assertEquals(2500.0, value("SELECT Amount FROM receipt WHERE AccountNo = ?"));
        // Payments now reach the 2,500 unit price, so the account status becomes 'P'.
        assertEquals("P", value("SELECT Status FROM houseaccountsummary WHERE AccountNo = ?"));

        // The last check comes back: it gets a return number and the account is unpaid again.
        Gui.clickAndWait(Gui.<AbstractButton>get(form, "editButton"));
        selectCheck(lines, "000125");
        Gui.clickAndWait(Gui.<AbstractButton>get(panel, "returnButton"));
        Gui.clickAndWait(save);
        // The returned check is marked with status 'R' and gets return number R-000001.
        assertEquals("R-000001", TestDb.value("SELECT ReplacementNo FROM houseaccount WHERE CheckNo = ? AND Status = 'R'", "000125"));
        // Removing the returned 500 brings the receipt back to 2,000, and with it the account
        // drops below 2,500 and returns to 'U'.
        assertEquals(2000.0, value("SELECT Amount FROM receipt WHERE AccountNo = ?"));
        assertEquals("U", value("SELECT Status FROM houseaccountsummary WHERE AccountNo = ?"));

        Gui.click(Gui.<AbstractButton>get(form, "printButton"));
        String receipt = report();
        assertTrue(receipt, receipt.contains("OR-000001") && receipt.contains("Dela Cruz, Juan") && receipt.contains("2,000.00"));
        // Selects the returned check, which the return receipt print uses.
        selectCheck(lines, "000125");
        Gui.click(Gui.<AbstractButton>get(panel, "printReturnReceipt"));
        assertTrue(report().contains("R-000001"));
        Gui.click(Gui.<AbstractButton>get(panel, "printChecksButton"));
        // The check print spells out the amount, here 500.
        assertTrue(report().contains("Five Hundred Pesos"));
    }
}
