/*
 * Shows and edits one house-account summary record in a Swing form built on BasePanel. The
 * constructor first runs initComponents, which creates every widget disabled and ties each one
 * READ_WRITE to a property path under entityContainer. Only then does it pass the editable widgets
 * to the BasePanel helpers, choosing the customer field's mode by the logged-in user's group.
 * getEntity and setEntity read and replace the record inside entityContainer, which is the source
 * object of every binding. setFilter narrows the second- and third-lot lookups to one subdivision
 * and block.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;

import converter.FloatConverter;

import entity.Houseaccountsummary;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form panel for one account record; the record itself lives in entityContainer, and the widgets
 * only mirror its properties through bindingGroup.
 */
public class HouseaccountsummaryPanel extends BasePanel {

    // Declaration of variables
    private JTextField accountNoField;
    /**
     * Agent lookup bound through its entity property, so it carries the related agent object
     * rather than a plain code.
     */
    private BaseLookup agentNoField;
    /**
     * Date picker bound to confirmDate, using the date format string taken from the inherited
     * dateFormat field.
     */
    private JDateChooser confirmDateField;
    /**
     * Customer lookup; the constructor registers it as always editable for the ADMIN group and
     * editable only on add for everyone else.
     */
    private BaseLookup customerNoField;
    /**
     * Bound to financingApprove; it shows unticked whenever that property cannot be read.
     */
    private JCheckBox financingCheckBox;
    /**
     * House lookup bound to houseCode; it is set disabled and is not passed to either editable
     * helper in the constructor, and setFilter does not touch it.
     */
    private BaseLookup houseCodeField;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JComboBox<String> schemeField;
    /**
     * Second-lot House lookup; setFilter limits its choices to the given subdivision and block.
     */
    private BaseLookup secondLotField;
    /**
     * Third-lot House lookup, filtered by setFilter with the same fragment as secondLotField.
     */
    private BaseLookup thirdLotField;
    /**
     * Bound to turnOver; like financingCheckBox it falls back to unticked when the property cannot
     * be read.
     */
    private JCheckBox turnOverCheckBox;
    /**
     * Number fields: unit price uses pattern "#,###.00", so 0.5 shows as ".50", while the two
     * totals use "#,##0.00" and show "0.50"; 1234.5 shows as "1,234.50" in all three.
     */
    private JFormattedTextField unitPriceField, totalPayablesField, totalPaymentsField;
    /**
     * Source object for every binding in this panel; getEntity and setEntity go straight through
     * it.
     */
    private EntityContainer entityContainer;
    /**
     * Collects all bindings as they are built; none of them is active until bind() is called at
     * the end of initComponents.
     */
    private BindingGroup bindingGroup;
    // End of declaration of variables

    // Constructor
    public HouseaccountsummaryPanel() {
        // Must run first, because the registration calls below pass the field references that
        // initComponents creates; before it they are all null.
        initComponents();
        // Takes the else branch when no user is logged in or the user's group code is anything
        // other than "ADMIN", so such users can set the customer only while adding a record.
        if (LoginInfo.getUser() != null && LoginInfo.getUser().getGroupCode().getGroupCode().equals("ADMIN")) {
            addBaseEditableAlways(customerNoField);
        } else {
            addBaseEditableOnAdd(customerNoField);
        }
        // These widgets are registered as always editable; account no, house and the two totals
        // are not registered here and keep the disabled state set in initComponents.
        addBaseEditableAlways(agentNoField);
        addBaseEditableAlways(confirmDateField);
        addBaseEditableAlways(unitPriceField);
        addBaseEditableAlways(secondLotField);
        addBaseEditableAlways(thirdLotField);
        addBaseEditableAlways(schemeField);
        addBaseEditableAlways(turnOverCheckBox);
        addBaseEditableAlways(financingCheckBox);
    }

    @Override
    public Object getEntity() {
        // Returns the record held by the container; because the bindings are READ_WRITE, widget
        // changes the bindings push back are written into this same object.
        return entityContainer.getHouseaccountsummary();
    }

    @Override
    public void setEntity(Object entity) {
        // Casts to Houseaccountsummary, so any other type throws ClassCastException; a null
        // argument passes the cast and is stored as is.
        entityContainer.setHouseaccountsummary((Houseaccountsummary) entity);
    }

    /**
     * Builds "AND house.SubdivisionCode = '<s>' AND house.Block = '<b>' ", with a trailing space
     * after each clause so they join cleanly; for subdivision "Hill's" and block "3" this gives
     * "AND house.SubdivisionCode = 'Hill''s' AND house.Block = '3' ". A null argument becomes the
     * text null inside the quotes through string concatenation.
     */
    public void setFilter(String subdivisionCode, String block) {
        String filter = "AND house.SubdivisionCode = '" + escapeQuotes(subdivisionCode) + "' ";
        filter = filter + "AND house.Block = '" + escapeQuotes(block) + "' ";
        // Both lot lookups get the identical fragment, so the second and third lots are picked
        // from the same subdivision and block.
        secondLotField.setFilter(filter);
        thirdLotField.setFilter(filter);
    }

