/*
 * Maps a receipt row to a persistent entity that groups house-account lines under one receipt
 * number and links the receipt to the user who received it and to an account summary. The
 * constructor fills in defaults: an empty line list, the current time as receipt date and the
 * logged-in user as receiver. Each scalar and reference setter saves the old value, assigns the
 * new one and then passes both to the inherited changeSupport. The amount is not derived on its
 * own when lines change, so callers should call recomputeAmount after editing the lines.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "receipt")
public class Receipt extends BaseEntity implements Serializable {
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;

    /**
     * A primitive char, so a fresh receipt holds the char value zero rather than null until
     * setStatus is called.
     */
    @Column(name = "Status")
    private char status;
    @Column(name = "ReceiptDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date receiptDate;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Column(name = "Remarks", length = 255)
    private String remarks;

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; equals, hashCode and getPrimarykey all depend on this value alone, and the
     * column holds up to 15 characters.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "ReceiptNo", nullable = false, length = 15)
    private String receiptNo;
    @Column(name = "PaidBy", length = 45)
    private String paidBy;
    @Column(name = "Amount", precision = 24)
    private Double amount;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    /**
     * The Houseaccount side owns the link through its receiptNo field; with cascade ALL, persist,
     * merge and remove operations on a receipt carry over to every line in this list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "receiptNo")
    private List<Houseaccount> houseaccountList;
    /**
     * Required link, joined on the user's UserCode column.
     */
    @JoinColumn(name = "ReceivedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User receivedBy;
    /**
     * Required link joined on AccountNo; despite the field name it holds the whole
     * Houseaccountsummary object.
     */
    @JoinColumn(name = "AccountNo", referencedColumnName = "AccountNo", nullable = false)
    @ManyToOne(optional = false)
    private Houseaccountsummary accountNo;

    /**
     * The receiver is whatever LoginInfo.getUser returns at construction time, and the receipt
     * date is the moment of construction, not of saving; both can be replaced through their
     * setters.
     */
    public Receipt() {
        this.create();
        houseaccountList = new ArrayList<Houseaccount>();
        receiptDate = new java.util.Date();
        receivedBy = LoginInfo.getUser();
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        // The old value is captured before assignment so the change event carries both the
        // previous and the new key.
        String oldReceiptNo = this.receiptNo;
        this.receiptNo = receiptNo;
        changeSupport.firePropertyChange("receiptNo", oldReceiptNo, receiptNo);
    }

    public String getPaidBy() {
        return paidBy;
    }

    public void setPaidBy(String paidBy) {
        String oldPaidBy = this.paidBy;
        this.paidBy = paidBy;
        changeSupport.firePropertyChange("paidBy", oldPaidBy, paidBy);
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    public List<Houseaccount> getHouseaccountList() {
        return houseaccountList;
    }

    /**
     * Replaces the list reference without a change event, unlike the other setters, and leaves the
     * amount as it was.
     */
    public void setHouseaccountList(List<Houseaccount> houseaccountList) {
        this.houseaccountList = houseaccountList;
    }

    public User getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(User receivedBy) {
        User oldReceivedBy = this.receivedBy;
        this.receivedBy = receivedBy;
        changeSupport.firePropertyChange("receivedBy", oldReceivedBy, receivedBy);
    }

    public Houseaccountsummary getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(Houseaccountsummary accountNo) {
        Houseaccountsummary oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    @Override
    public int hashCode() {
        // Hashes only receiptNo, giving 0 when it is null, which keeps it consistent with equals.
        int hash = 0;
        hash += (receiptNo != null ? receiptNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Receipt)) {
            return false;
        }
        // Receipts are equal exactly when their receiptNo values are equal; two receipts that both
        // lack a number count as equal.
        Receipt other = (Receipt) object;
        if ((this.receiptNo == null && other.receiptNo != null)
                || (this.receiptNo != null && !this.receiptNo.equals(other.receiptNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Collects non-empty line remarks, each prefixed with ", ".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.houseaccountList.size(); i++) {
            if (this.houseaccountList.get(i).getRemarks() != null && !this.houseaccountList.get(i).getRemarks().isEmpty()) {
                sb.append(", ").append(this.houseaccountList.get(i).getRemarks());
            }
        }
        // replaceFirst strips the leading separator: lines with remarks "Cash", "" and "Fee" under
        // receipt R1 give a builder holding ", Cash, Fee" and the result "R1 | Cash, Fee", while a
        // receipt with no remarks yields "R1 | ".
        return receiptNo + " | " + sb.toString().replaceFirst(", ", "");
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Date getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(Date receiptDate) {
        Date oldReceiptDate = this.receiptDate;
        this.receiptDate = receiptDate;
        changeSupport.firePropertyChange("receiptDate", oldReceiptDate, receiptDate);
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
    public Object getPrimarykey() {
        return this.receiptNo;
    }

    /**
     * Validation goes to the inherited overload with the line list; none of the receipt's own
     * fields are checked here.
     */
    @Override
    public String getSaveError() {
        return getSaveError(houseaccountList);
    }



    /**
     * Sums the amounts of lines whose status is 'A' and whose amount is not null, then stores the
     * total through setAmount so listeners are told of the change.
     */
    public void recomputeAmount() {
        double total = 0;
        for (int i = 0; i < this.houseaccountList.size(); i++) {
            // Example: lines (A, 100.0), (X, 50.0), (A, null) and (A, 25.5) give 125.5; an empty
            // list gives 0.0, never null.
            if(this.houseaccountList.get(i).getStatus()=='A' && this.houseaccountList.get(i).getAmount()!= null){
                total += this.houseaccountList.get(i).getAmount();
            }
        }
        this.setAmount(total);
    }

}
