package renderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for the status of an account entry: 'A' Active (the default of a new
 * entry) and 'R' Returned (set by the return of a payment line). An unknown code is shown as is.
 */
public class HouseaccountStatusRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
            return;
        }
        // Compared as text, so Character and String codes match alike; the match is
        // case-sensitive, so 'a' shows as "a".
        String code = value.toString();
        if (code.equals("A")) {
            setText("Active");
        } else if (code.equals("R")) {
            setText("Returned");
        } else {
            setText(code);
        }
    }
}
