/*
 * Gives each report window its own entity manager, builds its inputs and lays them out in label
 * rows above a Preview button. The combo inputs come from JPQL queries, the date inputs from
 * JDateChooser. A subclass constructor must create its inputs before calling initComponents,
 * because the combo bindings only join bindingGroup and are bound by the bind call at its end.
 * Preview calls the subclass's preview, which reads the inputs and passes their values to
 * ReportLoader.
 */
package form.report;

import entity.Subdivision;

import form.BaseForm;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Base of the report windows: its own entity manager, the inputs laid out under their labels and
 * the Preview button that shows the report with the values they hold.
 */
public abstract class BaseReport extends BaseForm {

    protected javax.persistence.EntityManager entityManager;
    protected org.jdesktop.beansbinding.BindingGroup bindingGroup;
    private javax.swing.JButton previewButton;

    public BaseReport() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        // Outside the GUI designer each report window builds a new factory for the unit PU and so
        // holds its own entity manager; in the designer it stays null.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        setBaseEntityManager(entityManager);
    }

    /** Shows the report from the inputs. */
    protected abstract void preview();

    /** A combo box of the rows of the JPQL query, showing each row's toString. */
    @SuppressWarnings("unchecked")
    protected javax.swing.JComboBox createComboField(String jpql) {
        // The query runs once, when the field is created, and is wrapped as an observable list for
        // the combo binding.
        java.util.List list = org.jdesktop.observablecollections.ObservableCollections.observableList(entityManager.createQuery(jpql).getResultList());
        javax.swing.JComboBox field = new javax.swing.JComboBox();
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, list, field);
        // The binding is only added here and takes effect when initComponents calls
        // bindingGroup.bind(), so a combo created after that call stays empty.
        bindingGroup.addBinding(jComboBoxBinding);
        return field;
    }

    /** A date chooser showing MM/dd/yyyy, set to today. */
    protected com.toedter.calendar.JDateChooser createDateField() {
        com.toedter.calendar.JDateChooser field = new com.toedter.calendar.JDateChooser(new java.util.Date());
        field.setDateFormatString("MM/dd/yyyy");
        return field;
    }

    protected javax.swing.JComboBox createSubdivisionField() {
        return createComboField("SELECT s FROM Subdivision s ORDER BY s.subdivisionName");
    }

    /** The code of the subdivision chosen in the field, null when none is. */
    protected String getSubdivisionCode(javax.swing.JComboBox field) {
        Subdivision subdivision = (Subdivision) field.getSelectedItem();
        // Null when nothing is selected, such as when the subdivision table has no rows.
        return subdivision == null ? null : subdivision.getSubdivisionCode();
    }

    /** Lays out each input beside its label, the Preview button under them. */
    protected void initComponents(String[] labels, JComponent[] fields) {
        previewButton = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);

        previewButton.setText("Preview");
        previewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preview();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldGroup = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.SequentialGroup rowGroup = layout.createSequentialGroup().addContainerGap();
        // labels must hold at least as many entries as fields; with two empty arrays, as in the
        // Brokers report, only the Preview button is laid out.
        for (int i = 0; i < fields.length; i++) {
            JLabel label = new JLabel(labels[i]);
            labelGroup.addComponent(label);
            // Fields start 200 pixels wide and stretch with the window; the field column is
            // trailing-aligned, so the Preview button added below sits at its right edge.
            fieldGroup.addComponent(fields[i], GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE);
            // Each row centres the label on its field, which keeps its preferred height.
            rowGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(label)
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED);
        }
        fieldGroup.addComponent(previewButton);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(labelGroup)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldGroup)
                .addContainerGap());
        layout.setVerticalGroup(rowGroup
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(previewButton)
                .addContainerGap());

        // Fills every combo created through createComboField with its query rows.
        bindingGroup.bind();

        pack();
    }
}
