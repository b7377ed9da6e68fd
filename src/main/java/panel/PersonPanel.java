/*
 * Builds a Swing form for one Person record and keeps it in step with that record through Beans
 * Binding. initComponents creates every label, input and sub-panel. It ties each input READ_WRITE
 * to a ${person.…} path on an EntityContainer, stacks six GroupLayout sub-panels and binds the
 * whole group at its end. getEntity and setEntity reach the record only through that container, so
 * no binding holds a Person directly. Every input is created disabled, and this class never
 * enables one.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.CivilStatusConverter;
import converter.GenderConverter;

import entity.Person;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form panel for a Person. getEntity and setEntity override the base panel's methods, so callers
 * hand the record in and out as a plain Object.
 */
public class PersonPanel extends BasePanel {
    /**
     * Birthday input, bound through the chooser's date property, so the Person's birthday moves as
     * a date value rather than as text.
     */
    private JDateChooser birthdayField;
    private JTextField businessAddressField;
    private JTextField businessPhoneNoField;
    private JTextField cellphoneNoField;
    /**
     * Raw JComboBox holding the String items Single and Married. A converter on its binding, not
     * the model, maps a selection to the Person's civil status.
     */
    private JComboBox civilStatusField;
    private JTextField educationalAttainmentField;
    private JTextField emailField;
    private JTextField employerOrBusinessField;
    /**
     * Source object of every binding in bindingGroup. Each EL path starts at its person property,
     * so the form always shows whatever Person the container holds at the moment.
     */
    private EntityContainer entityContainer;
    private JTextField firstNameField;
    /**
     * Label fields are numbered, not named for their text: for example, jLabel8 reads Company
     * Address and jLabel4 reads Position. The GroupLayout code, not the number, decides which
     * input each label sits beside.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel34;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    /**
     * Six sub-panels, each with its own GroupLayout. The outer layout stacks them top to bottom in
     * the order jPanel5, jPanel2, jPanel3, jPanel4, jPanel1, jPanel7.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JTextField lastAttendedSchoolField;
    private JTextField lastNameField;
    private JTextField middleNameField;
    private JTextField nationalityField;
    /**
     * Formatted field for the dependent count. It is bound through its value property, which
     * changes only when an edit is committed, unlike the text property used by the plain text
     * fields.
     */
    private JFormattedTextField noOfDependentsField;
    private JTextField positionField;
    private JTextField provincialAddressField;
    private JTextField provincialPhoneNoField;
    private JTextField religionField;
    private JTextField residenceAddressField;
    private JTextField residencePhoneNoField;
    /**
     * Combo box with the String items Male and Female, translated to and from the Person's sex
     * value by a GenderConverter on its binding.
     */
    private JComboBox sexField;
    private JTextField sssField;
    private JTextField tinField;

    /**
     * Collects every binding made in initComponents, so that all of them can be bound in one call
     * at the end of that method.
     */
    private BindingGroup bindingGroup;
    
    /**
     * Builds and binds the whole form, then registers each bound input with addBaseEditableAlways.
     */
    public PersonPanel() {
        // Runs first because every field passed to addBaseEditableAlways below is null until
        // initComponents creates it.
        initComponents();
        
        // One call per bound input, 23 in all: the 19 text fields, both combo boxes, the date
        // chooser and the formatted field. No label or sub-panel is passed. An input added to
        // initComponents needs its own call here to be registered like the others.
        addBaseEditableAlways(lastNameField);
        addBaseEditableAlways(firstNameField);
        addBaseEditableAlways(middleNameField);
        addBaseEditableAlways(sexField);
        addBaseEditableAlways(nationalityField);
        addBaseEditableAlways(civilStatusField);
        addBaseEditableAlways(birthdayField);
        addBaseEditableAlways(religionField);
        addBaseEditableAlways(residenceAddressField);
        addBaseEditableAlways(residencePhoneNoField);
        addBaseEditableAlways(provincialAddressField);
        addBaseEditableAlways(provincialPhoneNoField);
        addBaseEditableAlways(cellphoneNoField);
        addBaseEditableAlways(emailField);
        addBaseEditableAlways(educationalAttainmentField);
        addBaseEditableAlways(lastAttendedSchoolField);
        addBaseEditableAlways(employerOrBusinessField);
        addBaseEditableAlways(positionField);
        addBaseEditableAlways(businessAddressField);
        addBaseEditableAlways(businessPhoneNoField);
        addBaseEditableAlways(sssField);
        addBaseEditableAlways(tinField);
        addBaseEditableAlways(noOfDependentsField);
    }
    
