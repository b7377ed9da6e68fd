package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts a person's sex code ('M' or 'F') to the text shown in the combo box ("Male" or
 * "Female") and back.
 */
public class GenderConverter extends Converter<Character, String> {

    /**
     * Null and any code other than 'M' or 'F' give null.
     */
    @Override
    public String convertForward(Character value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 'M':
                return "Male";
            case 'F':
                return "Female";
            default:
                return null;
        }
    }

    /**
     * Only the exact labels from convertForward convert back. Other text, null included, gives
     * null.
     */
    @Override
    public Character convertReverse(String value) {
        if ("Male".equals(value)) {
            return 'M';
        }
        if ("Female".equals(value)) {
            return 'F';
        }
        return null;
    }
}
