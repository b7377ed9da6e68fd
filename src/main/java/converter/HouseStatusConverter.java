package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts the status of an account summary to its label: 'U' Unpaid, 'P' Paid, 'S' Finished and
 * 'C' Cancelled. The labels are the items of the status filter in Summary. An unknown code is
 * shown as is; an unknown label converts to null.
 */
public class HouseStatusConverter extends Converter<Object, Object> {

    /**
     * Null gives an empty label. 'S' stands for Finished, so the codes do not follow the labels'
     * first letters.
     */
    @Override
    public Object convertForward(Object value) {
        if (value == null) {
            return "";
        }
        String code = value.toString();
        if (code.equals("U")) {
            return "Unpaid";
        }
        if (code.equals("P")) {
            return "Paid";
        }
        if (code.equals("S")) {
            return "Finished";
        }
        if (code.equals("C")) {
            return "Cancelled";
        }
        return code;
    }

    /**
     * Must stay the exact inverse of convertForward, so "Finished" gives 'S' and not 'F'. Any
     * other text gives null.
     */
    @Override
    public Object convertReverse(Object value) {
        if ("Unpaid".equals(value)) {
            return 'U';
        }
        if ("Paid".equals(value)) {
            return 'P';
        }
        if ("Finished".equals(value)) {
            return 'S';
        }
        if ("Cancelled".equals(value)) {
            return 'C';
        }
        return null;
    }
}
