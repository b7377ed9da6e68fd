package editor;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor for Date values, using a JDateChooser (MM/dd/yyyy). Like the text editors, it
 * starts on a double click, and it stops as soon as a date is picked or entered.
 */
public class DateEditor extends AbstractCellEditor implements TableCellEditor {

    private JDateChooser dateChooser = new JDateChooser();
    // True while the cell's value is put in the chooser, so that change does not stop the edit.
    private boolean loading;

    public DateEditor() {
        dateChooser.setDateFormatString("MM/dd/yyyy");
        dateChooser.addPropertyChangeListener("date", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Without this check, showing the cell's own date would end the edit as it starts.
                if (!loading) {
                    stopCellEditing();
                }
            }
        });
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // A single click only selects the cell. Keys and other events start editing at once.
        if (e instanceof MouseEvent) {
            return ((MouseEvent) e).getClickCount() >= 2;
        }
        return true;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // loading is set only around setDate, so any later change by the user still stops the
        // edit.
        loading = true;
        dateChooser.setDate((Date) value);
        loading = false;
        return dateChooser;
    }

    @Override
    public Object getCellEditorValue() {
        return dateChooser.getDate();
    }
}
