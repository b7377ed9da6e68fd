package renderer;

import converter.CommissionTypeConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows a commission type code by its label, through
 * CommissionTypeConverter.
 */
public class CommissionTypeRenderer extends DefaultTableCellRenderer {

    private CommissionTypeConverter converter = new CommissionTypeConverter();

    @Override
    protected void setValue(Object value) {
        // Null and unknown codes go to the converter unchanged; it must never return null, or
        // toString throws here.
        setText(converter.convertForward(value).toString());
    }
}
