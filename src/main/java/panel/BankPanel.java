/*
 * Edits one bank's code and name through two text fields bound read-write to the bank property of
 * an EntityContainer. setEntity puts a bank into the container and the bindings read from it. Text
 * typed into an enabled field goes back into that same bank object, which getEntity returns. Both
 * fields start disabled and are registered in the base lists that decide when a form enables them.
 */
package panel;

import entity.Bank;

/**
 * Form for one Bank: its code and name, bound to the bank held by entityContainer.
 */
public class BankPanel extends BasePanel {

    public BankPanel() {
        // Runs first, because the fields registered below are null until it creates them.
        initComponents();

        // The code is the key, so it is typed only while adding.
        addBaseEditableOnAdd(bankCodeField);
        // The name stays editable while editing as well as while adding.
        addBaseEditableAlways(bankNameField);
    }

    @Override
    public Object getEntity() {
        return entityContainer.getBank();
    }

    @Override
    public void setEntity(Object entity) {
        // Anything other than a Bank or null fails the cast with a ClassCastException.
        entityContainer.setBank((Bank) entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every binding is added to this group, and all are activated together by bind() at the
        // end.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Source object of both bindings; getEntity and setEntity go through it.
        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        bankCodeField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        bankNameField = new javax.swing.JTextField();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Starts disabled like the name field, leaving enabling to the form.
        bankCodeField.setEnabled(false);
        bankCodeField.setName("bankCodeField"); // NOI18N

        // READ_WRITE: the field shows bank.bankCode and edits flow back into it. The path goes
        // through bank, so with no bank set the source cannot be read.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${bank.bankCode}"), bankCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bankCodeFieldText");
        // Both a null code and an unreadable source (no bank) give the field null, which clears it
        // instead of leaving the last bank's text.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        bankNameField.setEnabled(false);
        bankNameField.setName("bankNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${bank.bankName}"), bankNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bankNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Labels form a right-aligned column and fields form a second column, preferred 300 pixels
        // wide and taking any spare width, with six-pixel margins.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bankCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(bankNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );
        // Each label sits on its field's baseline, the rows start six pixels from the top, and any
        // extra height falls below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(bankCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(bankNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Called last, once every binding is in the group, so all start in step with the
        // container.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField bankCodeField;
    private javax.swing.JTextField bankNameField;
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
