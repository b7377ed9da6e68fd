/*
 * Asks for a subdivision and a from and to date. On Preview it passes the subdivision's code, null
 * when none is selected, and both dates to ReportLoader.showReservations.
 */
package form.report;

import report.ReportLoader;

/**
 * Reservations report: the subdivision's accounts confirmed from one date to another.
 */
public class Reservations extends BaseReport {

    private javax.swing.JComboBox subdivisionField;
    private com.toedter.calendar.JDateChooser fromDateField;
    private com.toedter.calendar.JDateChooser toDateField;

    public Reservations() {
        // Created before initComponents, so that its binding is bound there.
        subdivisionField = createSubdivisionField();
        fromDateField = createDateField();
        toDateField = createDateField();
        initComponents(new String[]{"Subdivision:", "From:", "To:"},
                new javax.swing.JComponent[]{subdivisionField, fromDateField, toDateField});
    }

    @Override
    protected void preview() {
        ReportLoader.showReservations(getSubdivisionCode(subdivisionField), fromDateField.getDate(), toDateField.getDate(), entityManager);
    }
}
