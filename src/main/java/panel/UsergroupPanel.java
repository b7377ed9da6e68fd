/*
 * Edits one Usergroup. Two text fields are bound through entityContainer to the group's code and
 * description, and a two-column table shows each entry of RIGHTS with a Held box. setEntity stores
 * the group in the container and fills the Held column from hasRights while the loading flag is
 * up. The table model listener then turns later Held edits into a fresh rightList on the group.
 * The constructor must call initComponents before registering fields with BasePanel and before
 * adding the listener, since both need the components and the model it creates.
 */
package panel;

import entity.Usergroup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Form for one Usergroup: code, description and the rights it holds. The rights table lists every
 * right the program asks LoginInfo.hasRights for, each with a check box that adds it to or takes it
 * from the group's rightList.
 */
public class UsergroupPanel extends BasePanel {

    /**
     * "&lt;menu item&gt; - View" for each item MainMDI.setMenuEnabled enables by right, in menu
     * order, then the rights Summary asks for.
     */
    public static final String[] RIGHTS = {
        "Customer - View", "Realty - View", "Agent - View", "Subdivision - View", "House - View",
        "Bank - View", "Account Type - View", "User Account - View", "Access Group - View",
        "Series - View", "Summary - View", "Payment Entry - View", "Daily Transaction - View",
        "Final Commission - View", "Open Houses - View", "Reservations - View", "Unpaid - View",
        "Receivable - View", "Brokers - View",
        "Summary - Transfer House", "Summary - Revive Account", "Summary - Approve Commission",
        "Summary - Delete Commission", "Summary - Approve Refund", "Summary - Delete Refund"};

    // True while setEntity fills the table, so filling is not taken for the user's ticks.
    private boolean loading;

    public UsergroupPanel() {
        // Creates every component, the binding group and the table model; all the lines below use
        // them, so this must run first.
        initComponents();

        // All three components start disabled in initComponents. Registering them lets BasePanel
        // switch them: the code goes in the on-add list and the other two in the always list.
        addBaseEditableOnAdd(groupCodeField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(rightsTable);

        // The listener is tied to the model set in initComponents, so a model set later would not
        // reach rightsTableChanged.
        rightsTable.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                rightsTableChanged(e);
            }
        });
    }

    @Override
    public Object getEntity() {
        // Gives back the group setEntity last stored in entityContainer, or null until one is set
        // or after setEntity(null).
        return entityContainer.getUsergroup();
    }

    @Override
    public void setEntity(Object entity) {
        Usergroup usergroup = (Usergroup) entity;
        // Storing the group in the container is what points the code and description bindings at
        // it, since both read the path ${usergroup...}.
        entityContainer.setUsergroup(usergroup);
        // An editor left open would later write its old tick into the new group's row after
        // loading is cleared, so it is cancelled without saving.
        if (rightsTable.isEditing()) {
            rightsTable.getCellEditor().cancelCellEditing();
        }
        // With the flag up, each setValueAt below still fires tableChanged, but rightsTableChanged
        // returns at once. Filling therefore never rewrites rightList or stamps the group as
        // updated.
        loading = true;
        // Row i of the model holds RIGHTS[i], as built in initComponents, so column 1 of that row
        // takes the group's answer, and a null group clears every box. Example: if hasRights is
        // true only for "Bank - View", row 5 is ticked and the other 24 rows are cleared.
        for (int i = 0; i < RIGHTS.length; i++) {
            rightsTable.getModel().setValueAt(usergroup != null && usergroup.hasRights(RIGHTS[i]), i, 1);
        }
        // From here on, each change to a Held box reaches rightsTableChanged as a user edit.
        loading = false;
    }

    /**
     * A ticked or cleared right is written into the group as a new list, so the group fires
     * "rightList" and is stamped as updated. Rights the table does not list are kept.
     */
    private void rightsTableChanged(TableModelEvent e) {
        Usergroup usergroup = entityContainer.getUsergroup();
        // Skips events raised while filling, events with no group, and events that are not value
        // updates of the Held column. A whole-table change reports column ALL_COLUMNS and so is
        // ignored here too.
        if (loading || usergroup == null || e.getType() != TableModelEvent.UPDATE || e.getColumn() != 1) {
            return;
        }
        List<String> rightList = new ArrayList<String>();
        // A null rightList is treated as empty, so the first tick on a new group builds a list
        // holding that one right.
        if (usergroup.getRightList() != null) {
            rightList.addAll(usergroup.getRightList());
        }
        // Walks every row the event names, capped at RIGHTS.length so a last row past the table
        // cannot index past the array. Example: ticking row 5 gives first = last = 5, so "Bank -
        // View" is removed and then added back only if the box now reads TRUE.
        for (int row = e.getFirstRow(); row <= e.getLastRow() && row < RIGHTS.length; row++) {
            // Removing before adding means a right that is already held is not listed a second
            // time after it is ticked again.
            rightList.remove(RIGHTS[row]);
            // Boolean.TRUE.equals counts a null or non-Boolean cell as not held.
            if (Boolean.TRUE.equals(rightsTable.getModel().getValueAt(row, 1))) {
                rightList.add(RIGHTS[row]);
            }
        }
        usergroup.setRightList(rightList);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Collects the two field bindings so they can all be started together at the end.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        groupCodeField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        descriptionField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        rightsTable = new javax.swing.JTable();

        jLabel1.setText("Group Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        groupCodeField.setEnabled(false);
        groupCodeField.setName("groupCodeField"); // NOI18N

        // READ_WRITE makes the field show the group's groupCode, and text the user types is
        // written back into the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${usergroup.groupCode}"), groupCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "groupCodeFieldText");
        // A null code, or no group in the container at all, shows as an empty field instead of
        // failing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N

        // Same two-way wiring for the description, with the same null handling below.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${usergroup.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Rights:");
        jLabel3.setName("jLabel3"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // One row per right; only the Held column can be edited.
        Object[][] rows = new Object[RIGHTS.length][];
        // Every row starts unticked, with row i naming RIGHTS[i]; setEntity and rightsTableChanged
        // both depend on this order.
        for (int i = 0; i < RIGHTS.length; i++) {
            rows[i] = new Object[]{RIGHTS[i], Boolean.FALSE};
        }
        rightsTable.setModel(new javax.swing.table.DefaultTableModel(
            rows,
            new String [] {
                "Right", "Held"
            }
        ) {
            // The Boolean class on column 1 makes JTable draw and edit that column as a check box.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Starts disabled like the text fields until BasePanel enables it.
        rightsTable.setEnabled(false);
        rightsTable.setName("rightsTable"); // NOI18N
        rightsTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(rightsTable);
        rightsTable.getColumnModel().getColumn(0).setPreferredWidth(250);
        rightsTable.getColumnModel().getColumn(1).setPreferredWidth(50);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(groupCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(descriptionField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(groupCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );

        // Only from here do the two fields follow entityContainer's usergroup; every component
        // they bind to must already exist.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField descriptionField;
    /**
     * Holds the current group; the bindings read and write through its usergroup property, so
     * setEntity must update this same object.
     */
    private EntityContainer entityContainer;
    private javax.swing.JTextField groupCodeField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable rightsTable;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
