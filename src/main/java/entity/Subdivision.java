/*
 * Maps a subdivision row to a persistent entity keyed by an upper-cased code, with a name, a
 * location, three optional detail lines and audit fields. getSaveError checks the required fields
 * in a fixed order and returns the message for the first one that fails. The scalar setters pass
 * old and new values to the inherited changeSupport, but the date setters and the house-list
 * setter assign without an event. Only the no-argument constructor calls the inherited create().
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "subdivision")
@NamedQueries({
    // Named query that returns every subdivision with no filter or ordering.
    @NamedQuery(name = "Subdivision.findAll", query = "SELECT s FROM Subdivision s")})
public class Subdivision extends BaseEntity implements Serializable {

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Cascade covers only DETACH, so saving or removing a subdivision does not save or remove its
    // houses; the House side owns the link through its subdivisionCode field.
    @OneToMany(cascade = CascadeType.DETACH, mappedBy = "subdivisionCode")
    private List<House> houseList;
    private static final long serialVersionUID = 1L;
    // Primary key used alone by equals, hashCode and getPrimarykey; getSaveError demands exactly
    // seven characters even though the column allows fifteen.
    @Id
    @Basic(optional = false)
    @Column(name = "SubdivisionCode", nullable = false, length = 15)
    private String subdivisionCode;
    @Basic(optional = false)
    @Column(name = "SubdivisionName", nullable = false, length = 45)
    private String subdivisionName;
    @Basic(optional = false)
    @Column(name = "Location", nullable = false, length = 45)
    private String location;
    // The three detail columns are optional, and getSaveError does not check any of them.
    @Column(name = "Detail1", length = 100)
    private String detail1;
    @Column(name = "Detail2", length = 100)
    private String detail2;
    @Column(name = "Detail3", length = 100)
    private String detail3;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    // Only this constructor calls create(); the other two skip that inherited step and set only
    // the fields they receive.
    public Subdivision() {
        this.create();
    }

    // Stores the code as given, without the upper-casing that setSubdivisionCode applies.
    public Subdivision(String subdivisionCode) {
        this.subdivisionCode = subdivisionCode;
    }

    public Subdivision(String subdivisionCode, String subdivisionName, String location, String createdID, Date createdDate) {
        this.subdivisionCode = subdivisionCode;
        this.subdivisionName = subdivisionName;
        this.location = location;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getSubdivisionCode() {
        return subdivisionCode;
    }

    public void setSubdivisionCode(String subdivisionCode) {
        // Upper-cases before the old value is read, so listeners and storage both see the
        // converted form; the argument must be non-null because toUpperCase is called on it
        // directly, and String.toUpperCase() follows the default locale.
        subdivisionCode = subdivisionCode.toUpperCase();
        String oldSubdivisionCode = this.subdivisionCode;
        this.subdivisionCode = subdivisionCode;
        changeSupport.firePropertyChange("subdivisionCode", oldSubdivisionCode, subdivisionCode);
    }

    public String getSubdivisionName() {
        return subdivisionName;
    }

    public void setSubdivisionName(String subdivisionName) {
        String oldSubdivisionName = this.subdivisionName;
        this.subdivisionName = subdivisionName;
        changeSupport.firePropertyChange("subdivisionName", oldSubdivisionName, subdivisionName);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        String oldLocation = this.location;
        this.location = location;
        changeSupport.firePropertyChange("location", oldLocation, location);
    }

    public String getDetail1() {
        return detail1;
    }

    public void setDetail1(String detail1) {
        String oldDetail1 = this.detail1;
        this.detail1 = detail1;
        changeSupport.firePropertyChange("detail1", oldDetail1, detail1);
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDetail2(String detail2) {
        String oldDetail2 = this.detail2;
        this.detail2 = detail2;
        changeSupport.firePropertyChange("detail2", oldDetail2, detail2);
    }

    public String getDetail3() {
        return detail3;
    }

    public void setDetail3(String detail3) {
        String oldDetail3 = this.detail3;
        this.detail3 = detail3;
        changeSupport.firePropertyChange("detail3", oldDetail3, detail3);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public int hashCode() {
        // Hash depends only on subdivisionCode, 0 when null, consistent with equals.
        int hash = 0;
        hash += (subdivisionCode != null ? subdivisionCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Subdivision)) {
            return false;
        }
        // Equality rests on the code alone, so two subdivisions without a code compare equal and
        // names are ignored.
        Subdivision other = (Subdivision) object;
        if ((this.subdivisionCode == null && other.subdivisionCode != null) || (this.subdivisionCode != null && !this.subdivisionCode.equals(other.subdivisionCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name, which is null for an instance built with only a code.
        return this.subdivisionName;
    }

    @Override
    public Object getPrimarykey() {
        return this.subdivisionCode;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and stop at the first failure: a code of "abc" gives the
        // exact-length message, "SUB0001" with an empty name gives the Name-required message, and
        // msgNoError is returned only when code, name and location all pass.
        if (subdivisionCode == null || subdivisionCode.isEmpty()) {
            return this.msgValueRequired("Code");
        } else if (subdivisionCode.length() != 7) {
            return this.msgStringMustBeExactly("Code", "7");
        } else if (subdivisionName == null || subdivisionName.isEmpty()) {
            return this.msgValueRequired("Name");
        } else if (location == null || location.isEmpty()) {
            return this.msgValueRequired("Location");
        } else {
            return this.msgNoError();
        }
    }

    public List<House> getHouseList() {
        return houseList;
    }

    // Replaces the list reference without a change event.
    public void setHouseList(List<House> houseList) {
        this.houseList = houseList;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    // Unlike the scalar setters, the date setters assign without firing a change event.
    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
