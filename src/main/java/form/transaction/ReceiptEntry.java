/*
 * Lists the receipts in a table and shows the selected one in ReceiptPanel through a binding on
 * the table's selected element. New and Edit begin a transaction on the window's entity manager
 * and put the window into editing; Save checks the receipt's save error, numbers a new receipt,
 * persists or updates it and commits; Cancel rolls back and reads the receipts again. While
 * editing, the receipt table, New, Edit, Print and closing are off, so the selected receipt cannot
 * change before the transaction ends. The entity manager's flush mode is COMMIT, so nothing
 * reaches the database before Save.
 */
package form.transaction;

import entity.Bank;
import entity.Receipt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;

import panel.ReceiptPanel;

import report.ReportLoader;

/**
 * Payment Entry: the receipts, and one receipt with its payment lines through ReceiptPanel. New
 * and Edit open a transaction that Save commits or Cancel rolls back.
 */
public class ReceiptEntry extends BaseTransaction {

    /**
     * Creates new form ReceiptEntry
     */
    public ReceiptEntry() {
        // Must come first: it creates the entity manager, the lists and the panel that the
        // following lines use.
        initComponents();

        // Changes are written only by Save: the lookup dialogs query this entity manager while a
        // new receipt, which has no number yet, is being edited.
        entityManager.setFlushMode(FlushModeType.COMMIT);
        // The same entity manager that loaded receiptList goes to the base, whose performEdit
        // begins its transaction and merges the edited record there.
        setBaseEntityManager(entityManager);

        // The bank combo of the payment lines holds the banks of this entity manager.
        receiptPanel.setBankList(bankList);

        // The panel's always-editable components are also kept in the base's list.
        addBaseEditableAlways(receiptPanel.getBaseEditableAlways());
        // The window opens out of editing: the receipt table, New, Edit and Print are on, and Save
        // and Cancel are off.
        receiptSetEnabled(false);
        // Shows the first receipt in the panel; with no receipts, selectRow's bounds check skips
        // it.
        selectRow(receiptTable, 0);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the entity manager, queries and lists are null or empty, so the window
        // can be drawn without a database.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        receiptQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT r FROM Receipt r ORDER BY r.receiptNo");
        // Observable, so the rows added by New and the reload of Cancel appear in the table
        // without rebinding.
        receiptList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(receiptQuery.getResultList());
        bankQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bank b ORDER BY b.bankName");
        // A plain list read once; the panel's bank combo uses it.
        bankList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : bankQuery.getResultList();
        jScrollPane1 = new javax.swing.JScrollPane();
        receiptTable = new javax.swing.JTable();
        receiptPanel = new panel.ReceiptPanel();
        newButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new java.awt.Dimension(900, 650));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        receiptTable.setName("receiptTable"); // NOI18N
        // Single selection, so Save, Print and Cancel each read one receipt from getSelectedRow.
        receiptTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, receiptList, receiptTable, "receiptTableElements");
        // Columns in order: 0 Receipt No, 1 Date, 2 Account, 3 Customer, 4 Amount, 5 Received By;
        // the renderers below rely on these indexes.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receiptNo}"));
        columnBinding.setColumnName("Receipt No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receiptDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountNo}"));
        columnBinding.setColumnName("Account");
        columnBinding.setColumnClass(entity.Houseaccountsummary.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountNo.customerNo}"));
        columnBinding.setColumnName("Customer");
        columnBinding.setColumnClass(entity.Customer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivedBy}"));
        columnBinding.setColumnName("Received By");
        columnBinding.setColumnClass(entity.User.class);
        columnBinding.setEditable(false);
        jTableBinding.setSourceNullValue(null);
        jTableBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(receiptTable);
        // The renderers are set only once the binding has created the columns, which makes indexes
        // 1 and 4 the Date and Amount columns.
        if (receiptTable.getColumnModel().getColumnCount() > 0) {
            receiptTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
            receiptTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
        }

        receiptPanel.setName("receiptPanel"); // NOI18N

        // Each change of the selected row sets the panel's entity to that receipt, which is why
        // New and Cancel select a row to show a receipt.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, receiptTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), receiptPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "receiptPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        newButton.setText("New");
        newButton.setName("newButton"); // NOI18N
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });

        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                    .addComponent(receiptPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(newButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(receiptPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(newButton)
                    .addComponent(editButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(printButton))
                .addContainerGap())
        );

        // Binds the table and panel bindings; the table binding was bound already, above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A new receipt, dated today and received by the logged-in user. Its account is picked with
     * the panel's account lookup; it gets its number on Save.
     */
    private void newButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        // Begun before the receipt is added, so Cancel can roll it back and drop the receipt.
        entityManager.getTransaction().begin();

        Receipt receipt = new Receipt();

        // Adding to the observable list adds the row to the table.
        receiptList.add(receipt);

        // size - 1 is the index of the receipt just added, so the panel shows the new receipt.
        selectRow(receiptTable, receiptList.size() - 1);

        receiptSetEnabled(true);

        // Only New turns on the on-add components; Edit leaves them off, so they can be changed
        // only on a new receipt.
        for (Component component : receiptPanel.getBaseEditableOnAdd()) {
            component.setEnabled(true);
        }
    }//GEN-LAST:event_newButtonActionPerformed

    private void editButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
        // performEdit begins the transaction only when a row is selected; otherwise it shows a
        // message and the window stays out of editing.
        if (performEdit(receiptTable, receiptList)) {
            receiptSetEnabled(true);
        }
    }//GEN-LAST:event_editButtonActionPerformed

    /**
     * Ends the transaction of New or Edit. A receipt with a save error stays in editing.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // A payment line still being typed in is taken first.
        if (receiptPanel.getTable().isEditing()) {
            // Stopping the edit puts the typed value into the payment line before the receipt is
            // checked.
            receiptPanel.getTable().getCellEditor().stopCellEditing();
        }

        Receipt receipt = receiptList.get(receiptTable.getSelectedRow());

        // The receipt is saved only when its save error equals its no-error message; otherwise the
        // message is shown.
        if (receipt.getSaveError().equals(receipt.msgNoError())) {
            // A new receipt gets its number now, and is saved together with its lines.
            if (receipt.getReceiptNo() == null) {
                // The number comes from generateSeries with the prefix OR-, only when the receipt
                // has none, so an edited receipt keeps its number.
                receipt.setReceiptNo(generateSeries("OR-"));

                entityManager.persist(receipt);
            } else {
                receipt.update();
            }

            // Run after persist or update and before the commit, so the amount is written in the
            // same commit.
            receipt.recomputeAmount();

            // The account's status follows its payments.
            receipt.getAccountNo().updateStatus();

            // With flush mode COMMIT, the receipt, its lines, its amount and the account's status
            // are all written here.
            entityManager.getTransaction().commit();

            receiptSetEnabled(false);
        } else {
            // The transaction stays open and the window stays in editing, so the receipt can be
            // corrected and saved again, or cancelled.
            JOptionPane.showMessageDialog(this, receipt.getSaveError());
        }
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * The rollback drops a new receipt and the changes of an edited one; the receipts are read
     * again from the database.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        if (receiptPanel.getTable().isEditing()) {
            // Cancelling the cell edit drops the value typed into the payment line.
            receiptPanel.getTable().getCellEditor().cancelCellEditing();
        }

        // Read before the rollback and the reload, which rebuild the table's rows.
        int row = receiptTable.getSelectedRow();

        // The rollback drops an uncommitted new receipt and the edited receipt's changes and
        // detaches every entity, so the list must be read again.
        entityManager.getTransaction().rollback();

        receiptList.clear();
        // clear and addAll on the observable list refresh the table's rows.
        receiptList.addAll(receiptQuery.getResultList());

        // Clamped to the new last row: cancelling a new receipt in row 5 of 6 leaves 5 receipts,
        // so row 4 is selected; a row of -1 is skipped by selectRow's bounds check.
        selectRow(receiptTable, Math.min(row, receiptList.size() - 1));

        receiptSetEnabled(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        if (receiptTable.getSelectedRow() != -1) {
            // The report is loaded by the receipt's number, so a receipt without a number has
            // nothing to print.
            ReportLoader.showReceipt(receiptList.get(receiptTable.getSelectedRow()).getReceiptNo(), entityManager);
        } else {
            JOptionPane.showMessageDialog(this, "Please select a record first.");
        }
    }//GEN-LAST:event_printButtonActionPerformed

    /**
     * editing true puts the window in editing: the panel's fields and buttons, the payment columns of
     * its table, Save and Cancel on; the receipt list, New, Edit, Print and closing off. editing false
     * reverses this.
     */
    private void receiptSetEnabled(boolean editing) {
        for (Component component : receiptPanel.getBaseEditableAlways()) {
            component.setEnabled(editing);
        }

        // The on-add components are only turned off here; turning them on is left to New.
        if (!editing) {
            for (Component component : receiptPanel.getBaseEditableOnAdd()) {
                component.setEnabled(editing);
            }
        }

        // Columns 1 to 8 of the panel's table (Amount, Type, Check, Bank, Due Date, Deposit Date,
        // Remarks, Status) are typed in while editing. Payment for and Replacement No are set by
        // the panel's buttons.
        JTableBinding tableBinding = (JTableBinding) receiptPanel.getBindingGroup().getBinding("houseaccountTableElements");

        for (int i = 1; i <= 8; i++) {
            tableBinding.getColumnBinding(i).setEditable(editing);
        }

        // Disabling the table keeps its selection, and so the receipt in the panel, fixed while a
        // transaction is open.
        receiptTable.setEnabled(!editing);

        newButton.setEnabled(!editing);
        editButton.setEnabled(!editing);
        printButton.setEnabled(!editing);
        saveButton.setEnabled(editing);
        cancelButton.setEnabled(editing);

        // The window cannot be closed while a transaction is open.
        setClosable(!editing);
    }

    private BindingGroup bindingGroup;
    private List<Bank> bankList;
    private Query bankQuery;
    private JButton cancelButton;
    private JButton editButton;
    /**
     * Shared by both queries, the lists, the base form and the panel's bank list, so every change
     * in a transaction happens in this one entity manager.
     */
    private EntityManager entityManager;
    private JScrollPane jScrollPane1;
    private JButton newButton;
    private JButton printButton;
    /**
     * Bound to receiptTable; its indexes are those the table's getSelectedRow returns, since no
     * row sorter is set here.
     */
    private List<Receipt> receiptList;
    private ReceiptPanel receiptPanel;
    private Query receiptQuery;
    private JTable receiptTable;
    private JButton saveButton;
}
