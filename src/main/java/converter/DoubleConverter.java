package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a Double property to the value of a JFormattedTextField. The formatter may give back any
 * Number (a Long for whole amounts), so the reverse direction turns it into a Double.
 */
public class DoubleConverter extends Converter<Double, Number> {

    /**
     * The Double goes to the field unchanged, and null stays null.
     */
    @Override
    public Number convertForward(Double value) {
        return value;
    }

    @Override
    public Double convertReverse(Number value) {
        // Null is passed on rather than unboxed.
        if (value == null) {
            return null;
        }
        return value.doubleValue();
    }
}
