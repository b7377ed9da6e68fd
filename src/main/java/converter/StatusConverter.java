package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts a record status code to its label: 'A' Active and 'I' Inactive. getModel gives the
 * labels for a combo box bound through this converter.
 */
public class StatusConverter extends Converter<Character, String> {

    /**
     * Null and any code other than 'A' or 'I' give null.
     */
    @Override
    public String convertForward(Character value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 'A':
                return "Active";
            case 'I':
                return "Inactive";
            default:
                return null;
        }
    }

    /**
     * Only the exact labels convert back. Other text, null included, gives null.
     */
    @Override
    public Character convertReverse(String value) {
        if ("Active".equals(value)) {
            return 'A';
        }
        if ("Inactive".equals(value)) {
            return 'I';
        }
        return null;
    }

    /**
     * A new model each call, so each combo box keeps its own selection.
     */
    public ComboBoxModel getModel() {
        // The items must be spelled exactly as convertReverse expects, or a selection converts to
        // null.
        return new DefaultComboBoxModel<String>(new String[] { "Active", "Inactive" });
    }
}
