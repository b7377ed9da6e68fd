package form.report;

import java.util.HashMap;

import report.ReportLoader;

/**
 * Brokers report: the realties on file with their details.
 */
public class Brokers extends BaseReport {

    public Brokers() {
        // No inputs, so the window holds only the Preview button.
        initComponents(new String[0], new javax.swing.JComponent[0]);
    }

    @Override
    protected void preview() {
        // The report takes no parameters.
        ReportLoader.loadReport("Brokers", new HashMap(), entityManager);
    }
}
