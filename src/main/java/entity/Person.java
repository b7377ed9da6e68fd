/*
 * Holds the personal details behind a customer: names, sex and civil status codes, birth date,
 * addresses, phone numbers, education, work and identity numbers. Every setter stores the value
 * and then fires a property change under the Java property name, so bound forms and the BaseEntity
 * update listener follow each edit. The database assigns PersonID on insert, and identity, hashing
 * and getPrimarykey all use it. Validation demands only the last and first names.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Personal record of a customer or an agent. Sex is 'M' or 'F', civil status 'S' or 'M'.
 */
@Entity
@Table(name = "person")
public class Person extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PersonID", nullable = false)
    private Integer personID;
    @Basic(optional = false)
    @Column(name = "LastName", nullable = false, length = 45)
    private String lastName;
    @Basic(optional = false)
    @Column(name = "FirstName", nullable = false, length = 45)
    private String firstName;
    @Column(name = "MiddleName", length = 45)
    private String middleName;
    @Column(name = "Sex")
    private Character sex;
    @Column(name = "CivilStatus")
    private Character civilStatus;
    @Column(name = "Birthday")
    @Temporal(TemporalType.DATE)
    private Date birthday;
    /**
     * Nationality and religion are free text of up to 45 characters.
     */
    @Column(name = "Nationality", length = 45)
    private String nationality;
    @Column(name = "Religion", length = 45)
    private String religion;
    @Column(name = "ResidenceAddress", length = 100)
    private String residenceAddress;
    @Column(name = "ResidencePhoneNo", length = 45)
    private String residencePhoneNo;
    @Column(name = "ProvincialAddress", length = 100)
    private String provincialAddress;
    @Column(name = "ProvincialPhoneNo", length = 45)
    private String provincialPhoneNo;
    @Column(name = "CellphoneNo", length = 45)
    private String cellphoneNo;
    @Column(name = "Email", length = 45)
    private String email;
    @Column(name = "EducationalAttainment", length = 45)
    private String educationalAttainment;
    @Column(name = "LastAttendedSchool", length = 100)
    private String lastAttendedSchool;
    @Column(name = "EmployerOrBusiness", length = 100)
    private String employerOrBusiness;
    @Column(name = "Position", length = 45)
    private String position;
    @Column(name = "BusinessAddress", length = 100)
    private String businessAddress;
    @Column(name = "BusinessPhoneNo", length = 45)
    private String businessPhoneNo;
    @Column(name = "Sss", length = 45)
    private String sss;
    @Column(name = "Tin", length = 45)
    private String tin;
    @Column(name = "NoOfDependents")
    private Integer noOfDependents;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    public Person() {
        // Only the created stamps are set. Every personal field starts null, so a new Person fails
        // getSaveError() until both names are filled.
        this.create();
    }

    public Person(Integer personID) {
        // Key-only instance: names, personal fields and stamps all stay null.
        this.personID = personID;
    }

    public Integer getPersonID() {
        return personID;
    }

    public void setPersonID(Integer personID) {
        Integer oldPersonID = this.personID;
        this.personID = personID;
        // Fires under the name personID. Listeners keyed on property names must use these Java
        // names, not column names such as PersonID.
        changeSupport.firePropertyChange("personID", oldPersonID, personID);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        // Because the event fires after the assignment, a listener that reads getLastName()
        // already sees the new value.
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public Character getSex() {
        return sex;
    }

    public void setSex(Character sex) {
        Character oldSex = this.sex;
        this.sex = sex;
        // Equal Character values fire no event; a change from null to 'M' does.
        changeSupport.firePropertyChange("sex", oldSex, sex);
    }

    public Character getCivilStatus() {
        return civilStatus;
    }

    public void setCivilStatus(Character civilStatus) {
        Character oldCivilStatus = this.civilStatus;
        this.civilStatus = civilStatus;
        changeSupport.firePropertyChange("civilStatus", oldCivilStatus, civilStatus);
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        Date oldBirthday = this.birthday;
        this.birthday = birthday;
        // Date events compare by Date.equals, so setting an equal Date object fires nothing.
        changeSupport.firePropertyChange("birthday", oldBirthday, birthday);
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        String oldNationality = this.nationality;
        this.nationality = nationality;
        changeSupport.firePropertyChange("nationality", oldNationality, nationality);
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        String oldReligion = this.religion;
        this.religion = religion;
        changeSupport.firePropertyChange("religion", oldReligion, religion);
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        String oldResidenceAddress = this.residenceAddress;
        this.residenceAddress = residenceAddress;
        changeSupport.firePropertyChange("residenceAddress", oldResidenceAddress, residenceAddress);
    }

    public String getResidencePhoneNo() {
        return residencePhoneNo;
    }

    public void setResidencePhoneNo(String residencePhoneNo) {
        String oldResidencePhoneNo = this.residencePhoneNo;
        this.residencePhoneNo = residencePhoneNo;
        changeSupport.firePropertyChange("residencePhoneNo", oldResidencePhoneNo, residencePhoneNo);
    }

    public String getProvincialAddress() {
        return provincialAddress;
    }

    public void setProvincialAddress(String provincialAddress) {
        String oldProvincialAddress = this.provincialAddress;
        this.provincialAddress = provincialAddress;
        changeSupport.firePropertyChange("provincialAddress", oldProvincialAddress, provincialAddress);
    }

    public String getProvincialPhoneNo() {
        return provincialPhoneNo;
    }

    public void setProvincialPhoneNo(String provincialPhoneNo) {
        String oldProvincialPhoneNo = this.provincialPhoneNo;
        this.provincialPhoneNo = provincialPhoneNo;
        changeSupport.firePropertyChange("provincialPhoneNo", oldProvincialPhoneNo, provincialPhoneNo);
    }

    public String getCellphoneNo() {
        return cellphoneNo;
    }

    public void setCellphoneNo(String cellphoneNo) {
        String oldCellphoneNo = this.cellphoneNo;
        this.cellphoneNo = cellphoneNo;
        changeSupport.firePropertyChange("cellphoneNo", oldCellphoneNo, cellphoneNo);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        changeSupport.firePropertyChange("email", oldEmail, email);
    }

    public String getEducationalAttainment() {
        return educationalAttainment;
    }

    public void setEducationalAttainment(String educationalAttainment) {
        String oldEducationalAttainment = this.educationalAttainment;
        this.educationalAttainment = educationalAttainment;
        // Long property names are fired in full. Once an update listener is attached, each of
        // these edits restamps this Person alone, not the Customer that points to it.
        changeSupport.firePropertyChange("educationalAttainment", oldEducationalAttainment, educationalAttainment);
    }

    public String getLastAttendedSchool() {
        return lastAttendedSchool;
    }

    public void setLastAttendedSchool(String lastAttendedSchool) {
        String oldLastAttendedSchool = this.lastAttendedSchool;
        this.lastAttendedSchool = lastAttendedSchool;
        changeSupport.firePropertyChange("lastAttendedSchool", oldLastAttendedSchool, lastAttendedSchool);
    }

    public String getEmployerOrBusiness() {
        return employerOrBusiness;
    }

    public void setEmployerOrBusiness(String employerOrBusiness) {
        String oldEmployerOrBusiness = this.employerOrBusiness;
        this.employerOrBusiness = employerOrBusiness;
        changeSupport.firePropertyChange("employerOrBusiness", oldEmployerOrBusiness, employerOrBusiness);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        String oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        String oldBusinessAddress = this.businessAddress;
        this.businessAddress = businessAddress;
        changeSupport.firePropertyChange("businessAddress", oldBusinessAddress, businessAddress);
    }

    public String getBusinessPhoneNo() {
        return businessPhoneNo;
    }

    public void setBusinessPhoneNo(String businessPhoneNo) {
        String oldBusinessPhoneNo = this.businessPhoneNo;
        this.businessPhoneNo = businessPhoneNo;
        changeSupport.firePropertyChange("businessPhoneNo", oldBusinessPhoneNo, businessPhoneNo);
    }

    public String getSss() {
        return sss;
    }

    public void setSss(String sss) {
        String oldSss = this.sss;
        this.sss = sss;
        changeSupport.firePropertyChange("sss", oldSss, sss);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public Integer getNoOfDependents() {
        return noOfDependents;
    }

    public void setNoOfDependents(Integer noOfDependents) {
        Integer oldNoOfDependents = this.noOfDependents;
        this.noOfDependents = noOfDependents;
        // Integer.equals decides whether an event fires, so setting the same count again is
        // silent.
        changeSupport.firePropertyChange("noOfDependents", oldNoOfDependents, noOfDependents);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        // Audit setters fire like any other property, so the update listener treats changed
        // created stamps as an edit and restamps the updated pair.
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        // The update listener skips this name and updatedDate, which keeps update() from calling
        // itself.
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash and equality come from personID alone, so two different unsaved people, both with
        // null IDs, compare equal and hash to 0.
        hash += (personID != null ? personID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Person)) {
            return false;
        }
        Person other = (Person) object;
        // Two persons with equal non-null IDs are equal whatever their names.
        if ((this.personID == null && other.personID != null) || (this.personID != null && !this.personID.equals(other.personID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives "Last, First": last name A and first name B yield "A, B". An unset name appears as
        // the text null.
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        return personID;
    }

    @Override
    public String getSaveError() {
        // Empty strings count as missing, but a name made of spaces passes because isEmpty() does
        // not trim.
        if (lastName == null || lastName.isEmpty()) {
            return msgValueRequired("Last Name");
        } else if (firstName == null || firstName.isEmpty()) {
            return msgValueRequired("First Name");
        } else {
            // Only the two names are required; every other field, including sex and birthday, may
            // be null when saved.
            return msgNoError();
        }
    }
}
