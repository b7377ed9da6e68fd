/*
 * Shows one House as a form: the subdivision lookup, block, lot, lot and floor areas, model, total
 * price, and a table of its prices. The house is held in an EntityContainer, and every field is
 * bound READ_WRITE to a ${house...} path on it, so replacing that one property in setEntity
 * changes what the whole form shows. The price table is bound to an observable list that setEntity
 * empties and refills from the house. All inputs start disabled, and the constructor hands them to
 * BasePanel's two registration methods. refreshModelValues refills the model choices from the
 * database and needs an open EntityManager from the caller.
 */
package panel;

import com.jidesoft.swing.AutoCompletionComboBox;

import editor.FloatEditor;

import entity.House;
import entity.Houseprice;

import java.awt.Component;
import java.text.DecimalFormat;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.HousePriceTypeRenderer;

public class HousePanel extends BasePanel {
    private JFormattedTextField amountField;
    private JTextField blockField;
    /**
     * The source of every form binding; only its house property is read or written by this panel.
     */
    private EntityContainer entityContainer;
    /**
     * Created in initComponents only to run the empty price query. It stays null when the panel is
     * built inside a GUI designer.
     */
    private EntityManager entityManager;
    private JFormattedTextField floorAreaField;
    /**
     * The table binding captured this exact list object, so it must be refilled in place and never
     * reassigned. Outside design time it is observable, so clear and addAll redraw the rows
     * without rebinding.
     */
    private List<Houseprice> housepriceList;
    /**
     * Its WHERE clause is never true, so it yields no rows and serves only to seed the list with
     * an empty result.
     */
    private Query housepriceQuery;
    private JTable housepriceTable;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JFormattedTextField lotAreaField;
    private JTextField lotField;
    private AutoCompletionComboBox modelField;
    private BaseLookup subdivisionCodeField;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first because it creates the components that the registration calls
     * receive. Subdivision, block and lot go to one method, and the remaining inputs go to the
     * other.
     */
    public HousePanel() {
        initComponents();
        addBaseEditableOnAdd(subdivisionCodeField);
        addBaseEditableOnAdd(blockField);
        addBaseEditableOnAdd(lotField);
        addBaseEditableAlways(modelField);
        addBaseEditableAlways(lotAreaField);
        addBaseEditableAlways(floorAreaField);
        addBaseEditableAlways(housepriceTable);
        // With strict off, a user can type a model name that is not yet among the listed values.
        modelField.setStrict(false);
        modelField.setStrictCompletion(true);
        // The panel's own entity manager only gave the empty price list, so its factory is closed.
        if (entityManager != null) {
            entityManager.getEntityManagerFactory().close();
        }
    }

    @Override
    public Object getEntity() {
        // Bound fields write straight into this object, so the returned house already carries any
        // edits made in the form.
        return entityContainer.getHouse();
    }

