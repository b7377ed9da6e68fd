/*
 * Lists the commissions of type 'F' by number in a combo box. On Preview it passes the selected
 * Commission, null when none is selected, to ReportLoader.showFinalCommission.
 */
package form.report;

import entity.Commission;

import report.ReportLoader;

/**
 * Final Commission report of the final commission chosen.
 */
public class FinalCommissionReport extends BaseReport {

    private javax.swing.JComboBox commissionField;

    public FinalCommissionReport() {
        commissionField = createComboField("SELECT c FROM Commission c WHERE c.type = 'F' ORDER BY c.commissionNo");
        initComponents(new String[]{"Final Commission:"}, new javax.swing.JComponent[]{commissionField});
    }

    @Override
    protected void preview() {
        ReportLoader.showFinalCommission((Commission) commissionField.getSelectedItem(), entityManager);
    }
}
