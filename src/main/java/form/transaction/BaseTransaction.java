package form.transaction;

import form.BaseForm;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.StatusRenderer;

/**
 * Base of the transaction windows: the shared renderers, the editable fields of its panels, and
 * the start of an edit on the selected table row.
 */
public class BaseTransaction extends BaseForm {

    /**
     * One renderer of each kind, shared by every table column of this window that sets it.
     */
    protected DateRenderer dateRenderer = new DateRenderer();
    protected TableCellRenderer amountRenderer = new AmountRenderer();
    protected TableCellRenderer statusRenderer = new StatusRenderer();
    private List<Component> baseEditableAlways = new ArrayList<Component>();

    public void addBaseEditableAlways(List<Component> components) {
        baseEditableAlways.addAll(components);
    }

    public void selectRow(JTable table, int row) {
        // A row out of range is ignored, such as -1 for an empty list.
        if (row >= 0 && row < table.getRowCount()) {
            // Cleared first, so that selecting the same row again hands its record to the panel.
            table.clearSelection();
            table.setRowSelectionInterval(row, row);
            // Scrolls the selected row into view.
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    /**
     * False, with a message, when no row of the table is selected. Otherwise the transaction is
     * begun, and the caller commits or rolls it back. A rollback detaches every entity, so the
     * selected record is merged back into the entity manager and replaces its row, which is
     * selected again so that the panel shows the merged record. The table may be sorted, so its
     * view row is converted to the list index.
     */
    @SuppressWarnings("unchecked")
    public boolean performEdit(JTable table, List<?> list) {
        int row = table.getSelectedRow();
        // A view row past the end of the list counts as no selection.
        if (row < 0 || row >= list.size()) {
            JOptionPane.showMessageDialog(this, "Please select a record first.");
            return false;
        }
        getBaseEntityManager().getTransaction().begin();
        // The model index, not the view row, is the position in the list.
        int index = table.convertRowIndexToModel(row);
        Object managed = getBaseEntityManager().merge(list.get(index));
        // merge returns the same instance when the record is already managed, and the list is then
        // left as it is.
        if (managed != list.get(index)) {
            ((List<Object>) list).set(index, managed);
            selectRow(table, row);
        }
        return true;
    }
}
