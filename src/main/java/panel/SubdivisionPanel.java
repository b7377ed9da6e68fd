/*
 * Shows one Subdivision as a form of six text fields, each kept in two-way sync with one property
 * of the subdivision held by an EntityContainer. The constructor builds and binds the components
 * first, then registers the fields with the base panel. The code field is registered through
 * addBaseEditableOnAdd and the other five through addBaseEditableAlways. getEntity and setEntity
 * go through the same container that the bindings read and write, so the form and the entity share
 * one source.
 */
package panel;

import entity.Subdivision;

public class SubdivisionPanel extends BasePanel {

    public SubdivisionPanel() {
        // This must run first because it creates the fields; before it, every field reference is
        // null and would be handed to the base panel as null.
        initComponents();

        // Only the code field uses the on-add registration; the name, location and three detail
        // fields below all use the always registration.
        addBaseEditableOnAdd(subdivisionCodeField);
        addBaseEditableAlways(subdivisionNameField);
        addBaseEditableAlways(locationField);
        addBaseEditableAlways(detail1Field);
        addBaseEditableAlways(detail2Field);
        addBaseEditableAlways(detail3Field);

    }

    /**
     * Returns the subdivision held by the bindings' source container, so field edits appear here
     * once the bindings have written them back.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getSubdivision();
    }

    /**
     * The cast is unchecked, so any object other than a Subdivision fails here with a
     * ClassCastException, while null passes the cast and is stored.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setSubdivision((Subdivision) entity);
    }

    /**
     * Creates the container, labels and fields, binds each field to one property path under
     * subdivision, lays them out in a two-column grid, and activates the bindings last.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every binding below is added to this group so that the single bind() call at the end
        // starts them all together.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Created before any binding because each binding uses it as its source object.
        entityContainer = new EntityContainer();
        jLabel3 = new javax.swing.JLabel();
        subdivisionNameField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        subdivisionCodeField = new javax.swing.JTextField();
        locationField = new javax.swing.JTextField();
        detail1Field = new javax.swing.JTextField();
        detail2Field = new javax.swing.JTextField();
        detail3Field = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        jLabel3.setText("Location:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Starts disabled, like every field in this panel; nothing in this class enables them.
        subdivisionNameField.setEnabled(false);
        subdivisionNameField.setName("subdivisionNameField"); // NOI18N

        // READ_WRITE copies subdivision.subdivisionName into the field and writes edited text
        // back; with the plain text property, the write-back happens when the field loses focus or
        // Enter is pressed, not on every keystroke.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.subdivisionName}"), subdivisionNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "subdivisionNameFieldText");
        // A null name is shown as null text, which a JTextField displays as empty. The same null
        // is used when the path can't be read, for example when the container holds no
        // subdivision.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        subdivisionCodeField.setEnabled(false);
        subdivisionCodeField.setName("subdivisionCodeField"); // NOI18N

        // Same pattern as the name binding, for subdivisionCode; the last argument only names the
        // binding inside the group.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.subdivisionCode}"), subdivisionCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "subdivisionCodeFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        locationField.setEnabled(false);
        locationField.setName("locationField"); // NOI18N

        // Location and the three detail fields repeat the same read-write binding, again showing
        // null or unreadable values as empty text.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.location}"), locationField, org.jdesktop.beansbinding.BeanProperty.create("text"), "locationFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        detail1Field.setEnabled(false);
        detail1Field.setName("detail1Field"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.detail1}"), detail1Field, org.jdesktop.beansbinding.BeanProperty.create("text"), "detail1FieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        detail2Field.setEnabled(false);
        detail2Field.setName("detail2Field"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.detail2}"), detail2Field, org.jdesktop.beansbinding.BeanProperty.create("text"), "detail2FieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        detail3Field.setEnabled(false);
        detail3Field.setName("detail3Field"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${subdivision.detail3}"), detail3Field, org.jdesktop.beansbinding.BeanProperty.create("text"), "detail3FieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Detail 1:");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setText("Detail 2:");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setText("Detail 3:");
        jLabel6.setName("jLabel6"); // NOI18N

        // Horizontally there are two columns. The labels sit in a trailing-aligned group so their
        // colons line up next to the fields. Code, name and location prefer 300 pixels and can
        // stretch up to Short.MAX_VALUE, and the fields sharing a group line up with those widths.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(subdivisionCodeField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                            .addComponent(subdivisionNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                        .addGap(6, 6, 6))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(detail1Field, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(locationField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(detail2Field, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(detail3Field))
                        .addContainerGap()))));
        // Six rows run top to bottom: code, name, location, detail 1, 2 and 3. Each row pairs a
        // label with its field on a shared baseline, and fields keep their preferred height. A
        // stretchable gap at the bottom absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(subdivisionCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(subdivisionNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(locationField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(detail1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(detail2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(detail3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Called only after every binding has been added and every component exists; at this point
        // the current values from the container are pushed into the fields.
        bindingGroup.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField detail1Field;
    private javax.swing.JTextField detail2Field;
    private javax.swing.JTextField detail3Field;
    /**
     * Source object of every binding; the subdivision it holds is the one shown and edited.
     */
    private EntityContainer entityContainer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField locationField;
    private javax.swing.JTextField subdivisionCodeField;
    private javax.swing.JTextField subdivisionNameField;
    /**
     * Holds all six field bindings, activated together at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
