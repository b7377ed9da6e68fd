/*
 * Shows a chosen entity as read-only text beside a small button that opens a picker for one of six
 * entity types, and stores the picked row as the entity. A form first sets the type, and
 * optionally a filter, then binds the entity property. On a click the panel finds its enclosing
 * BaseForm and builds the dialog for the type with that form's EntityManager. It loads the dialog,
 * shows it under the button, then turns the key the dialog holds back into an entity with find.
 */
package lookup;

import entity.Agent;
import entity.Customer;
import entity.House;
import entity.Houseaccountsummary;
import entity.Subdivision;
import entity.User;

import form.BaseForm;
import form.MainMDI;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A read-only text field showing the chosen entity and a "..." button that opens the lookup dialog
 * of its type. The bean property "entity" is what the forms bind.
 */
public class BaseLookup extends JPanel {

    /**
     * Each constant is mapped in both entityClass and createDialog. A new constant left out of
     * them falls to their default branches, which yield House.class and a customer lookup dialog.
     */
    public enum LookupType { Subdivision, User, Houseaccountsummary, Agent, Customer, House }

    /**
     * Null until setLookupType is called; while it is null a click on the button does nothing.
     */
    private LookupType lookupType;
    /**
     * Never null, since setFilter replaces null with an empty string; it is handed unchanged to
     * whichever dialog is built.
     */
    private String filter = "";
    private Object entity;

    private JTextField entityField;
    private JButton lookupButton;

    public BaseLookup() {
        initComponents();
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    /** A raw SQL fragment on the table aliases of the dialog's query, e.g. "AND house.Block = '2' ". */
    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * Keeps the old value so the change can be reported under "entity". firePropertyChange sends
     * nothing when old and new are equal and non-null, so setting the same entity again does not
     * notify bound forms.
     */
    public void setEntity(Object entity) {
        Object old = this.entity;
        this.entity = entity;
        entityField.setText(entity == null ? "" : entity.toString());
        firePropertyChange("entity", old, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Swing does not pass a container's enabled flag on to its children, so the field and
        // button are switched along with it.
        super.setEnabled(enabled);
        entityField.setEnabled(enabled);
        lookupButton.setEnabled(enabled);
    }

    private void lookupButtonActionPerformed() {
        // Walks up the parent chain; outside a BaseForm, or before a type is set, the click is
        // ignored.
        BaseForm form = (BaseForm) SwingUtilities.getAncestorOfClass(BaseForm.class, this);
        if (form == null || lookupType == null) {
            return;
        }
        // The same EntityManager serves the dialog's query and the later find, so the chosen
        // entity comes from the form's persistence context.
        EntityManager em = form.getBaseEntityManager();
        BaseDialog dialog = createDialog(form.getMainMDI(), em);
        // Places the dialog's top-left corner at the button's bottom-left: a button at screen
        // point (400, 120) that is 22 pixels high gives (400, 142).
        Point p = lookupButton.getLocationOnScreen();
        p.move(p.x, p.y + lookupButton.getHeight());
        dialog.setLocation(p);
        dialog.loadData();
        dialog.setVisible(true);
        // When the dialog holds no key after setVisible returns, the current entity is left
        // unchanged.
        if (dialog.getPrimaryKey() != null) {
            // The key is looked up in the entity class of the current type, so it must match that
            // entity's id, such as the HouseCode for House.
            setEntity(em.find(entityClass(), dialog.getPrimaryKey()));
        }
    }

    private Class<?> entityClass() {
        switch (lookupType) {
            case Subdivision:
                return Subdivision.class;
            case User:
                return User.class;
            case Houseaccountsummary:
                return Houseaccountsummary.class;
            case Agent:
                return Agent.class;
            case Customer:
                return Customer.class;
            default:
                return House.class;
        }
    }

    /**
     * House and Houseaccountsummary have dialog subclasses. The other four types build BaseDialog
     * from a title, a select statement, two column lists, headers and a flag, and every branch
     * passes the same filter and EntityManager.
     */
    private BaseDialog createDialog(MainMDI owner, EntityManager em) {
        switch (lookupType) {
            case House:
                return new HouseDialog(owner, filter, em);
            case Houseaccountsummary:
                return new HouseaccountsummaryDialog(owner, filter, em);
            case Subdivision:
                return new BaseDialog(owner, "Subdivisions",
                        "SELECT subdivision.SubdivisionCode, subdivision.SubdivisionName, subdivision.Location FROM subdivision",
                        "subdivision.SubdivisionCode, subdivision.SubdivisionName, subdivision.Location", "subdivision.SubdivisionCode",
                        new String[] {"Code", "Name", "Location"}, false, filter, em);
            case User:
                return new BaseDialog(owner, "Users",
                        "SELECT `user`.UserCode, `user`.UserName FROM `user`",
                        "`user`.UserCode, `user`.UserName", "`user`.UserCode",
                        new String[] {"User Code", "Name"}, false, filter, em);
            default:
                // Agent and Customer: the number and the name of the person behind it.
                String table = lookupType == LookupType.Agent ? "agent" : "customer";
                // For Agent this yields "SELECT agent.AgentNo, person.LastName, person.FirstName,
                // person.MiddleName FROM agent JOIN person ON person.PersonID = agent.AgentID";
                // for Customer it is the same with customer, CustomerNo and CustomerID.
                String noColumn = table + "." + (lookupType == LookupType.Agent ? "AgentNo" : "CustomerNo");
                return new BaseDialog(owner, lookupType == LookupType.Agent ? "Agents" : "Customers",
                        "SELECT " + noColumn + ", person.LastName, person.FirstName, person.MiddleName FROM " + table
                        + " JOIN person ON person.PersonID = " + table + "." + (lookupType == LookupType.Agent ? "AgentID" : "CustomerID"),
                        noColumn + ", person.LastName, person.FirstName, person.MiddleName", "person.LastName, person.FirstName",
                        new String[] {lookupType == LookupType.Agent ? "Agent No" : "Customer No", "Last Name", "First Name", "Middle Name"},
                        false, filter, em);
        }
    }

    private void initComponents() {
        entityField = new JTextField();
        lookupButton = new JButton("...");

        // Not editable, so the text changes only through setEntity.
        entityField.setEditable(false);
        entityField.setName("entityField"); // NOI18N
        lookupButton.setName("lookupButton"); // NOI18N
        // A two-pixel side margin lets the "..." text fit the button's fixed 25-pixel width.
        lookupButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        lookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lookupButtonActionPerformed();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The field takes all spare width beyond its preferred 150 pixels, while the button stays
        // 25 pixels wide, two pixels to its right.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(entityField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
            .addGap(2)
            .addComponent(lookupButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE));
        // The field keeps its preferred height while the button, with minimum 0 and no real
        // maximum, stretches to the row height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(entityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(lookupButton, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }
}
