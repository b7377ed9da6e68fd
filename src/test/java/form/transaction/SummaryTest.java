/*
 * Exercises the Summary window end to end through the real program. Each test seeds the database
 * with TestDb, starts the program with Gui.start and opens Summary from its menu. It then drives
 * the tree, tables, panels and buttons on the event thread and checks both the database rows and
 * the widgets. setUp resets the database and seeds one subdivision with three lots, one customer
 * and one agent, which the tests and the account helper refer to by code. tearDown disposes every
 * window so the next start finds no leftover dialog. Widgets are read by private field name
 * through Gui.get, so renaming a field in Summary or its panels breaks these tests.
 */
package form.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDateChooser;

import entity.House;

import form.MainMDI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import panel.BasePanel;

import support.Gui;
import support.TestDb;

/**
 * Transactions > Summary: the house tree, the account, its payables, commissions and refunds,
 * transfer and revive, through the real window.
 */
public class SummaryTest {

    /**
     * The logged-in main window from Gui.start; open needs it to find the Summary menu item and
     * the desktop.
     */
    private MainMDI main;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same rows, and each insert below refers only to rows inserted
        // above it.
        TestDb.reset();
        TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, CreatedID, CreatedDate) VALUES ('GRN0001', 'Green Hills', 'Cavite', 'ADMIN', NOW())");
        // For "2-1" the loop builds HouseCode GRN0001-2-1, with Block "2" from substring(0, 1) and
        // Lot "1" from substring(2); this split holds only for single-digit blocks.
        for (String lot : new String[] {"1-1", "1-2", "2-1"}) {
            TestDb.update("INSERT INTO house (HouseCode, SubdivisionCode, Block, Lot, Model, LotArea, FloorArea, CreatedID, CreatedDate) VALUES (?, 'GRN0001', ?, ?, 'Bungalow', 100, 50, 'ADMIN', NOW())",
                    "GRN0001-" + lot, lot.substring(0, 1), lot.substring(2));
        }
        // Person 1 becomes the customer and person 2 the agent, which is why account reports show
        // "Dela Cruz, Juan" and commission reports show "Santos, Maria".
        TestDb.update("INSERT INTO person (PersonID, LastName, FirstName, CreatedID, CreatedDate) VALUES (1, 'Dela Cruz', 'Juan', 'ADMIN', NOW()), (2, 'Santos', 'Maria', 'ADMIN', NOW())");
        TestDb.update("INSERT INTO customer (CustomerNo, CustomerID, CreatedID, CreatedDate) VALUES ('C-0001', 1, 'ADMIN', NOW())");
        TestDb.update("INSERT INTO agent (AgentNo, AgentID, CreatedID, CreatedDate) VALUES ('AG-0001', 2, 'ADMIN', NOW())");
        main = Gui.start();
    }

    @After
    public void tearDown() {
        // Disposing every window, including a message a failed test left open, keeps Gui.dialog in
        // the next test from finding a stale dialog.
        Gui.closeAll();
    }

    /**
     * Inserts one account on the house with the seeded agent and customer and prices of 1,000,000.
     * The tests use status U (shown as Unpaid), P (Paid) and C (cancelled), and scheme "B" or
     * null.
     */
    private static void account(String accountNo, String houseCode, String status, String scheme) throws Exception {
        TestDb.update("INSERT INTO houseaccountsummary (AccountNo, HouseCode, AgentNo, CustomerNo, ConfirmDate, UnitPrice, BasePrice, Scheme, Status, CreatedID, CreatedDate) "
                + "VALUES (?, ?, 'AG-0001', 'C-0001', NOW(), 1000000, 1000000, ?, ?, 'ADMIN', NOW())", accountNo, houseCode, scheme, status);
    }

    /**
     * Clicks the "Summary" menu item and waits until that internal frame is on the desktop.
     */
    private Summary open() {
        return Gui.open(main, "Summary", Summary.class);
    }

    /**
     * The result type is inferred from the assignment, so a field of another type fails with a
     * ClassCastException where the result is used.
     */
    private static <T> T field(Object owner, String name) {
        return Gui.get(owner, name);
    }

    /** The house codes of the tree's lots, every row expanded. */
    private static List<String> lots(JTree tree) {
        // Runs on the event thread because it expands rows and reads the tree. Expanding row i
        // inserts its children right after it, so the growing getRowCount lets one pass reach
        // every level.
        return Gui.edt(() -> {
            List<String> codes = new ArrayList<String>();
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.expandRow(i);
                // Subdivision and block rows carry other user objects; only House objects are
                // lots.
                Object o = ((DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent()).getUserObject();
                if (o instanceof House) {
                    codes.add(((House) o).getHouseCode());
                }
            }
            return codes;
        });
    }

    private static void selectHouse(Summary summary, String houseCode) {
        JTree tree = field(summary, "houseTree");
        // Expands everything first, so a lot under a collapsed block has a row to select.
        lots(tree);
        int row = Gui.edt(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                Object o = ((DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent()).getUserObject();
                if (o instanceof House && ((House) o).getHouseCode().equals(houseCode)) {
                    return i;
                }
            }
            // -1 means no lot has that code, and the assertion below then fails naming the code.
            return -1;
        });
        assertTrue(houseCode + " in the tree", row >= 0);
        // The selection fires the tree's listener, which loads that lot's account; idle waits for
        // the events it posts.
        Gui.edt(() -> tree.setSelectionRow(row));
        Gui.idle();
    }

    /**
     * setValue sets the field's value object directly, so no text is parsed; a Double is what the
     * amount and price fields hold.
     */
    private static void setValue(BasePanel panel, String fieldName, Object value) {
        JFormattedTextField f = field(panel, fieldName);
        Gui.edt(() -> f.setValue(value));
    }

    /** Clicks a button whose handler shows a message, and returns the message. */
    private static String message(JButton button) {
        // click posts the press without waiting, because the handler blocks on its modal message;
        // dismiss waits for that message, reads it and answers OK.
        Gui.click(button);
        return Gui.dismiss();
    }

    /** Picks the row whose first column is key in the newest lookup dialog and presses its OK. */
    private static void pick(String key) {
        // The newest showing dialog is the lookup that the preceding click opened.
        JDialog dialog = Gui.dialog();
        JTable table = Gui.find(dialog.getContentPane(), JTable.class);
        Gui.edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (key.equals(table.getValueAt(i, 0))) {
                    // If several rows match, the last one stays selected; if none match, OK is
                    // still pressed with no row chosen.
                    table.setRowSelectionInterval(i, i);
                }
            }
            for (JButton b : Gui.findAll(dialog.getContentPane(), JButton.class)) {
                // The button is found by its component name, not by its label.
                if ("okButton".equals(b.getName())) {
                    b.doClick();
                }
            }
        });
        Gui.idle();
    }

    /** The tree by subdivision and block, its label, colour and icon, search and status filter. */
    @Test
    public void treeShowsHousesAndFilters() throws Exception {
        // One unpaid account with scheme B on lot 1-2; lots 1-1 and 2-1 stay vacant.
        account("ACT-900001", "GRN0001-1-2", "U", "B");
        Summary summary = open();
        JTree tree = field(summary, "houseTree");

        // One click expands every row, after which the same button offers "Collapse All".
        Gui.clickAndWait(field(summary, "collapseExpandButton"));
        assertEquals("Collapse All", Gui.edt(() -> ((JButton) field(summary, "collapseExpandButton")).getText()));
        // Six rows: subdivision, block 1, lots 1-1 and 1-2, block 2 and lot 2-1, so row 3 is lot
        // 1-2.
        assertEquals(6, (int) Gui.edt(tree::getRowCount));
        assertEquals(Arrays.asList("GRN0001-1-1", "GRN0001-1-2", "GRN0001-2-1"), lots(tree));

        // Asks the renderer for row 3's component as the tree does when painting, with leaf set to
        // true.
        JLabel label = Gui.edt(() -> (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                tree.getPathForRow(3).getLastPathComponent(), false, false, true, 3, false));
        assertEquals("Lot 2 - Dela Cruz, Juan - Unpaid", label.getText());
        assertEquals(Color.RED, label.getForeground());
        // The check is by identity: for scheme B the renderer hands back the form's own iconB
        // instance.
        assertTrue(label.getIcon() == Gui.get(summary, "iconB"));

        JTextField search = field(summary, "searchField");
        // "Dela" matches only the customer of lot 1-2, so the refreshed tree keeps that lot alone.
        Gui.edt(() -> search.setText("Dela"));
        Gui.clickAndWait(field(summary, "refreshTreeButton"));
        assertEquals(Arrays.asList("GRN0001-1-2"), lots(tree));

        JComboBox<?> status = field(summary, "filterStatusField");
        Gui.edt(() -> {
            search.setText("");
            // The search is cleared first so the "Vacant" filter acts alone and keeps the two lots
            // with no account.
            status.setSelectedItem("Vacant");
        });
        Gui.clickAndWait(field(summary, "refreshTreeButton"));
        assertEquals(Arrays.asList("GRN0001-1-1", "GRN0001-2-1"), lots(tree));
    }

    /** A lot that is the 2nd lot of a cancelled account and the 3rd lot of an open one shows the open one's house. */
    @Test
    public void extraLotShowsItsMainHouse() throws Exception {
        // Lot 1-2 has its own unpaid, scheme-less account, is the second lot of cancelled
        // ACT-900002 and the third lot of paid ACT-900003 with scheme B.
        account("ACT-900001", "GRN0001-1-2", "U", null);
        account("ACT-900002", "GRN0001-1-1", "C", null);
        account("ACT-900003", "GRN0001-2-1", "P", "B");
        TestDb.update("UPDATE houseaccountsummary SET SecondLot = 'GRN0001-1-2' WHERE AccountNo = 'ACT-900002'");
        TestDb.update("UPDATE houseaccountsummary SET ThirdLot = 'GRN0001-1-2' WHERE AccountNo = 'ACT-900003'");
        Summary summary = open();
        JTree tree = field(summary, "houseTree");
        // Expands the tree so that row 3, lot 1-2, exists.
        lots(tree);
        int row = 3;

        JLabel label = Gui.edt(() -> (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                tree.getPathForRow(row).getLastPathComponent(), false, false, true, row, false));
        // The label carries ACT-900003's Paid status, blue colour and scheme B icon, not those of
        // the lot's own unpaid account or of the cancelled one.
        assertEquals("Lot 2 - Dela Cruz, Juan - Paid", label.getText());
        assertEquals(Color.BLUE, label.getForeground());
        assertTrue(label.getIcon() == Gui.get(summary, "iconB"));
    }

    /** A new account numbered ACT-, its lookups, a payable and its type total, the statement. */
    @Test
    public void createsAccountAddsPayableAndPrintsStatement() throws Exception {
        Summary summary = open();
        // With nothing selected, each button refuses with its own message.
        assertEquals("No house selected.", message(field(summary, "houseaccountsummaryEditButton")));
        assertEquals("No account selected.", message(field(summary, "houseaccountsummaryPrintButton")));
        assertEquals("No account to transfer.", message(field(summary, "transferButton")));

        // Lot 1-1 has no account, so Edit starts a new one.
        selectHouse(summary, "GRN0001-1-1");
        Gui.clickAndWait(field(summary, "houseaccountsummaryEditButton"));
        BasePanel panel = field(summary, "houseaccountsummaryPanel");
        // The new account is persisted but unnumbered while its lookup dialogs query.
        String[][] picks = {{"customerNoField", "C-0001"}, {"agentNoField", "AG-0001"}, {"secondLotField", "GRN0001-1-2"}};
        for (String[] lookup : picks) {
            // Gui.click does not wait here, because the lookup dialog is modal and would block a
            // waiting call.
            Gui.click(Gui.get(field(panel, lookup[0]), "lookupButton"));
            pick(lookup[1]);
        }
        setValue(panel, "unitPriceField", 1500000d);
        // Save gives the account its number; on an empty account table the first is ACT-000001,
        // found by the values entered on the form.
        Gui.clickAndWait(field(summary, "houseaccountsummarySaveButton"));

        assertEquals("ACT-000001", TestDb.value("SELECT AccountNo FROM houseaccountsummary WHERE HouseCode = 'GRN0001-1-1' AND CustomerNo = 'C-0001' AND AgentNo = 'AG-0001' "
                + "AND SecondLot = 'GRN0001-1-2' AND UnitPrice = 1500000"));
        // Creating the account writes one history row with this text.
        assertEquals("Created customer details", TestDb.value("SELECT Details FROM history WHERE AccountNo = 'ACT-000001'"));

        JTable types = field(summary, "accounttypeTable");
        // Row 1 of the type table is Downpayment, as the join below shows.
        Gui.edt(() -> types.setRowSelectionInterval(1, 1));
        Gui.clickAndWait(field(summary, "houseaccountAddPayableButton"));
        setValue(field(summary, "houseaccountPanel"), "amountField", 250000d);
        Gui.clickAndWait(field(summary, "houseaccountSaveButton"));

        assertEquals(250000d, ((Number) TestDb.value("SELECT Amount FROM houseaccount a JOIN accounttype t ON t.AccountTypeID = a.AccountTypeID "
                + "WHERE a.AccountNo = 'ACT-000001' AND t.AccountTypeDesc = 'Downpayment' AND a.ReceiptNo IS NULL")).doubleValue(), 0.001);
        // Column 1 of the type table holds each type's total: 250,000 under Downpayment and 0
        // under row 0.
        assertEquals(250000d, Gui.edt(() -> types.getValueAt(1, 1)));
        assertEquals(0d, Gui.edt(() -> types.getValueAt(0, 1)));

        Gui.click(field(summary, "houseaccountsummaryPrintButton"));
        // Gui.report waits for the newest report viewer and pulls its JasperPrint; amounts print
        // with grouping, so the text holds "250,000.00".
        String text = Gui.text(Gui.report());
        assertTrue(text, text.contains("ACT-000001") && text.contains("Dela Cruz, Juan") && text.contains("250,000.00"));

        // Printing rolled back its own transaction: a payable added after it is saved by its Save.
        Gui.clickAndWait(field(summary, "houseaccountAddPayableButton"));
        setValue(field(summary, "houseaccountPanel"), "amountField", 50000d);
        Gui.clickAndWait(field(summary, "houseaccountSaveButton"));
        // 250,000 + 50,000 = 300,000 shows that both payables were stored.
        assertEquals(300000d, ((Number) TestDb.value("SELECT SUM(Amount) FROM houseaccount WHERE AccountNo = 'ACT-000001'")).doubleValue(), 0.001);

        // A cancelled edit of the account leaves its saved values on the form.
        Gui.clickAndWait(field(summary, "houseaccountsummaryEditButton"));
        setValue(panel, "unitPriceField", 5d);
        Gui.clickAndWait(field(summary, "houseaccountsummaryCancelButton"));
        // Cancel puts the saved 1,500,000 back in the field in place of the 5 typed during the
        // edit.
        assertEquals(1500000d, ((Number) Gui.edt(() -> ((JFormattedTextField) field(panel, "unitPriceField")).getValue())).doubleValue(), 0.01);
    }

    /**
     * The payables of the selected type, a refused and an edited payable, a cancelled one,
     * the History tab after the house is selected again, and the check boxes of a vacant lot.
     */
    @Test
    public void payablesOfTheSelectedTypeAndTheirHistory() throws Exception {
        // TurnOver is set to 1 so that selecting the lot ticks the check box.
        account("ACT-900001", "GRN0001-1-2", "U", null);
        TestDb.update("UPDATE houseaccountsummary SET TurnOver = 1 WHERE AccountNo = 'ACT-900001'");
        // Two active payables, 1,000 of type 1 and 2,000 of type 2, so each type row lists one.
        TestDb.update("INSERT INTO houseaccount (AccountNo, AccountTypeID, EntryDate, AccountDate, Amount, Status, CreatedID, CreatedDate) "
                + "VALUES ('ACT-900001', 1, NOW(), NOW(), 1000, 'A', 'ADMIN', NOW()), ('ACT-900001', 2, NOW(), NOW(), 2000, 'A', 'ADMIN', NOW())");
        Summary summary = open();
        selectHouse(summary, "GRN0001-1-2");
        JCheckBox turnOver = field(field(summary, "houseaccountsummaryPanel"), "turnOverCheckBox");
        assertTrue(Gui.edt(turnOver::isSelected));

        JTable types = field(summary, "accounttypeTable");
        JTable payables = field(summary, "houseaccountTable");
        Gui.edt(() -> types.setRowSelectionInterval(1, 1));
        Gui.idle();
        // Yields null unless exactly one row is listed, so a wrong count also fails the check.
        assertEquals(2000d, Gui.edt(() -> payables.getRowCount() == 1 ? payables.getValueAt(0, 1) : null));

        Gui.edt(() -> payables.setRowSelectionInterval(0, 0));
        Gui.clickAndWait(field(summary, "houseaccountEditButton"));
        JDateChooser due = field(field(summary, "houseaccountPanel"), "accountDateField");
        // With no due date, Save refuses with a message instead of saving.
        Gui.edt(() -> due.setDate(null));
        assertEquals("Due Date is required.", message(field(summary, "houseaccountSaveButton")));
        Gui.edt(() -> due.setDate(new java.util.Date()));
        // Once the date is restored, the edit saves and is logged as an edited payable.
        Gui.clickAndWait(field(summary, "houseaccountSaveButton"));

        Gui.clickAndWait(field(summary, "houseaccountAddPayableButton"));
        // An add followed by cancel; selecting row 0 and then row 1 again reloads the list, which
        // still has one row.
        Gui.clickAndWait(field(summary, "houseaccountCancelButton"));
        Gui.edt(() -> types.setRowSelectionInterval(0, 0));
        Gui.edt(() -> types.setRowSelectionInterval(1, 1));
        Gui.idle();
        assertEquals(1, (int) Gui.edt(payables::getRowCount));
        Gui.clickAndWait(field(summary, "houseaccountAddPayableButton"));
        setValue(field(summary, "houseaccountPanel"), "amountField", 500d);
        Gui.clickAndWait(field(summary, "houseaccountSaveButton"));
        // Two seeded payables plus the one just added make three; the cancelled add stored
        // nothing.
        assertEquals(3L, TestDb.value("SELECT COUNT(*) FROM houseaccount WHERE AccountNo = 'ACT-900001'"));

        selectHouse(summary, "GRN0001-1-1");
        // Vacant lot 1-1 clears the check box instead of keeping the previous account's value.
        assertFalse(Gui.edt(turnOver::isSelected));
        // Selecting lot 1-2 again reloads its History tab, whose column 2 holds the detail text.
        selectHouse(summary, "GRN0001-1-2");
        JTable history = field(summary, "historyTable");
        List<Object> details = Gui.edt(() -> {
            List<Object> texts = new ArrayList<Object>();
            for (int i = 0; i < history.getRowCount(); i++) {
                texts.add(history.getValueAt(i, 2));
            }
            return texts;
        });
        assertEquals(Arrays.asList("Edited payable - Downpayment", "Added payable - Downpayment"), details);
        // Only the edit and the add wrote history; the refused save and the cancelled add wrote
        // none.
        assertEquals(2L, TestDb.value("SELECT COUNT(*) FROM history WHERE AccountNo = 'ACT-900001'"));
    }

    /** A commission numbered by its type, printed and approved; a refund; the cancelled commission refused. */
    @Test
    public void commissionAndRefund() throws Exception {
        account("ACT-900001", "GRN0001-1-2", "U", null);
        Summary summary = open();
        selectHouse(summary, "GRN0001-1-2");

        // With the type left at its default, the commission is saved as type A, numbered
        // AD-000001, with status N.
        Gui.clickAndWait(field(summary, "commissionAddButton"));
        setValue(field(summary, "commissionPanel"), "amountField", 30000d);
        Gui.clickAndWait(field(summary, "commissionSaveButton"));
        assertEquals("N", TestDb.value("SELECT Status FROM commission WHERE CommissionNo = 'AD-000001' AND Type = 'A' AND Amount = 30000 AND AccountNo = 'ACT-900001'"));

        // A cancelled edit is not committed by the Approve after it.
        BasePanel commissionPanel = field(summary, "commissionPanel");
        Gui.clickAndWait(field(summary, "commissionEditButton"));
        setValue(commissionPanel, "amountField", 9999d);
        Gui.clickAndWait(field(summary, "commissionCancelButton"));

        // Printing ends its own transaction: the approval after it must still be saved, and shown.
        Gui.click(field(summary, "commissionPrintButton"));
        String text = Gui.text(Gui.report());
        assertTrue(text, text.contains("AD-000001") && text.contains("Santos, Maria") && text.contains("30,000.00"));

        // Approval keeps the amount at 30,000, so the cancelled 9,999 edit was not saved, and it
        // sets a release date.
        assertEquals("Commission approved.", message(field(summary, "commissionApproveButton")));
        assertEquals("A", TestDb.value("SELECT Status FROM commission WHERE CommissionNo = 'AD-000001' AND Amount = 30000 AND ReleaseDate IS NOT NULL"));
        assertEquals("Approved", Gui.edt(() -> ((JTextField) field(commissionPanel, "statusField")).getText()));
        assertTrue(Gui.edt(() -> ((JDateChooser) field(commissionPanel, "releaseDateField")).getDate() != null));

        // The first Delete cancels the approved commission and reports it; Edit then refuses it
        // because its status is now C.
        assertEquals("This record has been deleted / cancelled.", message(field(summary, "commissionDeleteButton")));
        assertEquals("Can only edit commissions that are not cancelled.", message(field(summary, "commissionEditButton")));
        assertEquals("C", TestDb.value("SELECT Status FROM commission WHERE CommissionNo = 'AD-000001'"));

        // The first refund is numbered RE-000001 with status N, and it stores the bank typed in.
        Gui.clickAndWait(field(summary, "refundAddButton"));
        BasePanel refundPanel = field(summary, "refundPanel");
        setValue(refundPanel, "amountField", 5000d);
        Gui.edt(() -> ((JTextField) field(refundPanel, "bankField")).setText("BPI"));
        Gui.clickAndWait(field(summary, "refundSaveButton"));
        assertEquals("N", TestDb.value("SELECT Status FROM refund WHERE RefundNo = 'RE-000001' AND Amount = 5000 AND Bank = 'BPI' AND AccountNo = 'ACT-900001'"));

        assertEquals("Refund approved.", message(field(summary, "refundApproveButton")));
        assertEquals("A", TestDb.value("SELECT Status FROM refund WHERE RefundNo = 'RE-000001'"));
        // Five history rows, one for each change saved above: the commission's add, approval and
        // cancel, and the refund's add and approval.
        assertEquals(5L, ((Number) TestDb.value("SELECT COUNT(*) FROM history WHERE AccountNo = 'ACT-900001'")).longValue());
    }

    /** The type chosen on add numbers a final commission FI-, finishes the account, and prints with the amount in words. */
    @Test
    public void finalCommissionPrintsAmountInWords() throws Exception {
        account("ACT-900001", "GRN0001-1-2", "U", null);
        Summary summary = open();
        selectHouse(summary, "GRN0001-1-2");

        Gui.clickAndWait(field(summary, "commissionAddButton"));
        BasePanel panel = field(summary, "commissionPanel");
        // Choosing "Final" before saving makes the type F and the number prefix FI-.
        Gui.edt(() -> ((JComboBox<?>) field(panel, "typeField")).setSelectedItem("Final"));
        setValue(panel, "amountField", 1234.5d);
        Gui.clickAndWait(field(summary, "commissionSaveButton"));
        assertEquals("F", TestDb.value("SELECT Type FROM commission WHERE CommissionNo = 'FI-000001'"));
        // Saving a final commission sets the account's status to S.
        assertEquals("S", TestDb.value("SELECT Status FROM houseaccountsummary WHERE AccountNo = 'ACT-900001'"));

        Gui.click(field(summary, "commissionPrintButton"));
        String text = Gui.text(Gui.report());
        // 1,234.50 is printed in words; only the words of the whole part are checked.
        assertTrue(text, text.contains("FI-000001") && text.contains("Thousand Two Hundred Thirty Four"));
    }

    /** Transfer to a house picked in the house dialog; revive a cancelled account. */
    @Test
    public void transfersAndRevivesAccounts() throws Exception {
        account("ACT-900001", "GRN0001-1-2", "U", null);
        account("ACT-900002", "GRN0001-1-1", "C", null);
        Summary summary = open();

        selectHouse(summary, "GRN0001-1-2");
        // Transfer opens a modal house lookup, so the click does not wait; picking lot 2-1 moves
        // the account there and logs both house codes.
        Gui.click(field(summary, "transferButton"));
        pick("GRN0001-2-1");
        assertEquals("GRN0001-2-1", TestDb.value("SELECT HouseCode FROM houseaccountsummary WHERE AccountNo = 'ACT-900001'"));
        assertEquals("Transferred from GRN0001-1-2 to GRN0001-2-1", TestDb.value("SELECT Details FROM history WHERE AccountNo = 'ACT-900001'"));

        selectHouse(summary, "GRN0001-1-1");
        // Lot 1-1 holds only the cancelled ACT-900002; picking it in the revive lookup sets its
        // status back to U.
        Gui.click(field(summary, "reviveButton"));
        pick("ACT-900002");
        assertEquals("U", TestDb.value("SELECT Status FROM houseaccountsummary WHERE AccountNo = 'ACT-900002'"));
        assertEquals("Revived account.", TestDb.value("SELECT Details FROM history WHERE AccountNo = 'ACT-900002'"));

        // Printed, then cancelled: the house is left with no account.
        selectHouse(summary, "GRN0001-1-1");
        Gui.click(field(summary, "houseaccountsummaryPrintButton"));
        assertTrue(Gui.text(Gui.report()).contains("ACT-900002"));
        Gui.click(field(summary, "houseaccountsummaryDeleteButton"));
        // Delete asks for confirmation; option 0 confirms and the account's status becomes C.
        Gui.answer(Gui.dialog(), 0);
        Gui.idle();
        assertEquals("C", TestDb.value("SELECT Status FROM houseaccountsummary WHERE AccountNo = 'ACT-900002'"));
        // With its only account cancelled, the house has nothing left to cancel.
        assertEquals("No account to delete/cancel.", message(field(summary, "houseaccountsummaryDeleteButton")));
    }

}
