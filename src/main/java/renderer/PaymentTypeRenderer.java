package renderer;

import converter.PaymentTypeConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows a payment type code by its label, through PaymentTypeConverter.
 */
public class PaymentTypeRenderer extends DefaultTableCellRenderer {

    private PaymentTypeConverter converter = new PaymentTypeConverter();

    @Override
    protected void setValue(Object value) {
        // Null and unknown codes go to the converter unchanged; it must never return null.
        setText(converter.convertForward(value).toString());
    }
}
