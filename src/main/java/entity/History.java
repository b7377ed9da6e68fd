/*
 * Records one text line against an account summary, using a database-generated key and the created
 * stamps as author and time. The two-argument constructor stamps and fills the row in one step
 * without firing events. getSaveError() always returns msgNoError(), so validation never blocks a
 * History.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One line of an account's history; who did it and when are the created stamps.
 */
@Entity
@Table(name = "history")
public class History extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HistoryID", nullable = false)
    private Integer historyID;
    @JoinColumn(name = "AccountNo", referencedColumnName = "AccountNo", nullable = false)
    @ManyToOne(optional = false)
    private Houseaccountsummary accountNo;
    @Column(name = "Details", length = 255)
    private String details;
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

    public History() {
        // Only the created stamps are set; account and details stay null until their setters run.
        this.create();
    }

    public History(Houseaccountsummary accountNo, String details) {
        // Stamps first, then assigns directly to the fields, so no property events fire for
        // account or details.
        this.create();
        this.accountNo = accountNo;
        this.details = details;
    }

    public Integer getHistoryID() {
        return historyID;
    }

    public void setHistoryID(Integer historyID) {
        Integer oldHistoryID = this.historyID;
        this.historyID = historyID;
        // With field-level annotations, the provider writes the generated key to the field itself.
        // Changing it through this setter changes equals and hashCode.
        changeSupport.firePropertyChange("historyID", oldHistoryID, historyID);
    }

    public Houseaccountsummary getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(Houseaccountsummary accountNo) {
        Houseaccountsummary oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        String oldDetails = this.details;
        this.details = details;
        changeSupport.firePropertyChange("details", oldDetails, details);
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
        // Before insert the key is null, so every unsaved History hashes to 0.
        hash += (historyID != null ? historyID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof History)) {
            return false;
        }
        History other = (History) object;
        // Unsaved histories, all with null keys, compare equal to one another; saved ones compare
        // by generated ID.
        if ((this.historyID == null && other.historyID != null) || (this.historyID != null && !this.historyID.equals(other.historyID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Rendered as its details text, which may be null.
        return details;
    }

    @Override
    public Object getPrimarykey() {
        return historyID;
    }

    @Override
    public String getSaveError() {
        // No rule applies here, so a parent's list check never stops on a History.
        return msgNoError();
    }
}
