package form.master;

import entity.BaseEntity;

import form.BaseForm;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.BasePanel;

/**
 * Base of the master windows: the list of records of one JPQL query, the panel of the selected
 * record, and Add, Edit, Save, Cancel and Delete. Add and Edit begin the entity manager's
 * transaction, Save commits it and Cancel rolls it back. A new record is persisted on Save, once
 * its key fields have been filled in. After a rollback the list is read again, since the rollback
 * detaches every record read before it.
 */
public abstract class BaseMaster extends BaseForm {

    protected EntityManager entityManager;
    protected List<BaseEntity> list;
    protected BasePanel panel;
    protected JTable table;
    protected JPanel buttonPanel;
    protected JButton addButton;
    protected JButton editButton;
    protected JButton saveButton;
    protected JButton cancelButton;
    protected JButton deleteButton;
    private String queryString;
    private JScrollPane jScrollPane1;
    private BindingGroup bindingGroup;
    private BaseEntity entity;
    private boolean adding;

    /**
     * @param title the window title
     * @param queryString the JPQL of the listed records
     * @param panel the panel of the selected record
     * @param properties the table columns, as property paths of the entity ("customerNo",
     * "customerID.lastName")
     * @param headers the column headers
     */
    public BaseMaster(String title, String queryString, BasePanel panel, String[] properties, String[] headers) {
        this.queryString = queryString;
        this.panel = panel;
        // Each window gets its own factory and manager, so its records are not shared with other
        // windows. dispose closes them.
        entityManager = javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Registered with BaseForm so that generateSeries uses this manager and joins the
        // transaction Add or Edit began.
        setBaseEntityManager(entityManager);
        initComponents(properties, headers);
        setBaseTitle(title);
        // The overridable setEditing is not called here, because it would reach subclass fields
        // such as HouseMaster's buttons before they are initialized.
        enableControls(false);
    }

    /**
     * The record Add creates.
     */
    protected abstract BaseEntity newEntity();

    /**
     * Called by Save on a new record before it is checked, inside the open transaction: where a
     * master numbers its records with generateSeries (so the series row is locked only from Save
     * to the commit, and a Cancel gives the number back).
     */
    protected void beforeSave(BaseEntity entity) {
    }

    /**
     * What the panel is given for a record; the record itself unless overridden (the Person of a
     * Customer or Agent).
     */
    protected Object toPanel(BaseEntity entity) {
        return entity;
    }

    /**
     * The selected record, or null.
     */
    public BaseEntity getSelected() {
        int row = table.getSelectedRow();
        // The selected row is a view index. The row sorter can reorder the view, so it is
        // converted before the list is read.
        return row < 0 || row >= list.size() ? null : list.get(table.convertRowIndexToModel(row));
    }

    /**
     * The record being added or edited, or null.
     */
    public BaseEntity getEditing() {
        return entity;
    }

    public boolean isAdding() {
        return adding;
    }

    /**
     * Switches between viewing and editing: the panel's fields (its add-only fields only while
     * adding), the buttons, the table, and whether the window can be closed. Subclasses with more
     * controls override it and call it (it is not called from the constructor, so a subclass sets
     * the starting state of its own controls).
     */
    protected void setEditing(boolean editing) {
        enableControls(editing);
    }

    private void enableControls(boolean editing) {
        for (Component component : panel.getBaseEditableAlways()) {
            component.setEnabled(editing);
        }
        for (Component component : panel.getBaseEditableOnAdd()) {
            // Add-only fields, such as key codes, stay disabled on Edit.
            component.setEnabled(editing && adding);
        }
        table.setEnabled(!editing);
        addButton.setEnabled(!editing);
        editButton.setEnabled(!editing);
        deleteButton.setEnabled(!editing);
        saveButton.setEnabled(editing);
        cancelButton.setEnabled(editing);
        // While Add or Edit holds a transaction open, the window cannot be closed. Only Save or
        // Cancel ends it.
        setClosable(!editing);
    }

    /**
     * Reads the list again and selects the record with that key, if any.
     */
    protected void reload(Object primaryKey) {
        // The refresh hints make EclipseLink read the rows from the database, not from its cache,
        // down through related parts. Cached objects left by the rollback are therefore replaced.
        Query query = entityManager.createQuery(queryString).setHint("eclipselink.refresh", "true")
                .setHint("eclipselink.refresh.cascade", "CascadeAllParts");
        // The list is refilled in place because the table binding follows this observable list.
        // Assigning a new list would leave the table showing the old one.
        list.clear();
        list.addAll(query.getResultList());
        // If no record has the key, for example after a cancelled Add, the panel stays empty.
        panel.setEntity(null);
        for (int i = 0; i < list.size(); i++) {
            if (primaryKey != null && primaryKey.equals(list.get(i).getPrimarykey())) {
                // The list index is a model index; selectRow needs the view index.
                selectRow(table.convertRowIndexToView(i));
            }
        }
    }