    // Doubles single quotes so a value cannot break out of its quoted literal in the filter.
    private static String escapeQuotes(String value) {
        // Example: "a'b" becomes "a''b"; null is returned unchanged instead of throwing.
        return value == null ? null : value.replace("'", "''");
    }

    // This method is called from within the constructor to initialize the form.
    private void initComponents() {

        // Created before any widget so each binding can be added to it as soon as it is
        // configured.
        bindingGroup = new BindingGroup();

        // The container must exist before the first createAutoBinding call, since every binding
        // names it as the source.
        entityContainer = new EntityContainer();
        unitPriceField = new JFormattedTextField();
        confirmDateField = new JDateChooser();
        jLabel12 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        accountNoField = new JTextField();
        jLabel1 = new JLabel();
        agentNoField = new BaseLookup();
        customerNoField = new BaseLookup();
        houseCodeField = new BaseLookup();
        jLabel13 = new JLabel();
        jLabel4 = new JLabel();
        totalPayablesField = new JFormattedTextField();
        jLabel5 = new JLabel();
        totalPaymentsField = new JFormattedTextField();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        secondLotField = new BaseLookup();
        thirdLotField = new BaseLookup();
        jLabel8 = new JLabel();
        schemeField = new JComboBox<>();
        jLabel9 = new JLabel();
        turnOverCheckBox = new JCheckBox();
        financingCheckBox = new JCheckBox();

        // Preferred size of 500 by 175 pixels for the whole panel.
        setPreferredSize(new Dimension(500, 175));

        // Formatter factory holding a NumberFormatter, so the field's value property is a parsed
        // number rather than text.
        unitPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,###.00"))));
        // Every input starts disabled here; the BasePanel registrations in the constructor decide
        // which ones may become editable.
        unitPriceField.setEnabled(false);
        unitPriceField.setName("unitPriceField");

        // Only this number binding has a converter: FloatConverter sits between the unitPrice
        // property and the field's value, while the two totals bind their values directly.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.unitPrice}"),
                unitPriceField,
                BeanProperty.create("value"), "unitPriceFieldValue");
        // A null price or an unreadable path both leave the field's value null, so it shows
        // nothing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new FloatConverter());
        bindingGroup.addBinding(binding);

