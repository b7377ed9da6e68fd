/*
 * Binds one Houseaccount to a four-field form through beans-binding. Each binding starts at
 * entityContainer and follows an EL path into the houseaccount it holds, so getEntity and
 * setEntity only read and replace that held object. initComponents builds the widgets, adds every
 * binding to one group, lays the panel out and binds the group last. The constructor then
 * registers the date, amount and remarks fields with the base panel. All fields start disabled,
 * and the account type binding only reads, so only the other three bindings can write back into
 * the entity.
 */
package panel;

import converter.DoubleConverter;

import entity.Houseaccount;

/**
 * Form for one payable (Houseaccount) of an account: its account type (set by the caller, shown
 * only), due date, amount and remarks, bound to the houseaccount held by entityContainer.
 */
public class HouseaccountPanel extends BasePanel {

    /**
     * initComponents must run first: it creates the fields that the calls below register, and they
     * are still null before it.
     */
    public HouseaccountPanel() {
        initComponents();

        // The account type comes from the type row chosen when the payable is added, so it is
        // never editable here.
        addBaseEditableAlways(accountDateField);
        addBaseEditableAlways(amountField);
        addBaseEditableAlways(remarksField);
    }

    @Override
    public Object getEntity() {
        // Returns the same object the bindings edit, so values that a field's binding has written
        // back are already in it.
        return entityContainer.getHouseaccount();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any other type, while null passes it. Replacing
        // the held object is what points every binding built in initComponents at a different
        // houseaccount.
        entityContainer.setHouseaccount((Houseaccount) entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every binding made below is added to this group, and none of them takes effect until
        // bindingGroup.bind() at the end of the method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // The one source object for all four bindings, so the panel's entity is kept here and
        // nowhere else.
        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        accountTypeField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        accountDateField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();
        amountField = new javax.swing.JFormattedTextField();
        jLabel4 = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();

        jLabel1.setText("Account Type:");
        jLabel1.setName("jLabel1"); // NOI18N

        accountTypeField.setEnabled(false);
        accountTypeField.setName("accountTypeField"); // NOI18N

        // Read only: the type is chosen in the account type table, not typed here.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccount.accountTypeID.accountTypeDesc}"), accountTypeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "accountTypeFieldText");
        // A null description shows as an empty field. So does a path that cannot be followed
        // because the houseaccount or its accountTypeID is null; in both cases the field is
        // cleared instead of the binding failing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Due Date:");
        jLabel2.setName("jLabel2"); // NOI18N

        // dateFormat is the base panel's format string; RefundPanel passes the same one to its
        // date chooser.
        accountDateField.setDateFormatString(dateFormat);
        accountDateField.setEnabled(false);
        accountDateField.setName("accountDateField"); // NOI18N

        // READ_WRITE: a date picked in the chooser is stored in accountDate, and loading another
        // houseaccount shows that one's date.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccount.accountDate}"), accountDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "accountDateFieldDate");
        // An unset date or an unreadable path leaves the chooser empty.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Amount:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Displays grouping and two decimals and parses the same form. An amount of 1234.5 shows
        // as 1,234.50, and 0 shows as 0.00.
        amountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        // The formatter gives back a Long or a Double; the converter stores it as the Double the
        // entity holds.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccount.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setText("Remarks:");
        jLabel4.setName("jLabel4"); // NOI18N

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccount.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Horizontally there is a right-aligned label column, then remarks across the full width.
        // The remaining row holds a column of type and date fields (preferred 180), the Amount
        // label and the amount field (preferred 120). Every field may stretch to Short.MAX_VALUE,
        // and 6-pixel gaps frame the panel left and right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(remarksField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(accountTypeField, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(accountDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(amountField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)))
                .addGap(6, 6, 6))
        );
        // Vertically, type and amount share the first row on a common baseline. The due date row
        // is centered rather than baseline-aligned, remarks form the last row, and 6-pixel gaps
        // close the top and bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(accountTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(accountDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );

        // Starts all four bindings together, copying whatever the container holds into the fields.
        // Before this call no field reflects the entity.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.toedter.calendar.JDateChooser accountDateField;
    private javax.swing.JTextField accountTypeField;
    private javax.swing.JFormattedTextField amountField;
    /**
     * The shared start of every binding path. setEntity changes what this object holds instead of
     * replacing the field, so the bindings stay attached to it.
     */
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField remarksField;
    /**
     * Owns all bindings of this panel, so they are bound in one call.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
