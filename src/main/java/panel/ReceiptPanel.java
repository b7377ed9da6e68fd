/*
 * Shows one receipt for editing: a header of fields and a table of its detail lines, with buttons
 * that add, delete, copy, mark returned or retype those lines and print checks or a return
 * receipt. Each header field is bound to a property of the receipt held in entityContainer, and
 * the table is bound to houseaccountList, an observable copy of the receipt's lines filled by
 * setEntity. Every handler that adds or removes a line updates three lists together:
 * houseaccountList, the receipt's own list and the list on the receipt's account. Handlers read
 * entityContainer's receipt, so setEntity must have supplied one first, and several of them walk
 * up the container tree and need an enclosing BaseForm.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.NumberToWordsConverterDocs;
import converter.PaymentTypeConverter;

import editor.DateEditor;

import entity.Accounttype;
import entity.Bank;
import entity.Houseaccount;
import entity.Receipt;

import form.BaseForm;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import lookup.AccounttypeDialog;
import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;

import renderer.DateRenderer;
import renderer.HouseaccountStatusRenderer;
import renderer.PaymentTypeRenderer;

import report.ReportLoader;

public class ReceiptPanel extends BasePanel {
    /**
     * One renderer and one editor instance are shared by the Due Date and Deposit Date columns
     * (view columns 5 and 6).
     */
    private DateRenderer dateRenderer = new DateRenderer();
    private DateEditor dateEditor = new DateEditor();
    /**
     * Used by the payment type combo's renderer to turn the stored code into display text.
     */
    private PaymentTypeConverter paymentTypeConverter = new PaymentTypeConverter();

    /**
     * The base editing rules are registered after initComponents, since the components must exist
     * before they can be handed to the base class.
     */
    public ReceiptPanel() {
        initComponents();
        // The account can be set only while adding a receipt; the other registered components stay
        // editable whenever the panel is editable.
        addBaseEditableOnAdd(accountNoField);
        addBaseEditableAlways(receivedByField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(copyButton);
        addBaseEditableAlways(returnButton);
        addBaseEditableAlways(changeButton);
        // Column 5 is Due Date, so on the row sorter's first toggle the lines show sorted by due
        // date, ascending.
        houseaccountTable.getRowSorter().toggleSortOrder(5);
    }

    /**
     * Hands back the receipt that the bindings currently read and write.
     */
    public Object getEntity() {
        return entityContainer.getReceipt();
    }

    /**
     * Replaces the shown receipt; a null entity leaves the table empty and the header bound to no
     * receipt.
     */
    public void setEntity(Object entity) {
        // The table list is emptied first so lines of the previous receipt never stay on screen,
        // even when the new entity is null.
        houseaccountList.clear();
        entityContainer.setReceipt((Receipt) entity);
        if (entity != null) {
            // The lines are copied into the observable list the table is bound to; the receipt's
            // own list is a separate list that the handlers keep in step by hand.
            houseaccountList.addAll(((Receipt) entity).getHouseaccountList());

            if (!houseaccountList.isEmpty()) {
                // Index 0 is a view index, so the selected line is the first one in the current
                // sort order, by default the earliest due date.
                houseaccountTable.setRowSelectionInterval(0, 0);
                houseaccountTable.scrollRectToVisible(houseaccountTable.getCellRect(0, 0, true));
            }
        }
    }

    /**
     * Exposes the binding group so callers can act on all of this panel's bindings at once.
     */
    public BindingGroup getBindingGroup() {
        return bindingGroup;
    }

    /**
     * Exposes the detail table to callers.
     */
    public JTable getTable() {
        return houseaccountTable;
    }

    /**
     * Builds the components, binds them and lays them out. The bindingGroup.bind() call at the end
     * switches on every binding added here except the table binding, which is bound right after
     * its columns are set.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // Each panel opens its own entity manager on the "PU" unit; it is used to look up account
        // types and to load the return report. Deleted lines are removed through the form's entity
        // manager instead.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The "0 = 1" condition matches no row, so both lists start empty and receive their
        // contents only through setEntity and setBankList.
        houseaccountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT h FROM Houseaccount h WHERE 0 = 1");
        houseaccountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(houseaccountQuery.getResultList());
        bankCombo = new javax.swing.JComboBox();
        bankQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bank b WHERE 0 = 1");
        bankList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(bankQuery.getResultList());
        jScrollBar1 = new javax.swing.JScrollBar();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        receiptNoField = new javax.swing.JTextField();
        amountField = new javax.swing.JFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        receiptDateField = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        receivedByField = new lookup.BaseLookup();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        houseaccountTable = new javax.swing.JTable();
        accountNoField = new lookup.BaseLookup();
        jLabel3 = new javax.swing.JLabel();
        addDetailButton = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        returnButton = new javax.swing.JButton();
        deleteDetailButton = new javax.swing.JButton();
        printReturnReceipt = new javax.swing.JButton();
        changeButton = new javax.swing.JButton();
        printChecksButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        remarksField = new javax.swing.JTextArea();

        bankCombo.setName("bankCombo"); // NOI18N

        // The bank list feeds this combo, which is then used as the cell editor of the Bank
        // column.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bankList, bankCombo, "bankComboElements");
        bindingGroup.addBinding(jComboBoxBinding);

        // paymentTypeCombo is static, so all panels share it, and each new panel installs a fresh
        // renderer on it that shows the converter's text for the stored code.
        paymentTypeCombo.setRenderer(new javax.swing.DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                setText(paymentTypeConverter.convertForward(value).toString());

                return this;
            }
        });
        // The model holds one-letter strings, which the renderer above passes through
        // paymentTypeConverter before showing them.
        paymentTypeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "M", "C", "O" }));
        paymentTypeCombo.setName("paymentTypeCombo"); // NOI18N

        jScrollBar1.setName("jScrollBar1"); // NOI18N

        jLabel2.setText("Received By:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel1.setText("Receipt No.:");
        jLabel1.setName("jLabel1"); // NOI18N

        receiptNoField.setEnabled(false);
        receiptNoField.setName("receiptNoField"); // NOI18N

        // A null receipt number shows as an empty text field rather than the text "null".
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.receiptNo}"), receiptNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "receiptNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Shows the total with grouping and two decimals, so 1234.5 shows as "1,234.50". The field
        // is disabled, so the total is shown, not typed.
        amountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        // DoubleConverter turns between the receipt's amount and the formatted field's value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel6.setText("Amount:");
        jLabel6.setName("jLabel6"); // NOI18N

        receiptDateField.setEnabled(false);
        receiptDateField.setName("receiptDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.receiptDate}"), receiptDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "receiptDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Receipt Date:");
        jLabel7.setName("jLabel7"); // NOI18N

        receivedByField.setEnabled(false);
        receivedByField.setLookupType(lookup.BaseLookup.LookupType.User);
        receivedByField.setName("receivedByField"); // NOI18N

        // The receipt's receivedBy is bound to the lookup's entity property, so picking a user in
        // the lookup writes that entity to the receipt.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.receivedBy}"), receivedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "receivedByFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setText("   Remarks :");
        jLabel8.setName("jLabel8"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // With auto sorting on, view rows and model rows differ, so each handler converts indices
        // with convertRowIndexToView or convertRowIndexToModel before it touches houseaccountList.
        houseaccountTable.setAutoCreateRowSorter(true);
        houseaccountTable.setName("houseaccountTable"); // NOI18N
        houseaccountTable.setRowHeight(20);

        // Column order matters: index 0 Payment for, 1 Amount, 2 Type, 3 Check, 4 Bank, 5 Due
        // Date, 6 Deposit Date, 7 Remarks, 8 Status, 9 Replacement No. The constructor's sort and
        // the editor and renderer setup below use these indices.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, houseaccountList, houseaccountTable, "houseaccountTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountTypeID.accountTypeDesc}"));
        columnBinding.setColumnName("Payment for");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${paymentType}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${checkNo}"));
        columnBinding.setColumnName("Check");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bankCode}"));
        columnBinding.setColumnName("Bank");
        columnBinding.setColumnClass(Bank.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountDate}"));
        columnBinding.setColumnName("Due Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${depositDate}"));
        columnBinding.setColumnName("Deposit Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${replacementNo}"));
        columnBinding.setColumnName("Replacement No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        jTableBinding.setSourceNullValue(null);
        jTableBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jTableBinding);
        // This binding is bound at once so the columns exist before the editors and renderers are
        // set on them by index.
        jTableBinding.bind();
        jScrollPane1.setViewportView(houseaccountTable);
        if (houseaccountTable.getColumnModel().getColumnCount() > 0) {
            // Indices follow the column order set above; if columns are added or reordered in the
            // binding these indices must change with them.
            houseaccountTable.getColumnModel().getColumn(1).setCellEditor(new editor.DoubleEditor("#,##0.00"));
            houseaccountTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            houseaccountTable.getColumnModel().getColumn(2).setCellEditor(new javax.swing.DefaultCellEditor(paymentTypeCombo));
            houseaccountTable.getColumnModel().getColumn(2).setCellRenderer(new PaymentTypeRenderer());
            houseaccountTable.getColumnModel().getColumn(4).setCellEditor(new javax.swing.DefaultCellEditor(bankCombo));
            houseaccountTable.getColumnModel().getColumn(5).setCellEditor(dateEditor);
            houseaccountTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
            houseaccountTable.getColumnModel().getColumn(6).setCellEditor(dateEditor);
            houseaccountTable.getColumnModel().getColumn(6).setCellRenderer(dateRenderer);
            houseaccountTable.getColumnModel().getColumn(8).setCellEditor(new editor.CharEditor());
            houseaccountTable.getColumnModel().getColumn(8).setCellRenderer(new HouseaccountStatusRenderer());
        }

        accountNoField.setLookupType(lookup.BaseLookup.LookupType.Houseaccountsummary);
        accountNoField.setName("accountNoField"); // NOI18N

        // The account lookup writes the chosen entity straight into the receipt; new lines take
        // their account from this value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.accountNo}"), accountNoField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "accountNoFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Account:");
        jLabel3.setName("jLabel3"); // NOI18N

        addDetailButton.setText("Add Detail");
        addDetailButton.setEnabled(false);
        addDetailButton.setName("addDetailButton"); // NOI18N
        addDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addDetailButtonActionPerformed(evt);
            }
        });

        copyButton.setText("Copy Checks");
        copyButton.setEnabled(false);
        copyButton.setName("copyButton"); // NOI18N
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        returnButton.setText("Return Check");
        returnButton.setEnabled(false);
        returnButton.setName("returnButton"); // NOI18N
        returnButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                returnButtonActionPerformed(evt);
            }
        });

        deleteDetailButton.setText("Delete Detail");
        deleteDetailButton.setEnabled(false);
        deleteDetailButton.setName("deleteDetailButton"); // NOI18N
        deleteDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        printReturnReceipt.setText("Print Return Receipt");
        printReturnReceipt.setName("printReturnReceipt"); // NOI18N

        // The print-return button is enabled exactly when returnButton is disabled. If the source
        // is null or unreadable it falls back to enabled.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, returnButton, org.jdesktop.beansbinding.ELProperty.create("${!enabled}"), printReturnReceipt, org.jdesktop.beansbinding.BeanProperty.create("enabled"), "printReplacementReceiptEnabled");
        binding.setSourceNullValue(true);
        binding.setSourceUnreadableValue(true);
        bindingGroup.addBinding(binding);

        printReturnReceipt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printReturnReceiptActionPerformed(evt);
            }
        });

        changeButton.setText("Change");
        changeButton.setEnabled(false);
        changeButton.setName("changeButton"); // NOI18N
        changeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeButtonActionPerformed(evt);
            }
        });

        printChecksButton.setText("Print Checks");
        printChecksButton.setName("printChecksButton"); // NOI18N

        // The same rule ties print-checks to a disabled returnButton, but with a fallback of
        // disabled.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, returnButton, org.jdesktop.beansbinding.ELProperty.create("${!enabled}"), printChecksButton, org.jdesktop.beansbinding.BeanProperty.create("enabled"), "printChecksButtonEnabled");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        printChecksButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printChecksButtonActionPerformed(evt);
            }
        });

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        remarksField.setColumns(20);
        remarksField.setRows(5);
        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${receipt.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jScrollPane2.setViewportView(remarksField);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(changeButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addDetailButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteDetailButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(copyButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(returnButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printChecksButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printReturnReceipt)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jScrollPane1)
                        .addGap(6, 6, 6))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel6, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(accountNoField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(receiptDateField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(receiptNoField, javax.swing.GroupLayout.Alignment.LEADING))
                                .addGap(6, 6, 6))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(receivedByField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
                            .addComponent(amountField)))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(accountNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(receiptNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(receiptDateField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(receivedByField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addDetailButton)
                    .addComponent(copyButton)
                    .addComponent(returnButton)
                    .addComponent(deleteDetailButton)
                    .addComponent(printReturnReceipt)
                    .addComponent(changeButton)
                    .addComponent(printChecksButton))
            )
        );

        // The account field and its label are given the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {accountNoField, jLabel3});

        bindingGroup.bind();
    }//GEN-END:initComponents

    /**
     * Lets the user pick an account type and appends a new line for it to the current receipt.
     */
    private void addDetailButtonActionPerformed(ActionEvent evt) {
        Container parent = getParent();

        // Climbs the container tree to the enclosing form, which supplies the main window and the
        // entity manager for the dialog.
        while (!(parent instanceof BaseForm)) {
            parent = parent.getParent();
        }

        AccounttypeDialog accounttypeDialog = new AccounttypeDialog(((BaseForm) parent).getMainMDI(), "C", ((BaseForm) parent).getBaseEntityManager());
        java.awt.Point p = addDetailButton.getLocationOnScreen();

        // Puts the dialog's bottom edge 5 pixels above the button; a dialog 200 pixels high over a
        // button at y=600 appears at y=395.
        p.move(p.x, p.y - accounttypeDialog.getHeight() - 5);
        accounttypeDialog.setLocation(p);
        accounttypeDialog.loadData();
        accounttypeDialog.setVisible(true);

        // A null key after the dialog closes means no type was chosen, and then nothing is added.
        if (accounttypeDialog.getPrimaryKey() != null) {
            // The type is loaded through this panel's entity manager, not the form's one that the
            // dialog was given.
            Accounttype accounttype = entityManager.find(Accounttype.class, accounttypeDialog.getPrimaryKey());
            Houseaccount houseaccount = new Houseaccount();

            houseaccount.setAccountTypeID(accounttype);
            houseaccount.setReceiptNo(entityContainer.getReceipt());
            houseaccount.setAccountNo(entityContainer.getReceipt().getAccountNo());
            // The new line takes the receipt's account and uses the receipt date as its due date.
            // Its amount, payment type, check and bank are left unset.
            houseaccount.setAccountDate(entityContainer.getReceipt().getReceiptDate());

            // The line goes into all three lists; leaving one out would make the table, the
            // receipt and the account disagree.
            houseaccountList.add(houseaccount);
            entityContainer.getReceipt().getHouseaccountList().add(houseaccount);
            entityContainer.getReceipt().getAccountNo().getHouseaccountList().add(houseaccount);

            // The new line is last in the model, so its view position is looked up before it is
            // selected and scrolled to.
            int row = houseaccountTable.convertRowIndexToView(houseaccountList.size() - 1);

            houseaccountTable.setRowSelectionInterval(row, row);
            houseaccountTable.scrollRectToVisible(houseaccountTable.getCellRect(row, 0, true));
        }
    }

    /**
     * Removes the selected line from the receipt and from the account, recomputes the total and
     * removes the line through the form's entity manager.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {
        int selectedRow = houseaccountTable.getSelectedRow();
        // The selected view row is turned into a model index; with no selection it stays -1 and
        // nothing happens.
        int row = selectedRow == -1 ? -1 : houseaccountTable.convertRowIndexToModel(selectedRow);

        if (row != -1) {
            Houseaccount houseaccount = houseaccountList.get(row);

            // The line's link to the receipt is cleared before it leaves the lists.
            houseaccount.setReceiptNo(null);
            houseaccountList.remove(row);
            removeLine(entityContainer.getReceipt().getHouseaccountList(), houseaccount);
            removeLine(entityContainer.getReceipt().getAccountNo().getHouseaccountList(), houseaccount);
            // The total is recomputed only after the line has left the receipt's list.
            entityContainer.getReceipt().recomputeAmount();

            Container parent = getParent();

            while (!(parent instanceof BaseForm)) {
                parent = parent.getParent();
            }

            ((BaseForm) parent).getBaseEntityManager().remove(houseaccount);
        }
    }

    // Unsaved lines all equal each other by their null key, so the line is found by identity.
    private static void removeLine(List<Houseaccount> list, Houseaccount houseaccount) {
        // Scans by index and removes each entry that is the very same object.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == houseaccount) {
                list.remove(i);
            }
        }
    }

    /**
     * Makes a number of monthly copies of a selected check line, adding each one to the receipt.
     */
    private void copyButtonActionPerformed(ActionEvent evt) {
        // A row must be selected, else nothing is copied. The view index is mapped to the model
        // index.
        if (houseaccountTable.getSelectedRow() == -1) {
            return;
        }
        // The line picked here is the first template; from then on each new copy becomes the
        // template for the next one.
        Houseaccount original = houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()));
        Date date = original.getAccountDate();

        // Copies are made only when the line reports no save error; otherwise that error text is
        // shown.
        if (original.getSaveError().equals(original.msgNoError())) {
            if (original.getPaymentType() == 'C') {
                // A cancelled dialog returns null, so input.toString() throws and the catch below
                // shows "Invalid Number"; text that is not a number ends the same way.
                Object input = JOptionPane.showInputDialog(this, "Input number of checks:");

                try {
                    int numberOfChecks = Integer.parseInt(input.toString());

                    // each copy is due one month after the previous one and takes the next check number
                    for (int i = 1; i <= numberOfChecks; i++) {
                        Houseaccount copy = new Houseaccount();
                        Calendar cal = Calendar.getInstance();

                        cal.setTime(date);
                        // The offset is counted from the first line's date, not from the previous
                        // copy. From a date of Jan 31, copy 1 falls on the last day of February
                        // and copy 2 on Mar 31, because Calendar clamps the day only for the month
                        // it lands in.
                        cal.add(Calendar.MONTH, i);
                        copy.setAccountDate(cal.getTime());
                        copy.setAccountNo(original.getAccountNo());
                        copy.setAccountTypeID(original.getAccountTypeID());
                        copy.setAmount(original.getAmount());
                        copy.setBankCode(original.getBankCode());
                        // The number keeps the template's width with leading zeros: "0099" has
                        // length 4, 99 + 1 = 100, and "%04d" gives "0100". Since the copy becomes
                        // the next template, the next copy gets "0101".
                        copy.setCheckNo(String.format("%0" + original.getCheckNo().length() + "d", Integer.parseInt(original.getCheckNo()) + 1));
                        copy.setEntryDate(original.getEntryDate());
                        copy.setPaymentType(original.getPaymentType());
                        // A copy shares the template's receipt, account, type, amount, bank and
                        // entry date, and like the template its status and deposit date are not
                        // copied.
                        copy.setReceiptNo(original.getReceiptNo());
                        houseaccountList.add(copy);
                        entityContainer.getReceipt().getHouseaccountList().add(copy);
                        entityContainer.getReceipt().getAccountNo().getHouseaccountList().add(copy);
                        // The total is recomputed after each copy, so copies already added stay
                        // counted if a later step throws.
                        entityContainer.getReceipt().recomputeAmount();

                        int row = houseaccountTable.convertRowIndexToView(houseaccountList.size() - 1);

                        houseaccountTable.setRowSelectionInterval(row, row);
                        houseaccountTable.scrollRectToVisible(houseaccountTable.getCellRect(row, 0, true));
                        original = copy;
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Invalid Number");
                }
            } else {
                JOptionPane.showMessageDialog(this, "Only checks can be distributed to months.");
            }
        } else {
            JOptionPane.showMessageDialog(this, original.getSaveError());
        }
    }

    /**
     * Marks each selected line as returned and gives it its own replacement number.
     */
    private void returnButtonActionPerformed(ActionEvent evt) {
        Container container = getParent();

        while (!(container instanceof BaseForm)) {
            container = container.getParent();
        }

        for (int i = 0; i < houseaccountTable.getSelectedRows().length; i++) {
            // A new number is made for each selected row, so returning three lines at once uses
            // three numbers of the "R-" series.
            String replacementNo = ((BaseForm) container).generateSeries("R-");

            // Each selected view row is converted to its model index before the line is changed.
            houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRows()[i])).setStatus('R');
            houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRows()[i])).setReplacementNo(replacementNo);
        }

        // The receipt total is recomputed once, after all selected lines have been marked.
        entityContainer.getReceipt().recomputeAmount();
    }

    /**
     * Opens the return report for the replacement number of the selected line.
     */
    private void printReturnReceiptActionPerformed(ActionEvent evt) {
        // Only a selected row that already has a replacement number can be printed.
        String replacementNo = houseaccountTable.getSelectedRow() == -1 ? null : houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow())).getReplacementNo();

        // A line that was never returned has no replacement number, so it gets the message instead
        // of a report.
        if (replacementNo == null || replacementNo.isEmpty()) {
            JOptionPane.showMessageDialog(this, "No return selected.");
        } else {
            ReportLoader.showReturn(replacementNo, entityManager);
        }
    }

    /**
     * Sets one chosen account type on every selected line.
     */
    private void changeButtonActionPerformed(ActionEvent evt) {
        Container parent = getParent();

        while (!(parent instanceof BaseForm)) {
            parent = parent.getParent();
        }

        AccounttypeDialog accounttypeDialog = new AccounttypeDialog(((BaseForm) parent).getMainMDI(), "C", ((BaseForm) parent).getBaseEntityManager());
        // The dialog is placed 5 pixels above the Add Detail button, as in
        // addDetailButtonActionPerformed, not above the Change button.
        java.awt.Point p = addDetailButton.getLocationOnScreen();

        p.move(p.x, p.y - accounttypeDialog.getHeight() - 5);
        accounttypeDialog.setLocation(p);
        accounttypeDialog.loadData();
        accounttypeDialog.setVisible(true);

        // With no type chosen, or with no row selected, no line is changed.
        if (accounttypeDialog.getPrimaryKey() != null) {
            for (int i = 0; i < houseaccountTable.getSelectedRowCount(); i++) {
                Houseaccount houseaccount = houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRows()[i]));
                // The same key is looked up for each row; each line is given the type loaded from
                // this panel's entity manager.
                Accounttype accounttype = entityManager.find(Accounttype.class, accounttypeDialog.getPrimaryKey());

                houseaccount.setAccountTypeID(accounttype);
            }
        }
    }

    /**
     * Builds one report row per line, in list order rather than table sort order, and for every
     * line whatever its payment type.
     */
    private void printChecksButtonActionPerformed(ActionEvent evt) {
        DefaultTableModel tableModel = new DefaultTableModel();

        // Column names must match the field names the "Check" report expects.
        tableModel.addColumn("supplierName");
        tableModel.addColumn("date");
        tableModel.addColumn("amount");
        tableModel.addColumn("amountInWords");

        for (Houseaccount houseaccount : houseaccountList) {
            // The first value comes through the line's account, house and subdivision, so a line
            // with any of these missing cannot be printed.
            tableModel.addRow(new Object[] {
                    houseaccount.getAccountNo().getHouseCode().getSubdivisionCode().getDetail1(),
                    houseaccount.getDepositDate(),
                    houseaccount.getAmount(),
                    NumberToWordsConverterDocs.convert(houseaccount.getAmount(), false)
                }
            );
        }

        // The filled model goes to the report loader under the name "Check".
        ReportLoader.loadReport("Check", tableModel);
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollBar jScrollBar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Observable list that backs the bank combo; setBankList refills it in place.
     */
    private List<Bank> bankList;
    /**
     * Observable list shown in the table; it mirrors the current receipt's lines, and model
     * indices of the table point into it.
     */
    private List<Houseaccount> houseaccountList;
    /**
     * Holds the receipt that every header binding reads and writes through its receipt property.
     */
    private EntityContainer entityContainer;
    /**
     * Panel-owned entity manager, used for account type lookups and the return report.
     */
    private EntityManager entityManager;
    private Query bankQuery;
    private Query houseaccountQuery;
    private JButton changeButton;
    private JButton addDetailButton;
    private JButton copyButton;
    /**
     * Static, so one combo is shared by every panel and is the Type column's cell editor in each
     * of them.
     */
    private static final JComboBox paymentTypeCombo = new JComboBox();
    private BaseLookup accountNoField;
    private JButton deleteDetailButton;
    private JFormattedTextField amountField;
    private JComboBox bankCombo;
    private JTable houseaccountTable;
    private JButton printChecksButton;
    private JButton printReturnReceipt;
    private JDateChooser receiptDateField;
    private JTextField receiptNoField;
    private BaseLookup receivedByField;
    private JTextArea remarksField;
    private JButton returnButton;
    private BindingGroup bindingGroup;

    /**
     * The contents are swapped inside the existing list instead of replacing the field, because
     * the combo binding is tied to that list object.
     */
    public void setBankList(List<Bank> bankList) {
        this.bankList.clear();
        this.bankList.addAll(bankList);
    }
}
