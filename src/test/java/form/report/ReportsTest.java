/*
 * Each test opens a report form, sets its filters on the event thread, presses preview, and
 * searches the filled report's text for the rows it must and must not contain. setUp builds the
 * data through small insert helpers: subdivisions, houses, one customer and agent, the accounts,
 * two receipts, and account lines dated relative to today. Some tests bypass the forms and call
 * ReportLoader directly with their own EntityManager. They check the report's design name, the
 * page count of a long receipt, and the behavior when a report cannot be loaded.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import form.MainMDI;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import report.ReportLoader;

import support.Gui;
import support.TestDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each report window filled from accounts in two subdivisions: ACT-000001 open in ALPHA confirmed
 * in March 2024, ACT-000002 cancelled in ALPHA, ACT-000003 open in BETA, ACT-000004 open in ALPHA
 * confirmed in May.
 */
public class ReportsTest {

    private MainMDI main;

    /**
     * Parses a yyyy-MM-dd date at local midnight.
     */
    private static Date date(String ymd) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(ymd);
    }

    private static Timestamp daysAgo(int days) {
        // The long literal keeps the multiplication in long: 60 days is 5,184,000,000 ms, which
        // would overflow an int.
        return new Timestamp(System.currentTimeMillis() - days * 86400000L);
    }

    /**
     * Every account has the same agent, customer and unit price of 100,000; the status letter is
     * stored as a one-character string, and the confirm date gets a fixed time of 10:00.
     */
    private static void account(String no, String house, char status, String confirmed) throws Exception {
        TestDb.update("INSERT INTO houseaccountsummary (AccountNo, HouseCode, AgentNo, CustomerNo, ConfirmDate, UnitPrice, BasePrice, Status, CreatedID, CreatedDate) VALUES (?, ?, 'AGT1', 'CUST1', ?, 100000, 100000, ?, 'ADMIN', NOW())",
                no, house, Timestamp.valueOf(confirmed + " 10:00:00"), String.valueOf(status));
    }

    /**
     * A null receipt number leaves a line as a payable, while a line carrying a receipt number is
     * a payment; the reports below net them per account.
     */
    private static void line(String account, int type, String receipt, Timestamp date, double amount) throws Exception {
        TestDb.update("INSERT INTO houseaccount (AccountNo, AccountTypeID, ReceiptNo, EntryDate, AccountDate, Amount, PaymentType, Status, CreatedID, CreatedDate) VALUES (?, ?, ?, NOW(), ?, ?, 'M', 'A', 'ADMIN', NOW())",
                account, type, receipt, date, amount);
    }

    private static void receipt(String no, String account, String date) throws Exception {
        TestDb.update("INSERT INTO receipt (ReceiptNo, AccountNo, ReceiptDate, ReceivedBy, Status, CreatedID, CreatedDate) VALUES (?, ?, ?, 'ADMIN', 'A', 'ADMIN', NOW())",
                no, account, Timestamp.valueOf(date + " 09:00:00"));
    }

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        // Both subdivision codes have seven characters.
        for (String[] s : new String[][]{{"ALPHA01", "Alpha"}, {"BETA001", "Beta"}}) {
            TestDb.update("INSERT INTO subdivision (SubdivisionCode, SubdivisionName, Location, CreatedID, CreatedDate) VALUES (?, ?, 'Town', 'ADMIN', NOW())", s[0], s[1]);
        }
        for (String[] h : new String[][]{{"HA-1", "ALPHA01"}, {"HA-2", "ALPHA01"}, {"HA-3", "ALPHA01"}, {"HB-1", "BETA001"}}) {
            // The house code doubles as the lot value.
            TestDb.update("INSERT INTO house (HouseCode, SubdivisionCode, Block, Lot, CreatedID, CreatedDate) VALUES (?, ?, '1', ?, 'ADMIN', NOW())", h[0], h[1], h[0]);
        }
        TestDb.update("INSERT INTO person (PersonID, LastName, FirstName, CreatedID, CreatedDate) VALUES (1, 'Cruz', 'Juan', 'ADMIN', NOW()), (2, 'Reyes', 'Ana', 'ADMIN', NOW())");
        TestDb.update("INSERT INTO customer (CustomerNo, CustomerID, CreatedID, CreatedDate) VALUES ('CUST1', 1, 'ADMIN', NOW())");
        TestDb.update("INSERT INTO agent (AgentNo, AgentID, CreatedID, CreatedDate) VALUES ('AGT1', 2, 'ADMIN', NOW())");
        account("ACT-000001", "HA-1", 'U', "2024-03-10");
        account("ACT-000002", "HA-2", 'C', "2024-03-12");
        account("ACT-000003", "HB-1", 'U', "2024-03-11");
        account("ACT-000004", "HA-3", 'U', "2024-05-01");
        receipt("OR-000001", "ACT-000001", "2024-03-15");
        receipt("OR-000002", "ACT-000004", "2024-04-20");
        // ACT-000001 owes 5,000 of type 1 dated 60 days ago and 7,000 of type 2 dated 10 days ago,
        // and has paid 1,000 of type 1 on OR-000001.
        line("ACT-000001", 1, null, daysAgo(60), 5000);
        line("ACT-000001", 2, null, daysAgo(10), 7000);
        line("ACT-000001", 1, "OR-000001", daysAgo(60), 1000);
        line("ACT-000002", 1, null, daysAgo(60), 9999);
        line("ACT-000003", 1, null, daysAgo(60), 2000);
        // ACT-000004's 3,000 payable is fully paid by the 3,000 line on OR-000002.
        line("ACT-000004", 1, null, daysAgo(60), 3000);
        line("ACT-000004", 1, "OR-000002", daysAgo(60), 3000);
        main = Gui.start();
    }

    @After
    public void tearDown() {
        Gui.closeAll();
    }

    /**
     * Selects the item whose toString equals the text; if none matches, the selection is left as
     * it was.
     */
    private static void select(JComboBox box, String item) {
        Gui.edt(() -> {
            for (int i = 0; i < box.getItemCount(); i++) {
                if (box.getItemAt(i).toString().equals(item)) {
                    box.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Parses both dates before entering the event thread, because date() throws a checked
     * exception the lambda cannot.
     */
    private static void dates(BaseReport form, String from, String to, String fromValue, String toValue) throws Exception {
        Date start = date(fromValue), end = date(toValue);
        Gui.edt(() -> {
            Gui.<JDateChooser>get(form, from).setDate(start);
            Gui.<JDateChooser>get(form, to).setDate(end);
        });
    }

    /**
     * Clicks preview, then returns the text of the report it produced.
     */
    private static String preview(BaseReport form) {
        Gui.clickAndWait(Gui.<JButton>get(form, "previewButton"));
        return Gui.text(Gui.report());
    }

    @Test
    public void dailyTransactionListsThePaymentsOfTheRange() throws Exception {
        DailyTransactionReport form = Gui.open(main, "Daily Transaction", DailyTransactionReport.class);
        dates(form, "startDateField", "endDateField", "2024-03-01", "2024-03-31");
        String text = preview(form);
        // The March range includes OR-000001 (15 March) with its 1,000 line and excludes
        // OR-000002, dated 20 April.
        assertTrue(text, text.contains("OR-000001") && text.contains("1,000.00"));
        assertFalse(text, text.contains("OR-000002"));
    }

    @Test
    public void finalCommissionPrintsTheChosenFinalCommission() throws Exception {
        TestDb.update("INSERT INTO commission (CommissionNo, AccountNo, Type, Amount, Status, CreatedID, CreatedDate) VALUES ('FI-000001', 'ACT-000001', 'F', 1500, 'A', 'ADMIN', NOW()), ('AD-000001', 'ACT-000001', 'A', 700, 'A', 'ADMIN', NOW())");
        FinalCommissionReport form = Gui.open(main, "Final Commission", FinalCommissionReport.class);
        JComboBox box = Gui.get(form, "commissionField");
        // Of the two commissions inserted, only the type 'F' one is listed.
        assertEquals(1, (int) Gui.edt(box::getItemCount));
        select(box, "FI-000001");
        String text = preview(form);
        assertTrue(text, text.contains("FI-000001"));
    }

    @Test
    public void openHousesListsTheSubdivisionsHousesWithNoOpenAccount() throws Exception {
        OpenHouses form = Gui.open(main, "Open Houses", OpenHouses.class);
        select(Gui.get(form, "subdivisionField"), "Alpha");
        String text = preview(form);
        assertTrue(text, text.contains("HA-2"));
        // Alpha's houses are HA-1, HA-2 and HA-3. HA-1 and HA-3 carry open accounts, but HA-2
        // carries only the cancelled ACT-000002, so it is the only one listed. HB-1 is in Beta.
        assertFalse(text, text.contains("HA-1") || text.contains("HA-3") || text.contains("HB-1"));
    }

    @Test
    public void reservationsListsTheSubdivisionsAccountsConfirmedInTheRange() throws Exception {
        Reservations form = Gui.open(main, "Reservations", Reservations.class);
        select(Gui.get(form, "subdivisionField"), "Alpha");
        dates(form, "fromDateField", "toDateField", "2024-03-01", "2024-03-31");
        String text = preview(form);
        assertTrue(text, text.contains("ACT-000001") && text.contains("Cruz, Juan"));
        // Only ACT-000001 fits: ACT-000002 is cancelled, ACT-000003 is in Beta, and ACT-000004 was
        // confirmed in May.
        assertFalse(text, text.contains("ACT-000002") || text.contains("ACT-000003") || text.contains("ACT-000004"));
    }

    @Test
    public void unpaidListsTheAccountsOverdueByMoreThanTheDays() throws Exception {
        Unpaid form = Gui.open(main, "Unpaid", Unpaid.class);
        select(Gui.get(form, "subdivisionField"), "Alpha");
        Gui.edt(() -> Gui.<JSpinner>get(form, "daysField").setValue(30));
        String text = preview(form);
        // With 30 days, ACT-000001's 60-day-old 5,000 less the 1,000 paid gives 4,000 overdue,
        // while its 10-day-old 7,000 is not yet overdue. ACT-000004 owes nothing.
        assertTrue(text, text.contains("ACT-000001") && text.contains("4,000.00"));
        assertFalse(text, text.contains("ACT-000003") || text.contains("ACT-000004"));
    }

    @Test
    public void receivableListsThePayablesNotYetPaid() throws Exception {
        Receivable form = Gui.open(main, "Receivable", Receivable.class);
        String text = preview(form);
        // No subdivision filter is set. ACT-000001 owes 4,000 and 7,000, and ACT-000003 owes
        // 2,000; together they total 13,000. ACT-000004 is paid up and ACT-000002 is cancelled.
        assertTrue(text, text.contains("4,000.00") && text.contains("7,000.00") && text.contains("ACT-000003") && text.contains("13,000.00"));
        assertFalse(text, text.contains("ACT-000002") || text.contains("ACT-000004"));
    }

    @Test
    public void brokersListsTheRealties() throws Exception {
        TestDb.update("INSERT INTO broker (BrokerCode, RealtyName, BrokerName, TelNo, Status, CreatedID, CreatedDate) VALUES ('BR1', 'Sun Realty', 'Pedro Santos', '555-1234', 'A', 'ADMIN', NOW()), ('BR2', 'Moon Realty', 'Rosa Lim', NULL, 'I', 'ADMIN', NOW())");
        Brokers form = Gui.open(main, "Brokers", Brokers.class);
        String text = preview(form);
        // The second broker has status 'I' and a NULL phone number, and it must still appear, with
        // its status printed as Inactive.
        assertTrue(text, text.contains("Sun Realty") && text.contains("555-1234") && text.contains("Moon Realty") && text.contains("Inactive"));
    }

    @Test
    public void reservedUnitsListTheSubdivisionsUnitsConfirmedInTheRange() throws Exception {
        // ReportLoader methods take an EntityManager, so one is built from the "PU" persistence
        // unit.
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        Date from = date("2024-03-01"), to = date("2024-03-31");
        Gui.edt(() -> ReportLoader.showReservedUnits(from, to, "ALPHA01", true, em));
        String text = Gui.text(Gui.report());
        assertTrue(text, text.contains("ACT-000001"));
        assertFalse(text, text.contains("ACT-000002") || text.contains("ACT-000003") || text.contains("ACT-000004"));
        // Closes the first viewer before the second report is shown.
        Gui.closeAll();
        Gui.edt(() -> ReportLoader.showReservedUnits1(from, to, "ALPHA01", em));
        text = Gui.text(Gui.report());
        // 99,000.00 equals ACT-000001's 100,000 unit price less the 1,000 paid.
        assertTrue(text, text.contains("ACT-000001") && text.contains("99,000.00"));
        assertFalse(text, text.contains("ACT-000002") || text.contains("ACT-000003") || text.contains("ACT-000004"));
    }

    /** An incentive prints through its own design, and a receipt past 3 pages through ReceiptFull. */
    @Test
    public void incentiveAndLongReceiptReports() throws Exception {
        TestDb.update("INSERT INTO commission (CommissionNo, AccountNo, Type, RequestDate, Percentage, Amount, Status, CreatedID, CreatedDate) VALUES ('IN-000001', 'ACT-000001', 'I', NOW(), 2, 4321, 'N', 'ADMIN', NOW())");
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        Gui.edt(() -> ReportLoader.showIncentive("IN-000001", em));
        JasperPrint print = Gui.report();
        assertEquals("Incentive", print.getName());
        assertTrue(Gui.text(print).contains("IN-000001"));
        Gui.closeAll();

        Gui.edt(() -> ReportLoader.showReceipt("OR-000001", em));
        assertEquals("Receipt", Gui.report().getName());
        Gui.closeAll();
        // Adding 80 more paid lines to OR-000001 makes the receipt long enough to be printed
        // through the ReceiptFull design.
        for (int i = 0; i < 80; i++) {
            line("ACT-000001", 1, "OR-000001", daysAgo(60), 10);
        }
        Gui.edt(() -> ReportLoader.showReceipt("OR-000001", em));
        print = Gui.report();
        assertEquals("ReceiptFull", print.getName());
        assertTrue(print.getPages().size() <= 3);

        // A report that cannot be loaded says so, and leaves no transaction open.
        SwingUtilities.invokeLater(() -> ReportLoader.loadReport("Missing", new HashMap(), em));
        Gui.dismiss();
        assertFalse(em.getTransaction().isActive());
    }
}
