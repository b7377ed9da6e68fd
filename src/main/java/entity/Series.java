/*
 * Maps one row of the series table, keyed by a prefix string and holding the last number issued
 * under it as an int. Both constructors run the inherited create(), and the String one also sets
 * the prefix and starts the counter at zero. Setters pass old and new values to changeSupport.
 * Equality and hashing use the prefix alone, and getSaveError requires only a non-empty prefix.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Last number handed out for a document prefix such as "ACT-" or "R-".
 */
@Entity
@Table(name = "series")
public class Series extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "Prefix", nullable = false, length = 15)
    private String prefix;
    @Basic(optional = false)
    @Column(name = "LastNo", nullable = false)
    private int lastNo;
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

    public Series() {
        this.create();
    }

    // Also stamped as created, because a series met for the first time is saved right away.
    public Series(String prefix) {
        // Chaining to this() runs create() first, before the key is assigned.
        this();
        this.prefix = prefix;
        this.lastNo = 0;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        String oldPrefix = this.prefix;
        this.prefix = prefix;
        changeSupport.firePropertyChange("prefix", oldPrefix, prefix);
    }

    public int getLastNo() {
        return lastNo;
    }

    public void setLastNo(int lastNo) {
        int oldLastNo = this.lastNo;
        this.lastNo = lastNo;
        // The int values are boxed to Integer when passed on.
        changeSupport.firePropertyChange("lastNo", oldLastNo, lastNo);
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
        // Uses the prefix only, consistent with equals; a null prefix hashes to 0.
        hash += (prefix != null ? prefix.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Series)) {
            return false;
        }
        Series other = (Series) object;
        // Two series with prefix "R-" are equal whatever their lastNo, so a set or map of them
        // keeps one entry per prefix.
        if ((this.prefix == null && other.prefix != null) || (this.prefix != null && !this.prefix.equals(other.prefix))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return prefix;
    }

    @Override
    public Object getPrimarykey() {
        return prefix;
    }

    @Override
    public String getSaveError() {
        // An empty string is rejected as well as null; lastNo is not checked, so any int value
        // passes.
        if (prefix == null || prefix.isEmpty()) {
            return msgValueRequired("Prefix");
        } else {
            return msgNoError();
        }
    }
}
