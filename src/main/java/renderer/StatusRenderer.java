package renderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for the status of a commission: 'N' New, 'P' Pending, 'A' Approved and 'C'
 * Cancelled. An unknown code is shown as is.
 */
public class StatusRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
            return;
        }
        // Compared as text, so Character and String codes match alike; the match is
        // case-sensitive, and a lowercase code shows as is.
        String code = value.toString();
        if (code.equals("N")) {
            setText("New");
        } else if (code.equals("P")) {
            setText("Pending");
        } else if (code.equals("A")) {
            setText("Approved");
        } else if (code.equals("C")) {
            setText("Cancelled");
        } else {
            setText(code);
        }
    }
}
