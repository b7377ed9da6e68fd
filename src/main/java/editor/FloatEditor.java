package editor;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Table cell editor for Float values, typed in a formatted field with the given DecimalFormat
 * pattern. An empty field gives null; text that does not parse keeps the old value.
 */
public class FloatEditor extends DefaultCellEditor {

    private JFormattedTextField field;

    public FloatEditor(String pattern) {
        super(new JFormattedTextField());
        field = (JFormattedTextField) getComponent();
        field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(pattern))));
        field.setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The delegate puts the value's plain toString in the field. Setting the value afterwards
        // shows it through the pattern instead.
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        field.setValue(value);
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        // Checked before commitEdit, because empty text does not parse and would keep the old
        // value. Without this check a cell could never be cleared.
        if (field.getText().trim().isEmpty()) {
            return null;
        }
        try {
            // Pushes the typed text into the value. On a ParseException the last valid value
            // stays.
            field.commitEdit();
        } catch (ParseException e) {
        }
        Object value = field.getValue();
        // The formatter may give a Long or a Double, so the value is turned into a Float.
        return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : null;
    }
}
