/*
 * Asks for a subdivision and a number of days and passes them to ReportLoader.showUnpaid on
 * Preview.
 */
package form.report;

import report.ReportLoader;

/**
 * Unpaid report: the subdivision's accounts with payables overdue by more than the days.
 */
public class Unpaid extends BaseReport {

    private javax.swing.JComboBox subdivisionField;
    private javax.swing.JSpinner daysField;

    public Unpaid() {
        subdivisionField = createSubdivisionField();
        // Days start at 0, cannot go below 0, have no upper bound and step by 1; the model holds
        // Integer values, so the cast in preview holds.
        daysField = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(0, 0, null, 1));
        initComponents(new String[]{"Subdivision:", "Days:"},
                new javax.swing.JComponent[]{subdivisionField, daysField});
    }

    @Override
    protected void preview() {
        ReportLoader.showUnpaid(getSubdivisionCode(subdivisionField), (Integer) daysField.getValue(), entityManager);
    }
}
