/*
 * Opens JasperReports views for the application's printouts. Each path loads a compiled report
 * from the classpath as report/<name>.jasper and fills it from a Swing TableModel or from the JDBC
 * connection unwrapped from a JPA EntityManager. The result is shown in a JasperViewer window. The
 * show methods build the parameter map for one report, adding logo images or an amount in words
 * where needed, then call the EntityManager variant. Errors in loading and filling are shown in a
 * message dialog instead of being thrown.
 */
package report;

import converter.NumberToWordsConverterDocs;

import entity.Commission;

import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ReportLoader {

    public static void loadReport(
            final String subdivision,
            final String houseCode,
            final boolean status,
            final TableModel mdl
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public static void loadReport(String rpt, TableModel mdl) {
        try {
            // A missing resource or an unreadable file ends in the catch below, which shows the
            // message.
            JasperReport report =
                    (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream(
                    "report/" + rpt + ".jasper"));
            // Each table row becomes one report record, and an empty parameter map is passed.
            JasperPrint print = JasperFillManager.fillReport(report,
                    new HashMap(), new JRTableModelDataSource(mdl));
            // Passing false means closing the viewer window does not exit the application.
            JasperViewer.viewReport(print, false);
        } catch (Exception ex) {
            // The error is shown to the user and not rethrown, so the caller cannot tell that the
            // report failed.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /**
     * Same as the TableModel variant, except that the caller supplies the report parameters.
     */
    public static void loadReport(String rpt, HashMap args, TableModel mdl) {
        try {
            JasperReport report =
                    (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream(
                    "report/" + rpt + ".jasper"));
            JasperPrint print = JasperFillManager.fillReport(report,
                    args, new JRTableModelDataSource(mdl));
            JasperViewer.viewReport(print, false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void loadReport(String rpt, HashMap args,
            EntityManager em) {
        // A maxPages of 0 turns off the Full fallback, because the check requires maxPages > 0.
        loadReport(rpt, args, em, 0);
    }

    // When the report runs past maxPages, the "Full" variant of the report is shown instead
    private static void loadReport(String rpt, HashMap args
            , EntityManager em, int maxPages) {
        // Records whether this call began the transaction, so the finally block ends only that one
        // and leaves a caller's active transaction alone.
        boolean shouldRollback = false;

        try {
            if (!em.getTransaction().isActive()) {
                em.getTransaction().begin();
                shouldRollback = true;
            }

            JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + rpt + ".jasper"));
            // The report runs its own query on the JDBC connection unwrapped from the
            // EntityManager, using the parameters in args.
            JasperPrint print = JasperFillManager.fillReport(report, args, em.unwrap(Connection.class));
            // With maxPages 3, a 5-page receipt exceeds the limit, so report/ReceiptFull.jasper is
            // loaded and filled again with the same parameters; a 3-page receipt is shown as
            // filled.
            if (maxPages > 0 && print.getPages().size() > maxPages) {
                report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + rpt + "Full" + ".jasper"));
                print = JasperFillManager.fillReport(report, args, em.unwrap(Connection.class));
            }
            JasperViewer.viewReport(print, false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        } finally {
            // The report only reads data, so the transaction opened here is rolled back instead of
            // committed, also when loading or filling failed.
            if (shouldRollback) {
                em.getTransaction().rollback();
            }
        }
    }

    public static void showStatement(String AccountNo, EntityManager em) {
        HashMap args = new HashMap();
        // The map keys are the parameter names the report looks up, so they must match exactly.
        args.put("AccountNo", AccountNo);
        loadReport("Statement", args, em);
    }

    public static void showIncentive(String IncentiveNo, EntityManager em) {
        HashMap args = new HashMap();
        // The incentive number is passed under the CommissionNo key.
        args.put("CommissionNo", IncentiveNo);
        loadReport("Incentive", args, em);
    }

    public static void showCommission(String CommissionNo, EntityManager em) {
        HashMap args = new HashMap();
        args.put("CommissionNo", CommissionNo);
        loadReport("Commission", args, em);
    }

    public static void showReservedUnits(Date DateFrom, Date DateTo, String Subdivision,
            boolean Status, EntityManager em) {
        HashMap args = new HashMap();
        // These keys are all lowercase, unlike the parameter keys of the other reports.
        args.put("datefrom", DateFrom);
        args.put("dateto", DateTo);
        args.put("subdivision", Subdivision);
        loadReport("ReservedUnits", args, em);
    }

    public static void showReservedUnits1(Date DateFrom, Date DateTo, String Subdivision, EntityManager em) {
        HashMap args = new HashMap();
        args.put("datefrom", DateFrom);
        args.put("dateto", DateTo);
        args.put("subdivision", Subdivision);
        loadReport("ReservedUnits1", args, em);
    }

    public static void showFinalCommission(Commission comm, EntityManager em) {
        // This outer try covers building the arguments. For example, a missing bf.png makes the
        // resource lookup return null, which ImageIO.read rejects. loadReport reports its own
        // errors.
        try {
            HashMap args = new HashMap();
            args.put("CommissionNo", comm.getCommissionNo());
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            // The amount is stored as a float; widening it to double keeps that value exactly.
            args.put("AmountInWords", NumberToWordsConverterDocs.convert(comm.getAmount().doubleValue(), true));
            loadReport("FinalCommission", args, em);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showReceipt(String ReceiptNo, EntityManager em) {
        try {
            HashMap args = new HashMap();
            args.put("ReceiptNo", ReceiptNo);
            args.put("Logo", ImageIO.read(ClassLoader.getSystemResource("report/logo.png")));
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            // Only the receipt passes a page limit; past 3 pages the ReceiptFull report replaces
            // it.
            loadReport("Receipt", args, em, 3);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showReturn(String ReceiptNo, EntityManager em) {
        try {
            HashMap args = new HashMap();
            args.put("ReceiptNo", ReceiptNo);
            args.put("Logo", ImageIO.read(ClassLoader.getSystemResource("report/logo.png")));
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            // No page limit here, so the Return report is always shown as first filled.
            loadReport("Return", args, em);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showDailySummary(Date startDate, Date endDate, EntityManager em) {
        HashMap args = new HashMap();
        args.put("startDate", startDate);
        args.put("endDate", endDate);
        // The daily summary is filled from the DailyTransaction report with the start and end
        // dates as parameters.
        loadReport("DailyTransaction", args, em);
    }

    public static void showOpenHouses(String subdivisionCode, EntityManager em) {
        try {
            HashMap args = new HashMap();
            args.put("Logo", ImageIO.read(ClassLoader.getSystemResource("report/logo.png")));
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            args.put("subdivisionCode", subdivisionCode);
            loadReport("OpenHouses", args, em);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showReservations(String subdivisionCode, Date fromDate, Date toDate, EntityManager em) {
        try {
            HashMap args = new HashMap();
            args.put("Logo", ImageIO.read(ClassLoader.getSystemResource("report/logo.png")));
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            args.put("subdivisionCode", subdivisionCode);
            args.put("fromDate", fromDate);
            args.put("toDate", toDate);
            loadReport("Reservations", args, em);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    public static void showUnpaid(String subdivisionCode, int days, EntityManager em) {
        try {
            HashMap args = new HashMap();
            args.put("Logo", ImageIO.read(ClassLoader.getSystemResource("report/logo.png")));
            args.put("BF", ImageIO.read(ClassLoader.getSystemResource("report/bf.png")));
            args.put("subdivisionCode", subdivisionCode);
            // The int is boxed to an Integer when placed in the map.
            args.put("days", days);
            loadReport("Unpaid", args, em);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }
}
