/*
 * Maps the usergroup table, keyed by groupCode, with a description and a list of right names
 * loaded eagerly from the usergroupright collection table. Both constructors start with an empty
 * list, but only the no-argument one calls the inherited create(). hasRights answers access checks
 * by an exact, case-sensitive match against that list. Setters pass old and new values to
 * changeSupport, and equality, hashing, toString and getPrimarykey use groupCode alone.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Access group of users, keyed by GroupCode. The rights it holds are kept as names in the
 * usergroupright table, for example "Customer - View".
 */
@Entity
@Table(name = "usergroup")
public class Usergroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "GroupCode", nullable = false, length = 15)
    private String groupCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 45)
    private String description;
    /**
     * Eager fetching loads the rights together with the group, so hasRights can be answered from
     * the loaded object without another query.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "usergroupright", joinColumns = @JoinColumn(name = "GroupCode"))
    @Column(name = "RightName")
    private List<String> rightList;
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

    public Usergroup() {
        this.create();
        // Starting with an empty list lets callers add rights straight away without a null check.
        rightList = new ArrayList<String>();
    }

    /**
     * Unlike the no-argument constructor, this one skips create().
     */
    public Usergroup(String groupCode) {
        this.groupCode = groupCode;
        rightList = new ArrayList<String>();
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        String oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public List<String> getRightList() {
        // Returns the live list, so adding or removing rights through it changes the group without
        // firing a property change.
        return rightList;
    }

    public void setRightList(List<String> rightList) {
        List<String> oldRightList = this.rightList;
        this.rightList = rightList;
        changeSupport.firePropertyChange("rightList", oldRightList, rightList);
    }

    /**
     * True when the group holds the right, compared by exact name.
     */
    public boolean hasRights(String right) {
        // List.contains uses equals, so "Customer - View" matches neither "customer - view" nor
        // "Customer - View " with a trailing space; a null list, possible after
        // setRightList(null), yields false.
        return rightList != null && rightList.contains(right);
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
        // Key only, consistent with equals; a null code hashes to 0.
        hash += (groupCode != null ? groupCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Usergroup)) {
            return false;
        }
        Usergroup other = (Usergroup) object;
        // Groups with the same code are equal regardless of description or rights.
        if ((this.groupCode == null && other.groupCode != null) || (this.groupCode != null && !this.groupCode.equals(other.groupCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return groupCode;
    }

    @Override
    public Object getPrimarykey() {
        return groupCode;
    }

    @Override
    public String getSaveError() {
        // Rights are not checked, so a group with no rights is valid and answers false to every
        // hasRights query.
        if (groupCode == null || groupCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        } else {
            return msgNoError();
        }
    }
}