    protected void selectRow(int row) {
        if (row >= 0 && row < table.getRowCount()) {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    private void showSelected() {
        // While a record is added or edited, selection events leave the panel alone. The
        // clearSelection in Add relies on this.
        if (entity == null) {
            BaseEntity selected = getSelected();
            panel.setEntity(selected == null ? null : toPanel(selected));
        }
    }

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The transaction stays open until Save commits it or Cancel rolls it back.
        entityManager.getTransaction().begin();
        adding = true;
        // The entity is set before clearSelection, so the selection event it fires does not clear
        // the panel.
        entity = newEntity();
        table.clearSelection();
        panel.setEntity(toPanel(entity));
        setEditing(true);
    }

    private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (getSelected() == null) {
            JOptionPane.showMessageDialog(this, "Please select a record first.");
            return;
        }
        entityManager.getTransaction().begin();
        adding = false;
        entity = getSelected();
        entity.update();
        Object shown = toPanel(entity);
        if (shown != entity && shown instanceof BaseEntity) {
            ((BaseEntity) shown).update();
        }
        setEditing(true);
    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (adding) {
            // Numbers are taken only now, inside the open transaction, so a Cancel or failed
            // commit gives them back.
            beforeSave(entity);
        }
        String error = entity.getSaveError();
        // If the record is refused, the transaction stays open, so the user can correct the fields
        // and Save again.
        if (!error.equals(entity.msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        // The key is read before the commit, so a failed save can still reselect the record after
        // the reload.
        Object primaryKey = entity.getPrimarykey();
        try {
            if (adding) {
                entityManager.persist(entity);
            }
            entityManager.getTransaction().commit();
        } catch (RuntimeException e) {
            // A failed commit may already have ended the transaction, and rollback on an inactive
            // one would throw.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, "The record could not be saved: " + rootMessage(e));
            // The rollback detached every record, so the list is read again.
            endEditing(primaryKey);
            return;
        }
        if (adding) {
            // A new record is added at the end of the list. Query order returns only at the next
            // reload.
            list.add(entity);
        }
        BaseEntity saved = entity;
        entity = null;
        adding = false;
        setEditing(false);
        // indexOf gives the model index, which is converted for the possibly sorted view.
        selectRow(table.convertRowIndexToView(list.indexOf(saved)));
        panel.setEntity(toPanel(saved));
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The key is read before the rollback detaches the record. A new record has no row to
        // return to.
        Object primaryKey = adding ? null : entity.getPrimarykey();
        entityManager.getTransaction().rollback();
        endEditing(primaryKey);
    }

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        BaseEntity selected = getSelected();
        if (selected == null) {
            JOptionPane.showMessageDialog(this, "Please select a record first.");
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Delete the selected record?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            // Delete uses its own transaction. No other one is open, since Delete is disabled
            // while editing.
            entityManager.getTransaction().begin();
            entityManager.remove(selected);
            entityManager.getTransaction().commit();
            // The row leaves the table only after the commit succeeded.
            list.remove(selected);
            panel.setEntity(null);
        } catch (RuntimeException e) {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, "The record could not be deleted: " + rootMessage(e));
            // The rollback detached the records, so the list is reread and the record that stayed
            // is selected again.
            reload(selected.getPrimarykey());
        }
    }

    private void endEditing(Object primaryKey) {
        entity = null;
        adding = false;
        // The list is reloaded before the table is enabled again, so only fresh records can be
        // picked.
        reload(primaryKey);
        setEditing(false);
    }

    private static String rootMessage(Throwable e) {
        // Walks to the innermost cause, which usually carries the database's message. A null
        // message shows as "null".
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e.getMessage();
    }

    private void initComponents(String[] properties, String[] headers) {
        bindingGroup = new BindingGroup();
        // Wrapped as an observable list so the table follows every add, remove and reload.
        list = ObservableCollections.observableList(entityManager.createQuery(queryString).getResultList());
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton = new JButton("Add");
        editButton = new JButton("Edit");
        saveButton = new JButton("Save");
        cancelButton = new JButton("Cancel");
        deleteButton = new JButton("Delete");

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        table.setName("table"); // NOI18N
        // With the sorter, view rows differ from list indexes, hence the convertRowIndex calls.
        table.setAutoCreateRowSorter(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // READ only: the table shows values and never writes back, and its columns are not
        // editable.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, list, table, "tableElements");
        for (int i = 0; i < properties.length; i++) {
            // Each property becomes an EL path, so nested paths like "customerID.lastName" read
            // through the related entity.
            JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${" + properties[i] + "}"));
            columnBinding.setColumnName(headers[i]);
            columnBinding.setEditable(false);
        }
        bindingGroup.addBinding(jTableBinding);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Acts only once the selection has settled, not on each intermediate event.
                if (!evt.getValueIsAdjusting()) {
                    showSelected();
                }
            }
        });
        jScrollPane1.setViewportView(table);

        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(addButton);
        buttonPanel.add(editButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(deleteButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()
        );

        // Bound after all column bindings are added.
        bindingGroup.bind();
        pack();
    }
}
