package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts a commission type code to its label: 'A' Advance, 'F' Final, 'I' Incentive and 'R'
 * Referral. An unknown code is shown as is; an unknown label converts to null.
 */
public class CommissionTypeConverter extends Converter<Object, Object> {

    /**
     * Null gives an empty label, not null. The code may be a Character or a String, since only its
     * toString is compared.
     */
    @Override
    public Object convertForward(Object value) {
        if (value == null) {
            return "";
        }
        String code = value.toString();
        if (code.equals("A")) {
            return "Advance";
        }
        if (code.equals("F")) {
            return "Final";
        }
        if (code.equals("I")) {
            return "Incentive";
        }
        if (code.equals("R")) {
            return "Referral";
        }
        return code;
    }

    /**
     * Always gives a Character. The labels must match convertForward's exactly, case included.
     */
    @Override
    public Object convertReverse(Object value) {
        if ("Advance".equals(value)) {
            return 'A';
        }
        if ("Final".equals(value)) {
            return 'F';
        }
        if ("Incentive".equals(value)) {
            return 'I';
        }
        if ("Referral".equals(value)) {
            return 'R';
        }
        return null;
    }
}
