package panel;

import converter.FloatConverter;
import converter.StatusConverter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import renderer.AmountRenderer;

/**
 * Base of the entity panels. A panel shows one entity (the bean property "entity") and keeps the
 * fields a form enables while adding (getBaseEditableOnAdd) or while adding or editing
 * (getBaseEditableAlways).
 */
public abstract class BasePanel extends JPanel {

    /**
     * Field initializers run before a subclass constructor calls initComponents, so its bindings
     * can use these.
     */
    protected TableCellRenderer amountRenderer = new AmountRenderer();
    protected FloatConverter floatConverter = new FloatConverter();
    protected StatusConverter statusConverter = new StatusConverter();
    protected String dateFormat = "MM/dd/yyyy";
    private List<Component> baseEditableOnAdd = new ArrayList<Component>();
    private List<Component> baseEditableAlways = new ArrayList<Component>();

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);

    public void addBaseEditableOnAdd(Component component) {
        baseEditableOnAdd.add(component);
    }

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    /**
     * Both lists are returned as they are, so a caller's change reaches the panel; a component
     * added twice is listed twice.
     */
    public List<Component> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }
}
