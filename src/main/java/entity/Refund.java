/*
 * Maps one row of the refund table, linked many-to-one to a Houseaccountsummary through AccountNo,
 * and exposes each column as a property whose setter passes the old and new value to
 * changeSupport. The no-argument constructor prepares a fresh record, while the String constructor
 * only sets the key. Equality, hashing, toString and getPrimarykey all rest on refundNo alone.
 * getSaveError checks the date and then the amount in a fixed order and returns the first failure
 * message from the inherited helpers.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Refund of an account. Status: 'N' new, 'A' approved, 'C' cancelled. The bank is kept as text.
 */
@Entity
@Table(name = "refund")
public class Refund extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "RefundNo", nullable = false, length = 15)
    private String refundNo;
    @JoinColumn(name = "AccountNo", referencedColumnName = "AccountNo", nullable = false)
    @ManyToOne(optional = false)
    private Houseaccountsummary accountNo;
    @Column(name = "RefundDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date refundDate;
    @Column(name = "Amount")
    private Float amount;
    @Column(name = "Bank", length = 45)
    private String bank;
    @Column(name = "CheckNo", length = 45)
    private String checkNo;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "Remarks", length = 255)
    private String remarks;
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

    // A new refund is new ('N') and dated today.
    public Refund() {
        // Inherited from BaseEntity; the String constructor does not call it.
        this.create();
        status = 'N';
        refundDate = new Date();
    }

    public Refund(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        // Each setter follows this pattern: keep the old value, assign the new one, then fire with
        // the property name so listeners receive both values.
        String oldRefundNo = this.refundNo;
        this.refundNo = refundNo;
        changeSupport.firePropertyChange("refundNo", oldRefundNo, refundNo);
    }

    public Houseaccountsummary getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(Houseaccountsummary accountNo) {
        Houseaccountsummary oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    public Date getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(Date refundDate) {
        Date oldRefundDate = this.refundDate;
        this.refundDate = refundDate;
        changeSupport.firePropertyChange("refundDate", oldRefundDate, refundDate);
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        Float oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        String oldBank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldBank, bank);
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        String oldCheckNo = this.checkNo;
        this.checkNo = checkNo;
        changeSupport.firePropertyChange("checkNo", oldCheckNo, checkNo);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The char values are boxed to Character when passed on.
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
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
        // Hashes on the key only, which keeps it consistent with equals; an unsaved refund with a
        // null key hashes to 0.
        int hash = 0;
        hash += (refundNo != null ? refundNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Refund)) {
            return false;
        }
        Refund other = (Refund) object;
        // Only the keys are compared: two refunds keyed "R-1" are equal whatever their amount or
        // status, and two with null keys are also equal.
        if ((this.refundNo == null && other.refundNo != null) || (this.refundNo != null && !this.refundNo.equals(other.refundNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the key itself, so a null refundNo gives null rather than the text "null".
        return refundNo;
    }

    @Override
    public Object getPrimarykey() {
        return refundNo;
    }

    @Override
    public String getSaveError() {
        // Checks stop at the first failure: with refundDate set and amount 0.0f the result is the
        // cannot-be-zero message, while -50.0f passes because only zero is rejected.
        if (refundDate == null) {
            return msgValueRequired("Refund Date");
        } else if (amount == null) {
            return msgValueRequired("Amount");
        } else if (amount == 0f) {
            return msgValueCannotBeZero("Amount");
        } else {
            return msgNoError();
        }
    }
}
