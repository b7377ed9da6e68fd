package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts a payment type code to its label: 'M' Cash (no check and no bank), 'C' Check (check
 * number and bank) and 'O' Other (bank only). The code may come as a Character (the entity) or a
 * String (the combo box items). A null code gives an empty label; an unknown code is shown as is.
 */
public class PaymentTypeConverter extends Converter<Object, Object> {

    /**
     * The code is compared by its toString, so 'C' and "C" give the same label.
     */
    @Override
    public Object convertForward(Object value) {
        if (value == null) {
            return "";
        }
        String code = value.toString();
        if (code.equals("M")) {
            return "Cash";
        }
        if (code.equals("C")) {
            return "Check";
        }
        if (code.equals("O")) {
            return "Other";
        }
        return code;
    }

    /**
     * Always gives a Character, even though the combo box items are Strings. Any other text gives
     * null.
     */
    @Override
    public Object convertReverse(Object value) {
        if ("Cash".equals(value)) {
            return 'M';
        }
        if ("Check".equals(value)) {
            return 'C';
        }
        if ("Other".equals(value)) {
            return 'O';
        }
        return null;
    }
}