    /**
     * Returns the Person the container holds now, carrying any edits the bindings have already
     * written back. A dependents value still being typed and not yet committed is not included.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPerson();
    }

    /**
     * Hands a record to the form by storing it in the container the bindings read from. The cast
     * throws ClassCastException for anything that is not a Person; null passes the cast and is
     * stored as is.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setPerson((Person) object);
    }

    /**
     * Creates the components, wires 23 READ_WRITE bindings from entityContainer to the inputs,
     * lays out six sub-panels and finally calls bindingGroup.bind. Bindings are only collected
     * until that last call, so no input shows record data while this method is still building.
     */
    private void initComponents() {

        // Created first, so each binding below can be added to it as soon as that binding's target
        // exists.
        bindingGroup = new BindingGroup();

        // The container must exist before the first createAutoBinding call, since it is passed as
        // the source of every binding.
        entityContainer = new EntityContainer();
        jLabel10 = new JLabel();
        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        employerOrBusinessField = new JTextField();
        businessAddressField = new JTextField();
        jLabel4 = new JLabel();
        businessPhoneNoField = new JTextField();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        positionField = new JTextField();
        jPanel2 = new JPanel();
        jLabel28 = new JLabel();
        jLabel11 = new JLabel();
        residenceAddressField = new JTextField();
        residencePhoneNoField = new JTextField();
        jPanel3 = new JPanel();
        jLabel29 = new JLabel();
        jLabel12 = new JLabel();
        provincialAddressField = new JTextField();
        provincialPhoneNoField = new JTextField();
        jPanel4 = new JPanel();
        jLabel14 = new JLabel();
        jLabel16 = new JLabel();
        cellphoneNoField = new JTextField();
        jLabel18 = new JLabel();
        emailField = new JTextField();
        educationalAttainmentField = new JTextField();
        jLabel20 = new JLabel();
        lastAttendedSchoolField = new JTextField();
        jPanel5 = new JPanel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        lastNameField = new JTextField();
        nationalityField = new JTextField();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        firstNameField = new JTextField();
        civilStatusField = new JComboBox<>();
        middleNameField = new JTextField();
        jLabel27 = new JLabel();
        sexField = new JComboBox<>();
        religionField = new JTextField();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        birthdayField = new com.toedter.calendar.JDateChooser();
        jPanel7 = new JPanel();
        jLabel19 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        sssField = new javax.swing.JTextField();
        tinField = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        noOfDependentsField = new javax.swing.JFormattedTextField();

        jLabel10.setText("jLabel10");
        jLabel10.setName("jLabel10");

        // Preferred size of the whole form is 884 by 283 pixels. The outer GroupLayout still lets
        // the sub-panels stretch wider when the form is given more room.
        setPreferredSize(new Dimension(884, 283));

        jPanel1.setBorder(null);
        jPanel1.setName("jPanel1"); // NOI18N
        // The outer vertical group sizes jPanel1 at its preferred height, so this setting fixes
        // the employer block at 62 pixels instead of the height its own layout would compute.
        jPanel1.setPreferredSize(new Dimension(880, 62));

        // Right alignment makes each label's text end next to its field, whatever fixed width the
        // layout gives the label.
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Company Address:");
        jLabel8.setName("jLabel8");

        // Disabling blocks typing but not setText, so the binding below still fills the field with
        // record data.
        employerOrBusinessField.setEnabled(false);
        employerOrBusinessField.setName("employerOrBusinessField");

        // READ_WRITE, so the field shows person.employerOrBusiness and writes user edits back to
        // it. The last argument only names the binding inside the group.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.employerOrBusiness}"), employerOrBusinessField, BeanProperty.create("text"), "employerOrBusinessFieldText");
        // A null source property reaches the field as null, which JTextField shows as empty text.
        binding.setSourceNullValue(null);
        // When the path cannot be read, as while the container holds no person, the field receives
        // null instead of keeping the previous record's text. Every other binding here sets the
        // same value.
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        businessAddressField.setEnabled(false);
        businessAddressField.setName("businessAddressField");

        // The layout pairs this field with jLabel8, whose text reads Company Address, in the lower
        // left row of jPanel1.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.businessAddress}"), businessAddressField, BeanProperty.create("text"), "businessAddressFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Position:");
        jLabel4.setName("jLabel4");

        businessPhoneNoField.setEnabled(false);
        businessPhoneNoField.setName("businessPhoneNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.businessPhoneNo}"), businessPhoneNoField, BeanProperty.create("text"), "businessPhoneNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Employer/Business:");
        jLabel1.setName("jLabel1");

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Phone:");
        jLabel5.setName("jLabel5");

