/*
 * Shows numeric table cells right-aligned with pattern #,##0.00, so 1234.5 becomes 1,234.50. Any
 * other value shows its toString, and null shows blank.
 */
package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for amounts: right-aligned, with grouping and two decimals ("1,234.50").
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    /**
     * DecimalFormat rounds half-even by default, so 2.125 shows as 2.12.
     */
    private DecimalFormat format = new DecimalFormat("#,##0.00");

    public AmountRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Number) {
            setText(format.format(value));
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
