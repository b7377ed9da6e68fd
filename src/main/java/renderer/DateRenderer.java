/*
 * Shows Date cells as MM/dd/yyyy with zero-padded month and day. Any other value shows its
 * toString, and null shows blank.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows dates as MM/dd/yyyy.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    private SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) {
            setText(format.format((Date) value));
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