        positionField.setEnabled(false);
        positionField.setName("positionField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.position}"), positionField, BeanProperty.create("text"), "positionFieldText");
        // Unlike every other text binding in this form, a null position reaches its field as an
        // empty string rather than as null.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // jPanel1 forms a two-by-two grid: Employer/Business above Company Address on the left,
        // and Position above Phone on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels and right-hand fields use PREFERRED_SIZE with fixed widths (120 or 60 for labels,
        // 120 for fields), so they never resize. Only the two left-hand fields have an unbounded
        // maximum and take any extra width. At preferred size the row measures 120 + 548 + 60 +
        // 120 pixels plus the gaps between and around them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(businessAddressField, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(employerOrBusinessField, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(positionField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(businessPhoneNoField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // The Phone pair is not in the second row's sequence. It sits in a TRAILING parallel group
        // with the two-row sequence, so its bottom edge lines up with the bottom of the Company
        // Address row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(employerOrBusinessField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)
                            .addComponent(positionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(businessAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(businessPhoneNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        jPanel2.setBorder(null);
        jPanel2.setName("jPanel2"); // NOI18N

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("Phone:");
        jLabel28.setName("jLabel28");

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Residential Address:");
        jLabel11.setName("jLabel11");

        residenceAddressField.setEnabled(false);
        residenceAddressField.setName("residenceAddressField");

        // Same pattern as the employer fields: person.residenceAddress is read into the field and
        // edits are written back, with null for a missing or unreadable value.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.residenceAddress}"), residenceAddressField, BeanProperty.create("text"), "residenceAddressFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        residencePhoneNoField.setEnabled(false);
        residencePhoneNoField.setName("residencePhoneNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.residencePhoneNo}"), residencePhoneNoField, BeanProperty.create("text"), "residencePhoneNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Single row: a 120-pixel label, an address field stretching from 548, a 60-pixel Phone
        // label and a fixed 120-pixel phone field. jPanel1 and jPanel3 use the same column widths,
        // so when the panels are equally wide their label and field edges line up.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(residenceAddressField, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(residencePhoneNoField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        // One baseline group, so both labels and both fields share a text baseline whatever height
        // the fields have.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(residenceAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(residencePhoneNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel28))
        );

        jPanel3.setBorder(null);
        jPanel3.setName("jPanel3"); // NOI18N
        // Fixes jPanel3's preferred height at 28 pixels, and the outer vertical group uses that
        // preferred height for this row.
        jPanel3.setPreferredSize(new Dimension(880, 28));

        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("Phone:");
        jLabel29.setName("jLabel29");

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Provincial Address:");
        jLabel12.setName("jLabel12");

        provincialAddressField.setEnabled(false);
        provincialAddressField.setName("provincialAddressField");

        // Provincial fields repeat the residence pattern exactly, bound to
        // person.provincialAddress and person.provincialPhoneNo.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.provincialAddress}"), provincialAddressField, BeanProperty.create("text"), "provincialAddressFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        provincialPhoneNoField.setEnabled(false);
        provincialPhoneNoField.setName("provincialPhoneNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.provincialPhoneNo}"), provincialPhoneNoField, BeanProperty.create("text"), "provincialPhoneNoField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(provincialAddressField, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(provincialPhoneNoField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(provincialAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(jLabel29)
                    .addComponent(provincialPhoneNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        jPanel4.setBorder(null);
        jPanel4.setName("jPanel4"); // NOI18N

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Education:");
        jLabel14.setName("jLabel14");

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("E-Mail:");
        jLabel16.setName("jLabel16");

        cellphoneNoField.setEnabled(false);
        cellphoneNoField.setName("cellphoneNoField");

        // Cellphone number binds to person.cellphoneNo. The layout places it beside jLabel20,
        // whose text reads Cellphone No.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.cellphoneNo}"), cellphoneNoField, BeanProperty.create("text"), "cellphoneNoFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("School:");
        jLabel18.setName("jLabel18");

        emailField.setEnabled(false);
        emailField.setName("emailField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.email}"), emailField, BeanProperty.create("text"), "emailFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // The tooltip gives the longer description, while the label beside this field, jLabel14,
        // reads only Education.
        educationalAttainmentField.setToolTipText("Educational Attainment");
        educationalAttainmentField.setEnabled(false);
        educationalAttainmentField.setName("educationalAttainmentField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.educationalAttainment}"), educationalAttainmentField, BeanProperty.create("text"), "educationalAttainmentFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Cellphone No.:");
        jLabel20.setName("jLabel20");

        lastAttendedSchoolField.setToolTipText("School Last Attended");
        lastAttendedSchoolField.setEnabled(false);
        lastAttendedSchoolField.setName("lastAttendedSchoolField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.lastAttendedSchool}"), lastAttendedSchoolField, BeanProperty.create("text"), "lastAttendedSchoolField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Four label-field pairs in one row. The cellphone, e-mail and education fields stretch
        // from 120, 119 and 119 pixels, while the school field stays at 120. Label widths of 120,
        // 80, 86 and 60 differ from the other panels, so only the first label column lines up with
        // theirs.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cellphoneNoField, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(emailField, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(educationalAttainmentField, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lastAttendedSchoolField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel20)
                    .addComponent(jLabel18)
                    .addComponent(lastAttendedSchoolField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cellphoneNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(educationalAttainmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
        );

        jPanel5.setBorder(null);
        jPanel5.setName("jPanel5"); // NOI18N

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Middle Name:");
        jLabel22.setName("jLabel22");

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Nationality:");
        jLabel23.setName("jLabel23");

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("First Name:");
        jLabel24.setName("jLabel24");

        lastNameField.setEnabled(false);
        lastNameField.setName("lastNameField");

        // Name fields bind to person.lastName, person.firstName and person.middleName, each with
        // null for missing or unreadable values.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.lastName}"), lastNameField, BeanProperty.create("text"), "lastNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        nationalityField.setEnabled(false);
        nationalityField.setName("nationalityField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.nationality}"), nationalityField, BeanProperty.create("text"), "nationalityFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Civil Status:");
        jLabel25.setName("jLabel25");

        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Sex:");
        jLabel26.setName("jLabel26");

        firstNameField.setEnabled(false);
        firstNameField.setName("firstNameField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.firstName}"), firstNameField, BeanProperty.create("text"), "firstNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // DefaultComboBoxModel selects its first item when built from an array, so Single shows
        // until bind pushes the record's value. The converter set below maps these Strings to and
        // from the Person's civil status.
        civilStatusField.setModel(new DefaultComboBoxModel<>(new String[] { "Single", "Married" }));
        civilStatusField.setEnabled(false);
        civilStatusField.setName("civilStatusField");

        // Binds selectedItem rather than text, so a choice the user makes is written back to the
        // Person through the converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.civilStatus}"), civilStatusField, BeanProperty.create("selectedItem"), "civilStatusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Under READ_WRITE the converter runs both ways: from the source value to a displayed
        // item, and from the selected item back to the source type after an edit.
        binding.setConverter(new CivilStatusConverter());
        bindingGroup.addBinding(binding);

        middleNameField.setEnabled(false);
        middleNameField.setName("middleNameField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.middleName}"), middleNameField, BeanProperty.create("text"), "middleNameFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Date of Birth:");
        jLabel27.setName("jLabel27");

        sexField.setModel(new DefaultComboBoxModel<>(new String[] { "Male", "Female" }));
        // Index -1 leaves no item selected, so an empty form shows a blank box rather than Male,
        // unlike the civil status box.
        sexField.setSelectedIndex(-1);
        sexField.setEnabled(false);
        sexField.setName("sexField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.sex}"), sexField, BeanProperty.create("selectedItem"), "sexFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new GenderConverter());
        bindingGroup.addBinding(binding);

        religionField.setEnabled(false);
        religionField.setName("religionField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.religion}"), religionField, BeanProperty.create("text"), "religionField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel30.setText("Last Name:");
        jLabel30.setName("jLabel30");

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("Religion:");
        jLabel31.setName("jLabel31");

        // The display pattern comes from dateFormat, a member this class does not declare, so
        // changing it there alters how birthdays show here.
        birthdayField.setDateFormatString(dateFormat);
        birthdayField.setEnabled(false);
        birthdayField.setName("birthdayField");

        // Binds the chooser's date property, so the birthday passes in and out as a date value
        // without any text parsing in this class.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.birthday}"), birthdayField, BeanProperty.create("date"), "birthdayFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Two rows of four label-field pairs: Last Name, First Name, Middle Name and Sex on top,
        // then Nationality, Civil Status, Date of Birth and Religion.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Label columns are 120, 80, 80 and 60 pixels wide. The first three field columns start at
        // 121, 120 and 123 and stretch, while sexField and religionField stay fixed at 120.
        // civilStatusField has a minimum width of 0, so it can shrink below its preferred size.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lastNameField, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                        .addComponent(nationalityField, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel25, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel24, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(firstNameField, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                        .addComponent(civilStatusField, 0, 120, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel22, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(middleNameField, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                        .addComponent(birthdayField, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel26, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(sexField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(religionField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // The second row is split. Nationality and the date chooser sit in the sequence below the
        // first row. Civil Status, the Date of Birth label, Religion and their fields form a
        // TRAILING-aligned group level with that second row's bottom. The chooser aligns by its
        // bottom edge, not by a baseline.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel30)
                            .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel24)
                            .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel22)
                            .addComponent(middleNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel26)
                            .addComponent(sexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel23)
                                .addComponent(nationalityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(birthdayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel25)
                        .addComponent(civilStatusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel27)
                        .addComponent(jLabel31)
                        .addComponent(religionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        jPanel7.setBorder(null);
        jPanel7.setName("jPanel7"); // NOI18N

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("TIN No.:");
        jLabel19.setName("jLabel19");

        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("SSS/GSIS No.:");
        jLabel32.setName("jLabel32");

        sssField.setEnabled(false);
        sssField.setName("sssField");

        // Identification numbers bind as plain text to person.sss and person.tin, with no format
        // check in this class.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.sss}"), sssField, BeanProperty.create("text"), "sssFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        tinField.setToolTipText("Educational Attainment");
        tinField.setEnabled(false);
        tinField.setName("tinField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.tin}"), tinField, BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("No. of Dependents:");
        jLabel34.setName("jLabel34");

        // Whole numbers, as the Integer that Person holds; without a formatter the field never
        // commits what is typed.
        javax.swing.text.NumberFormatter dependentsFormatter = new javax.swing.text.NumberFormatter(java.text.NumberFormat.getIntegerInstance());
        // NumberFormat parses whole numbers as Long. Setting the value class makes the formatter
        // convert the result, so typing 3 commits Integer 3 rather than Long 3.
        dependentsFormatter.setValueClass(Integer.class);
        noOfDependentsField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(dependentsFormatter));
        noOfDependentsField.setEnabled(false);
        noOfDependentsField.setName("noOfDependentsField");

        // Binds value, not text, so the Person sees a new count only after the field commits. By
        // default that happens when focus leaves with text that parses; text that does not parse
        // is reverted.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${person.noOfDependents}"), noOfDependentsField, BeanProperty.create("value"), "noOfDependentsFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Three label-field pairs with labels fixed at 120, 80 and 86 pixels and fields stretching
        // from 125, 117 and 116. The row ends with a fixed 198-pixel gap instead of a container
        // gap, which leaves the right part empty.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel34, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(noOfDependentsField, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel32, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(sssField, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tinField, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                    .addGap(198, 198, 198))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel34)
                    .addComponent(sssField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel32)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19)
                    .addComponent(noOfDependentsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The outer layout stacks the six sub-panels in one LEADING column. Each has an unbounded
        // maximum width, so each stretches to the full form width. jPanel1 and jPanel3 are given a
        // preferred width of 878 here; the others use the width their own layouts compute.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
                        .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Vertically each sub-panel keeps its preferred height. Only the final gap, at least 17
        // pixels with no upper bound, takes up extra height, so the rows stay packed at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(17, Short.MAX_VALUE))
        );

        // Must run after every addBinding call. It binds all 23 bindings together, and each one
        // copies its current source value into its input, or null where the path is unreadable.
        bindingGroup.bind();
    }

}
