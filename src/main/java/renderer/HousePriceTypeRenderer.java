package renderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for the type of a house price line. Type 'X' is the excess lot, priced per
 * square meter (amount = price times square meters). Other types are shown by their code.
 */
public class HousePriceTypeRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value.toString().equals("X")) {
            setText("Excess Lot");
        } else {
            setText(value.toString());
        }
    }
}
