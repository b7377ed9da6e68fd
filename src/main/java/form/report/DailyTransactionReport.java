/*
 * Asks for a start and an end date, both set to today at first. On Preview it passes them, with
 * the window's entity manager, to ReportLoader.showDailySummary.
 */
package form.report;

import report.ReportLoader;

/**
 * Daily Transaction report: the payments received from the start to the end date.
 */
public class DailyTransactionReport extends BaseReport {

    private com.toedter.calendar.JDateChooser startDateField;
    private com.toedter.calendar.JDateChooser endDateField;

    public DailyTransactionReport() {
        startDateField = createDateField();
        endDateField = createDateField();
        initComponents(new String[]{"Start Date:", "End Date:"},
                new javax.swing.JComponent[]{startDateField, endDateField});
    }

    @Override
    protected void preview() {
        ReportLoader.showDailySummary(startDateField.getDate(), endDateField.getDate(), entityManager);
    }
}
