/*
 * Edits one commission through fields bound to the commission property of an EntityContainer.
 * Type, request date, percentage, amount and remarks are bound read-write and are the only fields
 * the constructor registers for enabling, the type for adding only. Commission number, release
 * date and status are bound read-only and are in neither list. Converters stand between the stored
 * values and what the type combo, the two number fields and the status field hold. setEntity swaps
 * the commission in the container, and getEntity returns the same object the bindings write into.
 */
package panel;

import converter.CommissionTypeConverter;

import entity.Commission;

import org.jdesktop.beansbinding.Converter;

/**
 * Form for one Commission of an account, bound to the commission held by entityContainer. The
 * type can be chosen only while adding, since the commission number is prefixed by it on the first
 * save; the release date and status are set by Approve, Pending and Delete and are shown only.
 */
public class CommissionPanel extends BasePanel {

    public CommissionPanel() {
        // Must run before the registrations below, which need the created fields.
        initComponents();

        // Only the type is add-only; the four fields after it are registered for both adding and
        // editing.
        addBaseEditableOnAdd(typeField);
        addBaseEditableAlways(requestDateField);
        addBaseEditableAlways(percentageField);
        addBaseEditableAlways(amountField);
        addBaseEditableAlways(remarksField);
    }

    @Override
    public Object getEntity() {
        // Returns the container's commission, the object every read-write binding writes into.
        return entityContainer.getCommission();
    }

    @Override
    public void setEntity(Object entity) {
        // Any argument other than a Commission or null fails the cast.
        entityContainer.setCommission((Commission) entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Collects all eight bindings so that bind() at the end starts them together.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // The container is the source of every binding below.
        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        commissionNoField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        typeField = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        requestDateField = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        percentageField = new javax.swing.JFormattedTextField();
        jLabel5 = new javax.swing.JLabel();
        amountField = new javax.swing.JFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        releaseDateField = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        statusField = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();

        jLabel1.setText("Commission No:");
        jLabel1.setName("jLabel1"); // NOI18N

        commissionNoField.setEnabled(false);
        commissionNoField.setName("commissionNoField"); // NOI18N

        // READ binding: the number is copied into the field, but text in the field never reaches
        // the commission, and the field is in neither list the constructor fills.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.commissionNo}"), commissionNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "commissionNoFieldText");
        // A null number, or no commission at all (an unreadable path), gives the field null and so
        // clears it.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Type:");
        jLabel2.setName("jLabel2"); // NOI18N

        // The items are the converter's labels; the binding turns them back into the type code.
        typeField.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Advance", "Final", "Incentive", "Referral" }));
        // Disabled until the form enables it from the add-only list.
        typeField.setEnabled(false);
        typeField.setName("typeField"); // NOI18N

        // Binds selectedItem, so the chosen label is passed back through the converter into
        // commission.type.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.type}"), typeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "typeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // If the converter yields a label not among the four items, a non-editable combo box keeps
        // its previous selection, so these items and the converter's labels must stay the same.
        binding.setConverter(new CommissionTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setText("Request Date:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Shown with BasePanel's dateFormat: month, day, then four-digit year.
        requestDateField.setDateFormatString(dateFormat);
        requestDateField.setEnabled(false);
        requestDateField.setName("requestDateField"); // NOI18N

        // Bound to the chooser's date property, which holds a java.util.Date or null.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.requestDate}"), requestDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "requestDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Percentage:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Shows two decimals with thousands grouping: 1234.5 appears as 1,234.50 and 12.5 as
        // 12.50.
        percentageField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        percentageField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        percentageField.setEnabled(false);
        percentageField.setName("percentageField"); // NOI18N

        // Binds value rather than text, so the entity sees a number only when the field commits.
        // By default JFormattedTextField commits valid text on focus loss and reverts invalid text
        // to the last value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.percentage}"), percentageField, org.jdesktop.beansbinding.BeanProperty.create("value"), "percentageFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // floatConverter, shared with the amount binding, stands between the field's Number value
        // and commission.percentage.
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel5.setText("Amount:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Same format and binding pattern as the percentage, so 50000 shows as 50,000.00.
        amountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel6.setText("Release Date:");
        jLabel6.setName("jLabel6"); // NOI18N

        releaseDateField.setDateFormatString(dateFormat);
        // Disabled and in neither list the constructor fills.
        releaseDateField.setEnabled(false);
        releaseDateField.setName("releaseDateField"); // NOI18N

        // Read only: Approve stamps the release date.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.releaseDate}"), releaseDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "releaseDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Status:");
        jLabel7.setName("jLabel7"); // NOI18N

        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        // READ with an inline converter: the stored code is turned into a word for display, and
        // nothing is written back.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("text"), "statusFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new Converter<Object, String>() {
            @Override
            public String convertForward(Object value) {
                String code = value.toString();
                // Matching uses case-sensitive equals, so N gives New, but a lowercase a, or any
                // other code such as X, is shown unchanged.
                if (code.equals("N")) {
                    return "New";
                } else if (code.equals("P")) {
                    return "Pending";
                } else if (code.equals("A")) {
                    return "Approved";
                } else if (code.equals("C")) {
                    return "Cancelled";
                }
                return code;
            }

            @Override
            public Object convertReverse(String value) {
                // Nothing is mapped back; the binding is READ, so field edits are not written to
                // the status through it.
                return null;
            }
        });
        bindingGroup.addBinding(binding);

        jLabel8.setText("Remarks:");
        jLabel8.setName("jLabel8"); // NOI18N

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        // Read-write plain text; null remarks, or no commission, clear the field as with the other
        // bindings.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${commission.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Two columns of label and field pairs, remarks across the whole width below them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The leftmost column holds the right-aligned labels for number, type, request date,
        // status and remarks. Beside it, remarks spans the full width at a preferred 400 pixels.
        // Above remarks sits a sub-row: the first field column, an 18-pixel gap, the labels for
        // percentage, amount and release date, then their fields. Each of those fields is
        // preferred 150 pixels wide and shares the spare width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(remarksField, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(commissionNoField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(typeField, 0, 150, Short.MAX_VALUE)
                            .addComponent(requestDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(statusField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(percentageField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(amountField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(releaseDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))))
                .addGap(6, 6, 6))
        );
        // Rows pair fields across the two columns: number with percentage, type with amount, and
        // request date with release date, followed by status and remarks alone. The date row is
        // centred instead of baseline-aligned.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(commissionNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(percentageField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(requestDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(releaseDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );

        // Activates every binding at once after the layout is built; before this the fields show
        // nothing from the container.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JFormattedTextField amountField;
    private javax.swing.JTextField commissionNoField;
    /**
     * Created in initComponents and used only there and in getEntity and setEntity.
     */
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JFormattedTextField percentageField;
    private com.toedter.calendar.JDateChooser releaseDateField;
    private javax.swing.JTextField remarksField;
    private com.toedter.calendar.JDateChooser requestDateField;
    private javax.swing.JTextField statusField;
    /**
     * Holds the label strings from its model, not stored type codes.
     */
    private javax.swing.JComboBox<String> typeField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
