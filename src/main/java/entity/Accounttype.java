/*
 * Maps one row of the accounttype table to a bean whose setters fire property changes through the
 * inherited changeSupport, so bound forms and tables see each edit. The houseaccountsummary link
 * is not stored in the table, and setting it also announces payable and payment. Those two totals
 * scan that summary's Houseaccount lines on every read rather than keeping a running sum.
 * Identity, hashing and the matching of Houseaccount lines to this type all rest on accountTypeID
 * alone, and getSaveError asks only for a description.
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
import javax.persistence.Transient;

/**
 * Kind of payable or payment (reservation, downpayment, ...), listed in Sort order. When a
 * Houseaccountsummary is attached, payable and payment give this type's totals in that account.
 */
@Entity
@Table(name = "accounttype")
public class Accounttype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is generated by the database (IDENTITY), so a new type has a null accountTypeID
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AccountTypeID", nullable = false)
    private Integer accountTypeID;
    /**
     * Required description of at most 45 characters; it is also the text toString gives and the
     * only field getSaveError checks.
     */
    @Basic(optional = false)
    @Column(name = "AccountTypeDesc", nullable = false, length = 45)
    private String accountTypeDesc;
    /**
     * Optional position among the types; the column may hold null.
     */
    @Column(name = "Sort")
    private Integer sort;
    /**
     * Audit columns: the creator ID and date are NOT NULL in the table, while the updater ID and
     * date may stay null.
     */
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

    @Transient
    private transient Houseaccountsummary houseaccountsummary;

    /**
     * A new type goes through the inherited create step; the key-only constructor below skips it.
     */
    public Accounttype() {
        this.create();
    }

    /**
     * Builds an instance holding only the key, without the create step; it equals any loaded type
     * with the same ID.
     */
    public Accounttype(Integer accountTypeID) {
        this.accountTypeID = accountTypeID;
    }

    public Integer getAccountTypeID() {
        return accountTypeID;
    }

    public void setAccountTypeID(Integer accountTypeID) {
        // Every setter keeps the old value before assigning so the change event carries both old
        // and new values.
        Integer oldAccountTypeID = this.accountTypeID;
        this.accountTypeID = accountTypeID;
        changeSupport.firePropertyChange("accountTypeID", oldAccountTypeID, accountTypeID);
    }

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        String oldAccountTypeDesc = this.accountTypeDesc;
        this.accountTypeDesc = accountTypeDesc;
        changeSupport.firePropertyChange("accountTypeDesc", oldAccountTypeDesc, accountTypeDesc);
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        Integer oldSort = this.sort;
        this.sort = sort;
        changeSupport.firePropertyChange("sort", oldSort, sort);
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

    public Houseaccountsummary getHouseaccountsummary() {
        return houseaccountsummary;
    }

    // The totals are announced with a null old value so that bound views re-read them even when
    // the same summary is attached again after its lines changed.
    public void setHouseaccountsummary(Houseaccountsummary houseaccountsummary) {
        Houseaccountsummary oldHouseaccountsummary = this.houseaccountsummary;
        this.houseaccountsummary = houseaccountsummary;
        changeSupport.firePropertyChange("houseaccountsummary", oldHouseaccountsummary, houseaccountsummary);
        changeSupport.firePropertyChange("payable", null, getPayable());
        changeSupport.firePropertyChange("payment", null, getPayment());
    }

    /**
     * Sum of the payables of this type among the active ('A') lines of the attached account, the
     * same lines Houseaccountsummary.getTotalPayables counts. 0 when no account is attached.
     */
    public Double getPayable() {
        // Example: lines (this type, 'A', 1000), (this type, 'I', 500) and (another type, 'A',
        // 200) give 1000.0, since the inactive and foreign lines are skipped.
        double total = 0;
        if (houseaccountsummary != null && houseaccountsummary.getHouseaccountList() != null) {
            for (Houseaccount h : houseaccountsummary.getHouseaccountList()) {
                // Lines are matched through equals, that is by accountTypeID, so a line whose type
                // is a different instance of the same row still counts.
                if (this.equals(h.getAccountTypeID()) && h.getStatus() == 'A' && h.getPayable() != null) {
                    total += h.getPayable();
                }
            }
        }
        // The result is never null: it is 0.0 when there is no summary, no line list or no
        // matching line.
        return total;
    }

    /**
     * Sum of the payments of this type among the active ('A') lines of the attached account.
     */
    public Double getPayment() {
        double total = 0;
        if (houseaccountsummary != null && houseaccountsummary.getHouseaccountList() != null) {
            for (Houseaccount h : houseaccountsummary.getHouseaccountList()) {
                // Same filter as getPayable; a line with a null payment adds nothing.
                if (this.equals(h.getAccountTypeID()) && h.getStatus() == 'A' && h.getPayment() != null) {
                    total += h.getPayment();
                }
            }
        }
        return total;
    }

    @Override
    public int hashCode() {
        // Hashes only the key, in step with equals; a type with a null ID hashes to 0.
        int hash = 0;
        hash += (accountTypeID != null ? accountTypeID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Accounttype)) {
            return false;
        }
        Accounttype other = (Accounttype) object;
        // Unequal when exactly one ID is null or both are set and differ; two types with null IDs
        // compare equal, as do two with ID 3 whatever their descriptions.
        if ((this.accountTypeID == null && other.accountTypeID != null) || (this.accountTypeID != null && !this.accountTypeID.equals(other.accountTypeID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives the description, or null when none is set.
        return accountTypeDesc;
    }

    @Override
    public Object getPrimarykey() {
        // The primary key is the generated accountTypeID, which is null before the first save.
        return accountTypeID;
    }

    @Override
    public String getSaveError() {
        // Null and empty descriptions both fail; a description of only spaces passes, since
        // isEmpty does not trim.
        if (accountTypeDesc == null || accountTypeDesc.isEmpty()) {
            return msgValueRequired("Description");
        } else {
            return msgNoError();
        }
    }
}
