package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a Float property to the value of a JFormattedTextField. The formatter may give back any
 * Number (a Long or a Double), so the reverse direction turns it into a Float.
 */
public class FloatConverter extends Converter<Float, Number> {

    /**
     * The Float goes to the field unchanged, and null stays null.
     */
    @Override
    public Number convertForward(Float value) {
        return value;
    }

    @Override
    public Float convertReverse(Number value) {
        if (value == null) {
            return null;
        }
        // A Double from the formatter is narrowed here, so digits beyond float precision are lost.
        return value.floatValue();
    }
}
