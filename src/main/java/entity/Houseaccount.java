/*
 * Represents one ledger entry against a house account summary as a JPA entity. It becomes a
 * payment once a receipt is attached and is a payable while it has none. Setters fire
 * property-change events, and several trigger follow-on changes. Choosing a payment type clears
 * the check number and/or bank, setting the account date copies it to the deposit date, and
 * setting the amount re-announces the derived payable and payment values and asks the receipt to
 * recompute. Entries sort by account date, and getSaveError checks the required fields, adding
 * check and bank rules only for receipted entries.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPA Entity object that maps to Houseaccount table in database
 */
@Entity
@Table(name = "houseaccount")
@NamedQueries({
    @NamedQuery(name = "Houseaccount.findAll", query = "SELECT h FROM Houseaccount h")})
public class Houseaccount extends BaseEntity implements Serializable, Comparable {

    @Basic(optional = false)
    @Column(name = "EntryDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date entryDate;
    @Basic(optional = false)
    @Column(name = "AccountDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date accountDate;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    @Column(name = "CheckNo", length = 45)
    private String checkNo;
    // Optional at the database level; getSaveError requires it only for receipted entries whose
    // payment type is not 'M'.
    @JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
    @ManyToOne
    private Bank bankCode;
    @Column(name = "DepositDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date depositDate;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    private static final long serialVersionUID = 1L;
    // The database assigns this on insert, so it is null before persisting; every unsaved entry
    // then hashes to 0 and equals every other unsaved entry.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AccountID", nullable = false)
    private Long accountID;
    // A primitive char, so it is '\0' until setPaymentType is called.
    @Column(name = "PaymentType")
    private char paymentType;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @JoinColumn(name = "AccountNo", referencedColumnName = "AccountNo", nullable = false)
    @ManyToOne(optional = false)
    private Houseaccountsummary accountNo;
    @JoinColumn(name = "AccountTypeID", referencedColumnName = "AccountTypeID", nullable = false)
    @ManyToOne(optional = false)
    private Accounttype accountTypeID;
    // Persisting this entry also persists a new receipt attached to it.
    @JoinColumn(name = "ReceiptNo", referencedColumnName = "ReceiptNo")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Receipt receiptNo;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name="Remarks")
    private String remarks;
    @Column(name = "ReplacementNo")
    private String replacementNo;

    /**
     * Constructor
     */
    public Houseaccount() {
        create();
        // New entries start with status 'A' and both dates set to the moment of construction. The
        // deposit date stays null until setAccountDate or setDepositDate runs.
        status = 'A';
        entryDate = new Date();
        accountDate = new Date();
    }

    /**
     * Account ID property getter
     * @return Long
     */
    public Long getAccountID() {
        return accountID;
    }

    /**
     * Account ID property setter
     * @param accountID (Long)
     */
    public void setAccountID(Long accountID) {
        Long oldAccountID = this.accountID;
        this.accountID = accountID;
        changeSupport.firePropertyChange("accountID", oldAccountID, accountID);
    }

    /**
     * Payment Type property getter
     * @return char
     */
    public char getPaymentType() {
        return paymentType;
    }

    /**
     * Payment Type property setter
     * @param paymentType (char)
     */
    public void setPaymentType(char paymentType) {
        char oldPaymentType = this.paymentType;
        this.paymentType = paymentType;
        // The paymentType event fires before the clearing below, so listeners see the type change
        // first and then the cleared fields.
        changeSupport.firePropertyChange("paymentType", oldPaymentType, paymentType);
        // 'M' clears both the check number and the bank, 'O' clears only the check number, and any
        // other type leaves both as they were.
        if (paymentType == 'M') {
            setCheckNo("");
            setBankCode(null);
        }
        if (paymentType == 'O') {
            setCheckNo("");
        }
    }

    /**
     * Created ID property getter
     * @return String
     */
    @Override
    public String getCreatedID() {
        return createdID;
    }

    /**
     * Created ID property setter
     * @param createdID (String)
     */
    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    /**
     * Updated ID property getter
     * @return String
     */
    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    /**
     * Updated ID property setter
     * @param updatedID (String)
     */
    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    /**
     * Account No property getter
     * @return Houseaccountsummary
     */
    public Houseaccountsummary getAccountNo() {
        return accountNo;
    }

    /**
     * Account No property setter
     * @param accountNo (Houseaccountsummary)
     */
    public void setAccountNo(Houseaccountsummary accountNo) {
        Houseaccountsummary oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    /**
     * Account Type property getter
     * @return Accounttype object
     */
    public Accounttype getAccountTypeID() {
        return accountTypeID;
    }

    /**
     * Account Type property setter
     * @param accountTypeID (Accountype object)
     */
    public void setAccountTypeID(Accounttype accountTypeID) {
        Accounttype oldAccountTypeID = this.accountTypeID;
        this.accountTypeID = accountTypeID;
        changeSupport.firePropertyChange("accountTypeID", oldAccountTypeID, accountTypeID);
    }

    /**
     * Receipt Number property getter
     * @return Receipt object
     */
    public Receipt getReceiptNo() {
        return receiptNo;
    }

    /**
     * Receipt Number property setter
     * @param receiptNo (Receipt object)
     */
    public void setReceiptNo(Receipt receiptNo) {
        Receipt oldReceiptNo = this.receiptNo;
        this.receiptNo = receiptNo;
        changeSupport.firePropertyChange("receiptNo", oldReceiptNo, receiptNo);
    }

    /**
     * Bank Code property getter
     * @return Bank object
     */
    public Bank getBankCode() {
        return bankCode;
    }

    /**
     * Bank Code property setter
     * @param bankCode (Bank object)
     */
    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    /**
     * Check Number property getter
     * @return String
     */
    public String getCheckNo() {
        return checkNo;
    }

    /**
     * Check Number property setter; ignores values that are not numeric, an empty value clears it
     * @param checkNo (String)
     */
    public void setCheckNo(String checkNo) {
        try {
            // The value must parse as an int, so "00123" is kept as typed, while "12A", null or
            // anything beyond int range throws and is silently dropped, leaving the old value. The
            // empty string skips the parse and clears the field.
            if (!"".equals(checkNo)) Integer.parseInt(checkNo);
            String oldCheckNo = this.checkNo;
            this.checkNo = checkNo;
            changeSupport.firePropertyChange("checkNo", oldCheckNo, checkNo);
        }
        catch (Exception e) {
        }
    }

    /**
     * Deposit Date property getter
     * @return Date
     */
    public Date getDepositDate() {
        return depositDate;
    }

    /**
     * Deposit Date property setter
     * @param depositDate (Date)
     */
    public void setDepositDate(Date depositDate) {
        Date oldDepositDate = this.depositDate;
        this.depositDate = depositDate;
        changeSupport.firePropertyChange("depositDate", oldDepositDate, depositDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (accountID != null ? accountID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Houseaccount)) {
            return false;
        }
        Houseaccount other = (Houseaccount) object;
        // Equality rests only on accountID; see the note on the id field for unsaved entries.
        if ((this.accountID == null && other.accountID != null) || (this.accountID != null && !this.accountID.equals(other.accountID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Houseaccount[ accountID=" + accountID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return accountID;
    }

    @Override
    public String getSaveError() {
        // The first failing check is returned. Account, type and due date are always required.
        if (accountNo == null) {
            return msgValueRequired("Account No");
        }
        if (accountTypeID == null) {
            return msgValueRequired("Account Type");
        }
        if (accountDate == null) {
            return msgValueRequired("Due Date");
        }
        // Check and bank rules apply only once a receipt is attached. For example, type 'O' with a
        // receipt but no bank fails with the bank message, while type 'M' never needs a bank.
        if (receiptNo != null) {
            if (paymentType == 'C' && (checkNo == null || checkNo.isEmpty())) {
                return msgValueRequired("Check No");
            }
            if (paymentType != 'M' && bankCode == null) {
                return msgValueRequired("Bank Code");
            }
        }
        return msgNoError();
    }
    
    @Override
    public int compareTo(Object t) {
        // Orders by account date ascending; accounts with the same date compare equal. A null date
        // on either side throws.
        if (((Houseaccount) t).getAccountDate().after(accountDate)) {
            return -1;
        }
        return accountDate.after(((Houseaccount) t).getAccountDate()) ? 1 : 0;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        Date oldEntryDate = this.entryDate;
        this.entryDate = entryDate;
        changeSupport.firePropertyChange("entryDate", oldEntryDate, entryDate);
    }

    public Date getAccountDate() {
        return accountDate;
    }

    public void setAccountDate(Date accountDate) {
        Date oldAccountDate = this.accountDate;
        this.accountDate = accountDate;
        changeSupport.firePropertyChange("accountDate", oldAccountDate, accountDate);
        // Every account date change overwrites the deposit date, so a different deposit date must
        // be set after the account date, not before.
        setDepositDate(accountDate);
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        // Payable and payment are derived from amount, so their old values must be read before the
        // field changes for the events to carry the right before/after pair.
        Double oldPayable = getPayable();
        Double oldPayment = getPayment();
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
        changeSupport.firePropertyChange("payable", oldPayable, getPayable());
        changeSupport.firePropertyChange("payment", oldPayment, getPayment());
        // Runs after all three events so the receipt recomputes from the new amount.
        if (receiptNo != null) receiptNo.recomputeAmount();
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

    public String getReplacementNo() {
        return replacementNo;
    }

    public void setReplacementNo(String replacementNo) {
        String oldReplacementNo = this.replacementNo;
        this.replacementNo = replacementNo;
        changeSupport.firePropertyChange("replacementNo", oldReplacementNo, replacementNo);
    }
    
    public Double getPayable() {
        // Exactly one of payable and payment carries the amount: with amount 500 and no receipt,
        // payable is 500 and payment is null; attaching a receipt swaps them.
        if (receiptNo == null) return amount; else return null;
    }
    
    public Double getPayment() {
        if (receiptNo != null) return amount; else return null;
    }

}
