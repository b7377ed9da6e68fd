/*
 * Binds one Series to a two-field form: its prefix and its last number, both read and written as
 * text. Both bindings start at entityContainer, so getEntity and setEntity only read or replace
 * the series it holds. initComponents builds the fields disabled, binds them and lays them out.
 * The constructor then registers the prefix as editable on add only and the last number with the
 * always group.
 */
package panel;

import entity.Series;

/**
 * Form for one Series: its prefix and the last number generateSeries handed out for it, bound
 * to the series held by entityContainer.
 */
public class SeriesPanel extends BasePanel {

    /**
     * The fields registered below are created inside initComponents, so it must run before them.
     */
    public SeriesPanel() {
        initComponents();

        // The prefix is the key, so it is typed only while adding.
        addBaseEditableOnAdd(prefixField);
        // Registered through addBaseEditableAlways rather than the add-only call used for the
        // prefix.
        addBaseEditableAlways(lastNoField);
    }

    @Override
    public Object getEntity() {
        // Returns the held series itself, already carrying whatever the bindings have written
        // back.
        return entityContainer.getSeries();
    }

    @Override
    public void setEntity(Object entity) {
        // Anything other than a Series or null fails the cast. Replacing the held series moves
        // both bindings to it.
        entityContainer.setSeries((Series) entity);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new javax.swing.JLabel();
        prefixField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        lastNoField = new javax.swing.JTextField();

        jLabel1.setText("Prefix:");
        jLabel1.setName("jLabel1"); // NOI18N

        prefixField.setEnabled(false);
        prefixField.setName("prefixField"); // NOI18N

        // READ_WRITE: a prefix typed while adding goes straight into series.prefix.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.prefix}"), prefixField, org.jdesktop.beansbinding.BeanProperty.create("text"), "prefixFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Last No:");
        jLabel2.setName("jLabel2"); // NOI18N

        lastNoField.setEnabled(false);
        lastNoField.setName("lastNoField"); // NOI18N

        // Bound through the text property with no converter set here, so lastNo is shown and
        // edited as the field's text.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.lastNo}"), lastNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "lastNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Labels are right-aligned in one column. The prefix field starts at a preferred 300 and
        // stretches, while lastNoField stays fixed at 100 because its minimum and maximum are both
        // its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(prefixField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(lastNoField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );
        // The flexible gap at the bottom takes any extra height, so the two rows stay at the top
        // of the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(prefixField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lastNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates both bindings, copying the held series into the fields.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField lastNoField;
    private javax.swing.JTextField prefixField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
