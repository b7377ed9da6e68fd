/*
 * Maps a commission row tied to one account summary. The row holds a key set by the caller, a
 * one-letter type and status, request and release dates, and an optional percentage and amount.
 * Each setter stores the value and fires a property change, so BaseEntity's update listener can
 * stamp edits. Validation covers only the request date and the amount; the other fields are not
 * checked before a save.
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
 * Commission of an account. Type: 'A' advance, 'F' final, 'I' incentive, 'R' referral. Status:
 * 'N' new, 'P' pending, 'A' approved, 'C' cancelled.
 */
@Entity
@Table(name = "commission")
public class Commission extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CommissionNo", nullable = false, length = 15)
    private String commissionNo;
    /**
     * Mandatory many-to-one link; the AccountNo column holds the key of the referenced
     * Houseaccountsummary.
     */
    @JoinColumn(name = "AccountNo", referencedColumnName = "AccountNo", nullable = false)
    @ManyToOne(optional = false)
    private Houseaccountsummary accountNo;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Column(name = "RequestDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date requestDate;
    @Column(name = "Percentage")
    private Float percentage;
    @Column(name = "Amount")
    private Float amount;
    @Column(name = "ReleaseDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date releaseDate;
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

    // A new commission is a new ('N') advance ('A') requested today.
    public Commission() {
        // Stamps come first. The defaults are then written straight to the fields, so they fire no
        // property events.
        this.create();
        type = 'A';
        status = 'N';
        requestDate = new Date();
    }

    public Commission(String commissionNo) {
        // Only the key is set; type and status are the zero char and every date is null.
        this.commissionNo = commissionNo;
    }

    public String getCommissionNo() {
        return commissionNo;
    }

    public void setCommissionNo(String commissionNo) {
        String oldCommissionNo = this.commissionNo;
        this.commissionNo = commissionNo;
        changeSupport.firePropertyChange("commissionNo", oldCommissionNo, commissionNo);
    }

    public Houseaccountsummary getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(Houseaccountsummary accountNo) {
        Houseaccountsummary oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        // The primitive old and new values are boxed to Character for the event, and equal values
        // fire nothing.
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        Date oldRequestDate = this.requestDate;
        this.requestDate = requestDate;
        changeSupport.firePropertyChange("requestDate", oldRequestDate, requestDate);
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        Float oldPercentage = this.percentage;
        this.percentage = percentage;
        changeSupport.firePropertyChange("percentage", oldPercentage, percentage);
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        Float oldAmount = this.amount;
        this.amount = amount;
        // Once an update listener is attached, any change of amount restamps UpdatedID and
        // UpdatedDate.
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        Date oldReleaseDate = this.releaseDate;
        this.releaseDate = releaseDate;
        changeSupport.firePropertyChange("releaseDate", oldReleaseDate, releaseDate);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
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
        int hash = 0;
        // Hash and equality rest on commissionNo alone, so two commissions with null numbers
        // compare equal.
        hash += (commissionNo != null ? commissionNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Commission)) {
            return false;
        }
        Commission other = (Commission) object;
        if ((this.commissionNo == null && other.commissionNo != null) || (this.commissionNo != null && !this.commissionNo.equals(other.commissionNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shown as its number; null before one is assigned.
        return commissionNo;
    }

    @Override
    public Object getPrimarykey() {
        return commissionNo;
    }

    @Override
    public String getSaveError() {
        // Stops at the first failure, in this order: request date, missing amount, zero amount.
        if (requestDate == null) {
            return msgValueRequired("Request Date");
        } else if (amount == null) {
            return msgValueRequired("Amount");
        } else if (amount == 0f) {
            return msgValueCannotBeZero("Amount");
        } else {
            return msgNoError();
        }
    }
}
