/*
 * Shows one Broker record as a form of labelled fields tied to the Broker's properties through
 * Beans Binding. The constructor builds the components, their bindings and the layout, then
 * registers most of the input fields with BasePanel. setEntity puts a Broker into entityContainer,
 * and every binding reads its path through that container. getEntity returns the same object,
 * which carries edits written back from the fields.
 */
package panel;

import entity.Broker;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * The BasePanel subclass for a Broker; getEntity and setEntity both go through the one shared
 * entityContainer.
 */
public class BrokerPanel extends BasePanel{
    /**
     * initComponents must run first, because it creates the fields that are registered below;
     * before it runs they are still null.
     */
    public BrokerPanel() {
        initComponents();
        // Eight of the nine inputs are registered here. brokerCodeField is the one left out, so
        // this registration never reaches it and it stays in the disabled state initComponents
        // gives it.
        addBaseEditableAlways(realtyNameField);
        addBaseEditableAlways(brokerNameField);
        addBaseEditableAlways(tinField);
        addBaseEditableAlways(addressField);
        addBaseEditableAlways(telNoField);
        addBaseEditableAlways(faxNoField);
        addBaseEditableAlways(mobileNoField);
        addBaseEditableAlways(statusField);
    }
    
    @Override
    public Object getEntity() {
        // Returns the Broker held by entityContainer, not a copy built from the fields, so any
        // value a READ_WRITE binding has written back from a field shows up on this object.
        return entityContainer.getBroker();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any non-Broker argument, while null passes it.
        // Every binding resolves its path through entityContainer, so the broker stored there is
        // the source the fields read from.
        entityContainer.setBroker((Broker) entity);
    }

    /**
     * Runs in three stages: create the components, configure each field and add its binding, lay
     * out, then activate the bindings. The last step must stay last.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        addressField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        brokerCodeField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        statusField = new javax.swing.JComboBox<>();
        brokerNameField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        realtyNameField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        tinField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        telNoField = new javax.swing.JTextField();
        faxNoField = new javax.swing.JTextField();
        mobileNoField = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();

        // Every input starts disabled here, and BasePanel's registration in the constructor is
        // left to change that state.
        addressField.setEnabled(false);
        addressField.setName("addressField"); // NOI18N

        // A READ_WRITE auto binding copies broker.address into the text field and copies edits
        // back to the Broker. The EL path goes through entityContainer's broker, so one
        // entityContainer.setBroker call is enough to point the binding at a new record.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.address}"), addressField, org.jdesktop.beansbinding.BeanProperty.create("text"), "addressFieldText");
        // When the address is null the field gets a null text, which shows as empty.
        binding.setSourceNullValue(null);
        // When the path cannot be read, for example while entityContainer holds no broker, the
        // field also gets null instead of an error, so the panel can be built before any Broker is
        // set.
        binding.setSourceUnreadableValue(null);
        // The group keeps the binding, and bindingGroup.bind at the end of this method activates
        // it with the rest. The name "addressFieldText" is how the binding can be found in the
        // group.
        bindingGroup.addBinding(binding);

        jLabel2.setText("Broker Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        brokerCodeField.setEnabled(false);
        brokerCodeField.setName("brokerCodeField"); // NOI18N

        // The code is shown in the form, but with no BasePanel registration it keeps the disabled
        // state set just above.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.brokerCode}"), brokerCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "brokerCodeFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Address:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        // The combo's items come from statusConverter, the same object used as this binding's
        // converter below. That way the value it produces from broker.status matches one of the
        // listed items.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        // Binds the combo's selectedItem, not text, so choosing an item writes back through the
        // converter into broker.status.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Translates in both directions between the Broker's status value and the combo item.
        // Without it the raw status would be set as the selected item and might match no entry in
        // the model.
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        brokerNameField.setEnabled(false);
        brokerNameField.setName("brokerNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.brokerName}"), brokerNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "brokerNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        realtyNameField.setEnabled(false);
        realtyNameField.setName("realtyNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.realtyName}"), realtyNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "realtyNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Realty Name:");
        jLabel4.setName("jLabel4"); // NOI18N

        tinField.setEnabled(false);
        tinField.setName("tinField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.tin}"), tinField, org.jdesktop.beansbinding.BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel5.setText("TIN:");
        jLabel5.setName("jLabel5"); // NOI18N

        telNoField.setEnabled(false);
        telNoField.setName("telNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.telNo}"), telNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "telNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        faxNoField.setEnabled(false);
        faxNoField.setName("faxNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.faxNo}"), faxNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "faxNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        mobileNoField.setEnabled(false);
        mobileNoField.setName("mobileNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${broker.mobileNo}"), mobileNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "mobileNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Tel No.:");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setText("Fax No.:");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel9.setText("Mobile No.:");
        jLabel9.setName("jLabel9"); // NOI18N

        // GroupLayout needs matching horizontal and vertical groups that name every component once
        // each, or layout fails. A component added to one group must be added to the other.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there are two columns. The labels sit in a TRAILING group so their right
        // edges line up next to the fields. Each field has a preferred width of 435 and can
        // stretch to Short.MAX_VALUE, so the field column takes up any extra width. statusField
        // alone has a minimum of 0 where the text fields have DEFAULT_SIZE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel6)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(statusField, 0, 435, Short.MAX_VALUE)
                    .addComponent(brokerCodeField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(addressField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(brokerNameField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(realtyNameField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(tinField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(telNoField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(faxNoField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(mobileNoField, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically each label shares a BASELINE row with its field, giving the top-to-bottom
        // order code, realty name, broker name, TIN, address, tel, fax, mobile, status. This order
        // differs from the order of creation and binding above.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(brokerCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(realtyNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(brokerNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(telNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(faxNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mobileNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates all nine bindings at once. Placed after every addBinding call, it covers them
        // all. A binding added to the group later would not be activated by this call.
        bindingGroup.bind();
    }

    // Variables declaration - do not modify
    private javax.swing.JTextField addressField;
    /**
     * Bound to broker.brokerCode. It is the one input field not registered with BasePanel.
     */
    private javax.swing.JTextField brokerCodeField;
    private javax.swing.JTextField brokerNameField;
    /**
     * The binding source for every field. It holds the current Broker that getEntity and setEntity
     * read and replace.
     */
    private EntityContainer entityContainer;
    private javax.swing.JTextField faxNoField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField mobileNoField;
    private javax.swing.JTextField realtyNameField;
    /**
     * A raw JComboBox whose model and selected-item conversion both come from statusConverter.
     */
    private javax.swing.JComboBox statusField;
    private javax.swing.JTextField telNoField;
    private javax.swing.JTextField tinField;
    /**
     * Owns the nine field bindings, built in initComponents and activated together at its end.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration
}