    /**
     * The house is passed to the container before the price list is refilled, so field bindings
     * update first. A null entity clears the form fields and the price table.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setHouse((House) entity);
        // Clearing and refilling the same observable list sends change events that the table
        // binding follows.
        housepriceList.clear();
        if(entity != null){
            // The elements are shared but the list is not. Cell edits change the house's own
            // Houseprice objects, while adding or removing rows in housepriceList leaves the
            // house's list untouched.
            housepriceList.addAll(((House) entity).getHousepriceList());
        }
    }
    
    /**
     * Rebuilds the combo's choices from every distinct model stored on House rows, then restores
     * the earlier selection. Example: with B selected and the query returning A and B, adding A to
     * the new empty DefaultComboBoxModel auto-selects A, and the last line puts B back.
     */
    public void refreshModelValues(EntityManager entityManager){
        Object selected = modelField.getSelectedItem();
        // The selection is captured as text before the model is replaced, because the new model
        // starts with no selection. A null selection stays null.
        String selectedModel = selected == null ? null : selected.toString();
        Query query = entityManager.createQuery("SELECT DISTINCT house.model FROM House house");
        // The raw result list is used as strings, since the query selects only the model column.
        List<String> modelList = query.getResultList();
        modelField.setModel(new DefaultComboBoxModel<String>());
        for (int i = 0; i < modelList.size(); i++) {
            modelField.addItem(modelList.get(i));
        }
        modelField.setSelectedItem(selectedModel);
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // At design time no persistence unit is opened, so the form can be shown in a GUI builder
        // without a database. "PU" must name a persistence unit in the application's
        // configuration.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        housepriceQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT h FROM Houseprice h WHERE 0 = 1");
        // At design time the list is an immutable empty list, which setEntity cannot clear or
        // fill.
        housepriceList = java.beans.Beans.isDesignTime() ? java.util.Collections.<Houseprice>emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(housepriceQuery.getResultList());
        subdivisionCodeField = new BaseLookup();
        blockField = new JTextField();
        lotField = new JTextField();
        lotAreaField = new JFormattedTextField();
        floorAreaField = new JFormattedTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        modelField = new AutoCompletionComboBox();
        jScrollPane1 = new JScrollPane();
        housepriceTable = new JTable();
        amountField = new JFormattedTextField();
        jLabel8 = new JLabel();

        setPreferredSize(new java.awt.Dimension(500, 267));

        // Every input starts disabled; the constructor's registration calls are the only place
        // here that concerns their later editability.
        subdivisionCodeField.setEnabled(false);
        subdivisionCodeField.setLookupType(BaseLookup.LookupType.Subdivision);
        subdivisionCodeField.setName("subdivisionCodeField"); // NOI18N

        // The lookup is bound through its entity property, not its text, so the house's
        // subdivisionCode value moves as a whole object.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.subdivisionCode}"), subdivisionCodeField, BeanProperty.create("entity"), "subdivisionCodeFieldEntity");
        // When the container holds no house, the ${house.subdivisionCode} path is unreadable, and
        // the field receives null.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        blockField.setEnabled(false);
        blockField.setName("blockField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.block}"), blockField, BeanProperty.create("text"), "blockFieldText");
        // Text fields get an empty string rather than null when there is no house, so
        // setEntity(null) blanks them.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        lotField.setEnabled(false);
        lotField.setName("lotField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.lot}"), lotField, BeanProperty.create("text"), "lotFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // The pattern groups thousands and shows at most two decimals. For example, 1234.5
        // displays as 1,234.5 and 1234 as 1,234, whereas the amount field's #,##0.00 shows
        // 1,234.50.
        lotAreaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        lotAreaField.setEnabled(false);
        lotAreaField.setName("lotAreaField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.lotArea}"), lotAreaField, BeanProperty.create("value"), "lotAreaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Both area bindings use the inherited floatConverter between the field value and the
        // entity property; the amount binding below sets no converter.
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        floorAreaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        floorAreaField.setEnabled(false);
        floorAreaField.setName("floorAreaField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.floorArea}"), floorAreaField, BeanProperty.create("value"), "floorAreaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Block:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText("Lot:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Model:");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Lot Area:");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setText("Floor Area:");
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Subdivision:");
        jLabel7.setName("jLabel7"); // NOI18N

        modelField.setEnabled(false);
        modelField.setName("modelField"); // NOI18N

        // The model is bound to the combo's selected item, so a typed model name that is not in
        // the list still reaches house.model.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.model}"), modelField, BeanProperty.create("selectedItem"), "modelFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        housepriceTable.setEnabled(false);
        housepriceTable.setName("housepriceTable"); // NOI18N
        housepriceTable.setRowHeight(20);

        // Rows come from housepriceList, one Houseprice per row, and the four column bindings
        // below read the type, price, squareMeter and amount properties.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, housepriceList, housepriceTable, "housepriceTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(Character.class);
        // Only the type column is locked; price, square meters and amount keep the binding's
        // default editability, subject to the table's enabled state.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${price}"));
        columnBinding.setColumnName("Price");
        columnBinding.setColumnClass(Float.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${squareMeter}"));
        columnBinding.setColumnName("Square Meters");
        columnBinding.setColumnClass(Float.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Float.class);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound here, ahead of bindingGroup.bind at the end, so the table
        // already has its four columns when the renderer and editor lines below look them up by
        // index.
        jTableBinding.bind();
        jScrollPane1.setViewportView(housepriceTable);
        // This guard skips the column setup if binding produced no columns. Columns 1 to 3 are the
        // three Float columns, edited with a two-decimal FloatEditor and drawn by the inherited
        // amountRenderer.
        if (housepriceTable.getColumnModel().getColumnCount() > 0) {
            housepriceTable.getColumnModel().getColumn(0).setCellRenderer(new HousePriceTypeRenderer());
            housepriceTable.getColumnModel().getColumn(1).setCellEditor(new FloatEditor("#,##0.00"));
            housepriceTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            housepriceTable.getColumnModel().getColumn(2).setCellEditor(new FloatEditor("#,##0.00"));
            housepriceTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            housepriceTable.getColumnModel().getColumn(3).setCellEditor(new FloatEditor("#,##0.00"));
            housepriceTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        }

        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        // The total price is bound without the float converter that the two area fields use.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${house.amount}"), amountField, BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Total Price:");
        jLabel8.setName("jLabel8"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                    .addComponent(modelField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                    .addComponent(amountField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(blockField, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                            .addComponent(lotAreaField, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE))
                        .addGap(47, 47, 47)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(lotField, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                            .addComponent(floorAreaField)))
                    .addComponent(subdivisionCodeField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        // The five left-hand labels share one width, so their fields start at the same x position
        // even though the label texts differ in length.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel2, jLabel4, jLabel5, jLabel7, jLabel8});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(subdivisionCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(blockField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lotAreaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(floorAreaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The subdivision label and the lookup share one height so their top row lines up, because
        // that row uses TRAILING rather than BASELINE alignment.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel7, subdivisionCodeField});

        // This activates the auto-bindings added to the group, so the fields begin reading from
        // entityContainer only at this point.
        bindingGroup.bind();
    }

}