        // dateFormat is not declared in this class, so the pattern comes from the inherited
        // BasePanel state.
        confirmDateField.setDateFormatString(dateFormat);
        confirmDateField.setEnabled(false);
        confirmDateField.setName("confirmDateField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.confirmDate}"),
                confirmDateField,
                BeanProperty.create("date"), "confirmDateFieldDate");
        // A null or unreadable confirmDate clears the picker's date instead of leaving an old one
        // showing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Customer:");
        jLabel12.setName("jLabel12");

        jLabel3.setText("Confirm Date:");
        jLabel3.setName("jLabel3");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("House:");
        jLabel2.setName("jLabel2");

        // Account number is shown but never registered as editable by the constructor.
        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.accountNo}"),
                accountNoField,
                BeanProperty.create("text"), "accountNoFieldText");
        // Uses "" rather than null because the target is the text property of a JTextField.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Account No:");
        jLabel1.setName("jLabel1");

        agentNoField.setEnabled(false);
        // Lookup type Agent selects which kind of record the lookup searches; the same pattern is
        // used with Customer and House below.
        agentNoField.setLookupType(BaseLookup.LookupType.Agent);
        agentNoField.setName("agentNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.agentNo}"),
                agentNoField,
                BeanProperty.create("entity"), "agentNoFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        customerNoField.setEnabled(false);
        customerNoField.setLookupType(BaseLookup.LookupType.Customer);
        customerNoField.setName("customerNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.customerNo}"),
                customerNoField,
                BeanProperty.create("entity"), "customerNoFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        houseCodeField.setEnabled(false);
        // Same House lookup type as the two lot fields, but this one receives no filter.
        houseCodeField.setLookupType(BaseLookup.LookupType.House);
        houseCodeField.setName("houseCodeField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.houseCode}"),
                houseCodeField,
                BeanProperty.create("entity"), "houseCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Agent:");
        jLabel13.setName("jLabel13");

        jLabel4.setText("Contract Price:");
        jLabel4.setName("jLabel4");

        // The "0" before the decimal point keeps a leading zero, so a zero total shows "0.00"
        // rather than ".00".
        totalPayablesField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalPayablesField.setEnabled(false);
        totalPayablesField.setName("totalPayablesField");

        // Bound READ_WRITE like the others, though the field starts disabled and the constructor
        // does not register it as editable.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.totalPayables}"),
                totalPayablesField,
                BeanProperty.create("value"), "totalPayablesFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel5.setText("Total Payables:");
        jLabel5.setName("jLabel5");

        // Same pattern and setup as totalPayablesField, bound to totalPayments.
        totalPaymentsField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalPaymentsField.setEnabled(false);
        totalPaymentsField.setName("totalPaymentsField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.totalPayments}"),
                totalPaymentsField,
                BeanProperty.create("value"), "totalPaymentsFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setText("Total Payments:");
        jLabel6.setName("jLabel6");

        jLabel7.setText("2nd Lot:");
        jLabel7.setName("jLabel7");

        // Each lot field starts disabled; the constructor registers both as always editable.
        secondLotField.setEnabled(false);
        secondLotField.setLookupType(BaseLookup.LookupType.House);
        secondLotField.setName("secondLotField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.secondLot}"),
                secondLotField,
                BeanProperty.create("entity"), "secondLotFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        thirdLotField.setEnabled(false);
        thirdLotField.setLookupType(BaseLookup.LookupType.House);
        thirdLotField.setName("thirdLotField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.thirdLot}"),
                thirdLotField,
                BeanProperty.create("entity"), "thirdLotFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setText("3rd Lot:");
        jLabel8.setName("jLabel8");

        // The first entry is a single space; the renderer matches none of its branches for it, so
        // it keeps the default text and shows as a blank row.
        schemeField.setModel(new DefaultComboBoxModel<>(new String[]{" ", "B", "C", "I", "P"}));
        schemeField.setEnabled(false);
        schemeField.setName("schemeField");
        // Renderer only changes the displayed label; selectedItem, and therefore the bound scheme
        // property, keeps the one-letter code.
        schemeField.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call sets colours, selection state and default text from
                // value.toString(); the branches below only replace the text.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null value (no selection) shows empty text; a value that matches no branch
                // keeps the text from the super call.
                if (value == null) {
                    setText("");
                } else if (value.toString().equals("B")) {
                    setText("Bank");
                } else if (value.toString().equals("C")) {
                    setText("Cash");
                } else if (value.toString().equals("I")) {
                    setText("In-house");
                } else if (value.toString().equals("P")) {
                    setText("Pag-ibig");
                }
                return this;
            }
        });

        // Binds selectedItem, so choosing "Bank" stores "B" in scheme, and a stored "C" selects
        // the entry shown as "Cash".
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.scheme}"),
                schemeField,
                BeanProperty.create("selectedItem"), "schemeSelectedItem");
        // A null or unreadable scheme sets the selected item to null, so no entry is selected.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setText("Scheme:");
        jLabel9.setName("jLabel9");

        turnOverCheckBox.setText("Turn Over");
        turnOverCheckBox.setName("turnOverCheckBox");

        // With no account the source is unreadable, and both check boxes are unticked.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.turnOver}"),
                turnOverCheckBox,
                BeanProperty.create("selected"));
        // Only an unreadable value is mapped here; no null value is set for the source on this
        // binding.
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        financingCheckBox.setText("Financing Approve");
        financingCheckBox.setName("financingCheckBox");

        // Same setup as the turn-over binding, tied to financingApprove.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                entityContainer,
                ELProperty.create("${houseaccountsummary.financingApprove}"),
                financingCheckBox,
                BeanProperty.create("selected"));
        // Falls back to false, so an unreadable approval flag shows unticked.
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        // GroupLayout with a left column of right-aligned labels and lookups and a right column of
        // date, prices and totals; the lot lookups and the scheme row with both check boxes span
        // the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // Horizontal: the label column is trailing-aligned, the left inputs share a preferred
        // width of 127 and grow, and the check boxes are pushed to the right edge by a gap that
        // can stretch to any width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel7).addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE).addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE).addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1, GroupLayout.Alignment.LEADING)).addComponent(jLabel9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(schemeField, 0, 127, Short.MAX_VALUE).addComponent(secondLotField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addComponent(houseCodeField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addComponent(customerNoField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addComponent(agentNoField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addComponent(accountNoField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(8, 8, 8).addComponent(jLabel4).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(unitPriceField)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(12, 12, 12).addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(confirmDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(4, 4, 4).addComponent(jLabel5).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(totalPayablesField)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel8).addComponent(jLabel6)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(thirdLotField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addComponent(totalPaymentsField, GroupLayout.Alignment.TRAILING))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(turnOverCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(financingCheckBox))).addContainerGap())
        );

        // Vertical: the left and right columns stack row by row in parallel, then the lot row,
        // then the scheme row, where the check boxes are fixed at 20 pixels high.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel3).addComponent(confirmDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(unitPriceField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(totalPayablesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(totalPaymentsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6))).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel2).addComponent(houseCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(customerNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel12)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(agentNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel13)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(thirdLotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7).addComponent(secondLotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(jLabel8)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(schemeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel9).addComponent(turnOverCheckBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(financingCheckBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // linkSize gives each label the same height as its input so they line up on one row; the
        // next six calls do this for the other label and field pairs.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{accountNoField, jLabel1});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{confirmDateField, jLabel3});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{houseCodeField, jLabel2});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{customerNoField, jLabel12});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{agentNoField, jLabel13});

        // Pairs the 2nd-lot label with secondLotField; the 3rd-lot label is paired with
        // thirdLotField below.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jLabel7, secondLotField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jLabel8, thirdLotField});

        // Activates all the bindings added above at once, copying the container's current values
        // into the widgets.
        bindingGroup.bind();
    }
}
