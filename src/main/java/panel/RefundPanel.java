/*
 * Binds one Refund to a six-field form through beans-binding. Every binding starts at
 * entityContainer and follows an EL path into the refund it holds, so getEntity and setEntity only
 * read and replace that held object. initComponents creates the fields disabled, adds each binding
 * to one group, lays out two columns and binds the group last. The constructor then registers five
 * fields with the base panel; status is left out and bound read only, with a converter that turns
 * its code into a word.
 */
package panel;

import entity.Refund;

import org.jdesktop.beansbinding.Converter;

/**
 * Form for one Refund of an account, bound to the refund held by entityContainer. The status is
 * set by Approve and Delete and is shown only.
 */
public class RefundPanel extends BasePanel {

    /**
     * initComponents has to come first, because it creates the fields passed below.
     */
    public RefundPanel() {
        initComponents();

        // Five fields are registered. statusField is not among them, so it keeps the disabled
        // state it was given in initComponents.
        addBaseEditableAlways(refundDateField);
        addBaseEditableAlways(amountField);
        addBaseEditableAlways(bankField);
        addBaseEditableAlways(checkNoField);
        addBaseEditableAlways(remarksField);
    }

    @Override
    public Object getEntity() {
        // Returns the object the bindings write into, so no separate copy from the fields is
        // needed.
        return entityContainer.getRefund();
    }

    @Override
    public void setEntity(Object entity) {
        // A non-Refund argument fails the cast with ClassCastException. Swapping the held refund
        // re-targets every binding at once, because each binding path starts at entityContainer.
        entityContainer.setRefund((Refund) entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // All bindings join this group, and none acts until bindingGroup.bind() at the end of this
        // method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        refundDateField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        amountField = new javax.swing.JFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        bankField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        checkNoField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        statusField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();

        jLabel1.setText("Refund Date:");
        jLabel1.setName("jLabel1"); // NOI18N

        // The base panel's dateFormat decides how the refund date is shown and typed.
        refundDateField.setDateFormatString(dateFormat);
        refundDateField.setEnabled(false);
        refundDateField.setName("refundDateField"); // NOI18N

        // A missing refund or a null date clears the chooser instead of failing, through the two
        // null values set next.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.refundDate}"), refundDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "refundDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Amount:");
        jLabel2.setName("jLabel2"); // NOI18N

        // Two decimals with grouping: 1500 displays as 1,500.00 and 0.5 as 0.50. The same pattern
        // is used to parse what is typed.
        amountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // This amount goes through the base panel's floatConverter, unlike the houseaccount
        // amount, which uses DoubleConverter.
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Bank:");
        jLabel3.setName("jLabel3"); // NOI18N

        bankField.setEnabled(false);
        bankField.setName("bankField"); // NOI18N

        // Bank and check number are plain text both ways; null values show as empty fields.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.bank}"), bankField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bankFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Check No:");
        jLabel4.setName("jLabel4"); // NOI18N

        checkNoField.setEnabled(false);
        checkNoField.setName("checkNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.checkNo}"), checkNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "checkNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel5.setText("Status:");
        jLabel5.setName("jLabel5"); // NOI18N

        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        // READ only: the field is filled from refund.status but never copied back, so typing here
        // could not change the status.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("text"), "statusFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Turns the stored status code into a word. N gives New, A gives Approved and C gives
        // Cancelled, while any other code, for example X, is shown exactly as stored. Because the
        // code is read through toString, a String or a Character code compares the same way.
        binding.setConverter(new Converter<Object, String>() {
            @Override
            public String convertForward(Object value) {
                String code = value.toString();
                if (code.equals("N")) {
                    return "New";
                } else if (code.equals("A")) {
                    return "Approved";
                } else if (code.equals("C")) {
                    return "Cancelled";
                }
                return code;
            }

            @Override
            public Object convertReverse(String value) {
                // The READ strategy above copies only from the refund into the field, so the
                // automatic updates do not use this reverse direction.
                return null;
            }
        });
        bindingGroup.addBinding(binding);

        jLabel6.setText("Remarks:");
        jLabel6.setName("jLabel6"); // NOI18N

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        // READ_WRITE like the other editable fields, so text typed into remarks is written into
        // refund.remarks.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${refund.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Two columns of label and field pairs, remarks across the whole width below them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The left column holds date, amount and status (each preferred 150). After an 18-pixel
        // gap come the Bank and Check No labels with their fields (each preferred 150). Remarks
        // sits below and starts at a preferred 400, so it spans both columns, and all fields may
        // grow to Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(remarksField, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(refundDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(amountField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(statusField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bankField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(checkNoField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))))
                .addGap(6, 6, 6))
        );
        // Rows from top to bottom: date with bank (centered, not baseline-aligned), amount with
        // check number, then status and remarks alone. 6-pixel gaps close the top and bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(refundDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(bankField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(checkNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );

        // Binds the whole group, filling each field from the refund currently held by the
        // container.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JFormattedTextField amountField;
    private javax.swing.JTextField bankField;
    private javax.swing.JTextField checkNoField;
    /**
     * The single source of every binding here. It must stay the same object, because the bindings
     * hold a reference to it.
     */
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private com.toedter.calendar.JDateChooser refundDateField;
    private javax.swing.JTextField remarksField;
    /**
     * Display-only field for the converted status word.
     */
    private javax.swing.JTextField statusField;
    /**
     * Holds all six bindings so that one bind call activates them.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
