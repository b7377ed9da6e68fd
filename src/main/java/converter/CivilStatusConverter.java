package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts a person's civil status code ('S' or 'M') to the text shown in the combo box
 * ("Single" or "Married") and back.
 */
public class CivilStatusConverter extends Converter<Character, String> {

    /**
     * Null and any code other than 'S' or 'M' give null.
     */
    @Override
    public String convertForward(Character value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 'S':
                return "Single";
            case 'M':
                return "Married";
            default:
                return null;
        }
    }

    /**
     * Only the exact labels from convertForward convert back, case included. Any other text, null
     * included, gives null.
     */
    @Override
    public Character convertReverse(String value) {
        if ("Single".equals(value)) {
            return 'S';
        }
        if ("Married".equals(value)) {
            return 'M';
        }
        return null;
    }
}
