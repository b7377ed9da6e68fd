package editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Table cell editor for Character values, typed in a text field. The value is the first character
 * of the text, or null when the text is empty.
 */
public class CharEditor extends DefaultCellEditor {

    public CharEditor() {
        super(new JTextField());
    }

    @Override
    public Object getCellEditorValue() {
        String text = (String) super.getCellEditorValue();
        // An empty field clears the cell to null.
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Only the first character is kept, so "abc" gives 'a'.
        return text.charAt(0);
    }
}
