package form.report;

import java.util.HashMap;

import report.ReportLoader;

/**
 * Receivable report: the payables of the open accounts not yet paid.
 */
public class Receivable extends BaseReport {

    public Receivable() {
        // No inputs, so the window holds only the Preview button.
        initComponents(new String[0], new javax.swing.JComponent[0]);
    }

    @Override
    protected void preview() {
        // The report takes no parameters.
        ReportLoader.loadReport("Receivable", new HashMap(), entityManager);
    }
}
