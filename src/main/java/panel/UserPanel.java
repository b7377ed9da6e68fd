/*
 * Binds one User to a four-field form, including an access group combo, through beans-binding.
 * Every binding starts at entityContainer, so getEntity and setEntity only read or replace the
 * held user. The combo takes its items from usergroupList, an observable list that
 * setUsergroupList refills in place. That method detaches the user during the refill and
 * reattaches it afterwards. The constructor registers the user code as editable on add only and
 * the other three fields with the always group.
 */
package panel;

import entity.User;
import entity.Usergroup;

import java.util.List;

/**
 * Form for one User: code, name, password and the access group, bound to the user held by
 * entityContainer. The access groups to choose from are given by the form through
 * setUsergroupList, read with the form's own entity manager.
 */
public class UserPanel extends BasePanel {

    /**
     * initComponents creates every field registered below, so it must come first.
     */
    public UserPanel() {
        initComponents();

        // Only the user code uses the add-only registration; name, password and group use the
        // always registration.
        addBaseEditableOnAdd(userCodeField);
        addBaseEditableAlways(userNameField);
        addBaseEditableAlways(passwordField);
        addBaseEditableAlways(groupCodeCombo);
    }

    @Override
    public Object getEntity() {
        // The held user, already carrying what the bindings have written back into it.
        return entityContainer.getUser();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for a non-User, but null passes. setUsergroupList
        // depends on that to detach the user.
        entityContainer.setUser((User) entity);
    }

    /**
     * Refills the access group choices in place, because the combo binding holds this exact list.
     * The user is taken out of the container meanwhile, so the emptied combo cannot write a null
     * group into it, and put back after, which selects its group again.
     */
    public void setUsergroupList(List<Usergroup> usergroupList) {
        // Kept in a local, so the very same user object is put back after the refill, not a copy.
        Object entity = getEntity();
        setEntity(null);
        // The argument must not be null: addAll would then throw with this list already cleared
        // and the user not yet put back.
        this.usergroupList.clear();
        // The elements are copied in rather than the list being kept, so a later change to the
        // caller's list does not reach the combo.
        this.usergroupList.addAll(usergroupList);
        setEntity(entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityContainer = new EntityContainer();
        // An observable list, so the combo's element binding is notified when setUsergroupList
        // clears and refills it. A plain ArrayList would send no such notice.
        usergroupList = org.jdesktop.observablecollections.ObservableCollections.observableList(new java.util.ArrayList<Usergroup>());
        jLabel1 = new javax.swing.JLabel();
        userCodeField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        userNameField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        passwordField = new javax.swing.JPasswordField();
        jLabel4 = new javax.swing.JLabel();
        groupCodeCombo = new javax.swing.JComboBox();

        jLabel1.setText("User Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        userCodeField.setEnabled(false);
        userCodeField.setName("userCodeField"); // NOI18N

        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.userCode}"), userCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "userCodeFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        userNameField.setEnabled(false);
        userNameField.setName("userNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.userName}"), userNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "userNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Password:");
        jLabel3.setName("jLabel3"); // NOI18N

        passwordField.setEnabled(false);
        passwordField.setName("passwordField"); // NOI18N

        // Bound through the text property like the other fields, so the password is read and
        // written as a String.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.password}"), passwordField, org.jdesktop.beansbinding.BeanProperty.create("text"), "passwordFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Access Group:");
        jLabel4.setName("jLabel4"); // NOI18N

        groupCodeCombo.setEnabled(false);
        groupCodeCombo.setName("groupCodeCombo"); // NOI18N

        // The items first, then the selection, so the selected group is looked up among the items.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, usergroupList, groupCodeCombo, "groupCodeComboElements");
        bindingGroup.addBinding(jComboBoxBinding);
        // The selected item itself, a Usergroup taken from usergroupList, is written into
        // user.groupCode. Showing a user selects its groupCode among the combo items.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.groupCode}"), groupCodeCombo, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "groupCodeComboSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // One right-aligned label column, then code, name, password and group fields, each
        // starting at a preferred 300 and stretching with the panel width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(userCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(userNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(passwordField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(groupCodeCombo, 0, 300, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );
        // Four baseline-aligned rows; the flexible bottom gap takes any extra height, so the rows
        // stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(userCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(userNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(groupCodeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates the element and selection bindings along with the text ones. At this point the
        // list is still empty until setUsergroupList fills it.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private EntityContainer entityContainer;
    private javax.swing.JComboBox groupCodeCombo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPasswordField passwordField;
    private javax.swing.JTextField userCodeField;
    /**
     * The exact list object the combo binding watches. It is refilled in place and never
     * reassigned after initComponents.
     */
    private java.util.List<Usergroup> usergroupList;
    private javax.swing.JTextField userNameField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
