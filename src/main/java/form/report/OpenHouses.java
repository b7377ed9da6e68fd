package form.report;

import report.ReportLoader;

/**
 * Open Houses report: the houses of the subdivision with no open account.
 */
public class OpenHouses extends BaseReport {

    private javax.swing.JComboBox subdivisionField;

    public OpenHouses() {
        // Lists every subdivision, by name.
        subdivisionField = createSubdivisionField();
        initComponents(new String[]{"Subdivision:"}, new javax.swing.JComponent[]{subdivisionField});
    }

    @Override
    protected void preview() {
        // The code is null when no subdivision is chosen, and it is passed on as it is.
        ReportLoader.showOpenHouses(getSubdivisionCode(subdivisionField), entityManager);
    }
}
