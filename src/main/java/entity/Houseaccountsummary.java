/*
 * Maps one row of the houseaccountsummary table, keyed by a caller-assigned AccountNo, to an
 * account that joins a customer, an agent, a main House and up to two extra House lots. It owns
 * cascaded lists of Houseaccount, Commission, Refund and History rows, which point back to it
 * through their own accountNo field. Totals are derived from the Houseaccount lines with status
 * 'A', split by whether a receipt number is set. updateStatus turns those totals and the
 * commission list into the status code 'U', 'P' or 'S'. getSaveError checks the required links
 * before handing the line list to the inherited validator.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "houseaccountsummary")

public class Houseaccountsummary extends BaseEntity implements Serializable {

    @Column(name = "ConfirmDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date confirmDate;
    @Basic(optional = false)
    @Column(name = "UnitPrice", nullable = false)
    private Float unitPrice;
    @Basic(optional = false)
    @Column(name = "BasePrice", nullable = false)
    private Float basePrice;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;


    /**
     * CascadeType.ALL carries persist, merge and remove from this account to every child row, and
     * mappedBy makes the child's accountNo field own the foreign key, so a new child is linked
     * only when its accountNo is set, not just by adding it here.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accountNo")
    private List<Commission> commissionList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accountNo")
    private List<Refund> refundList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accountNo")
    private List<History> historyList;

    private static final long serialVersionUID = 1L;

    /**
     * The key has no generated value, so a string of up to 15 characters must be set through
     * setAccountNo before the entity is persisted, and equals and hashCode depend on it.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AccountNo", nullable = false, length = 15)

    private String accountNo;
    @Column(name = "Scheme")
    private String scheme;
    /**
     * Holds a one-character code: the constructor starts it at 'U', and updateStatus moves it
     * between 'U', 'P' and 'S'.
     */
    @Basic(optional = false)
    @Column(name = "Status")
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @JoinColumn(name = "HouseCode", referencedColumnName = "HouseCode", nullable = false)
    @ManyToOne(optional = false)
    private House houseCode;
    /**
     * Second and third lots reference the same HouseCode column of House as the main lot but are
     * nullable, so an account can cover one, two or three houses.
     */
    @JoinColumn(name = "SecondLot", referencedColumnName = "HouseCode", nullable = true)
    @ManyToOne(optional = true)
    private House secondLot;
    @JoinColumn(name = "ThirdLot", referencedColumnName = "HouseCode", nullable = true)
    @ManyToOne(optional = true)
    private House thirdLot;
    @JoinColumn(name = "AgentNo", referencedColumnName = "AgentNo", nullable = false)
    @ManyToOne(optional = false)
    private Agent agentNo;
    @JoinColumn(name = "CustomerNo", referencedColumnName = "CustomerNo", nullable = false)
    @ManyToOne(optional = false)
    private Customer customerNo;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accountNo")
    private List<Houseaccount> houseaccountList;
    @Column(name = "FullyPaid")
    private boolean fullyPaid;
    @Column(name = "TurnOver")
    private boolean turnOver;


    @Column(name = "FinancingApprove")
    private boolean financingApprove;

    /**
     * create() runs first and the defaults are assigned after it, so these values win over
     * anything create() sets on these same fields.
     */
    public Houseaccountsummary() {
        create();
        status = 'U';
        // Because the confirm date starts as the construction time, the Confirm Date check in
        // getSaveError fails only if a caller later clears it.
        confirmDate = new Date();
        fullyPaid = false;
        turnOver = false;
        financingApprove=false;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        String oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        // Sends both old and new values under the property name "accountNo" so that bound
        // listeners can react to the change.
        changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        String oldScheme = this.scheme;
        this.scheme = scheme;
        changeSupport.firePropertyChange("scheme", oldScheme, scheme);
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


    public House getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(House houseCode) {
        House oldHouseCode = this.houseCode;
        this.houseCode = houseCode;
        changeSupport.firePropertyChange("houseCode", oldHouseCode, houseCode);
    }

    public House getSecondLot() {
        return secondLot;
    }

    public void setSecondLot(House secondLot) {
        House oldSecondLot = this.secondLot;
        this.secondLot = secondLot;
        changeSupport.firePropertyChange("secondLot", oldSecondLot, secondLot);
    }

    public House getThirdLot() {
        return thirdLot;
    }

    public void setThirdLot(House thirdLot) {
        House oldThirdLot = this.thirdLot;
        this.thirdLot = thirdLot;
        changeSupport.firePropertyChange("thirdLot", oldThirdLot, thirdLot);
    }

    public Agent getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(Agent agentNo) {
        Agent oldAgentNo = this.agentNo;
        this.agentNo = agentNo;
        changeSupport.firePropertyChange("agentNo", oldAgentNo, agentNo);
    }

    public Customer getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(Customer customerNo) {
        Customer oldCustomerNo = this.customerNo;
        this.customerNo = customerNo;
        changeSupport.firePropertyChange("customerNo", oldCustomerNo, customerNo);
    }

    public boolean isFullyPaid() {
        return fullyPaid;
    }

    public void setFullyPaid(boolean fullyPaid) {
        boolean oldFullyPaid = this.fullyPaid;
        this.fullyPaid = fullyPaid;
        changeSupport.firePropertyChange("fullyPaid", oldFullyPaid, fullyPaid);
    }

    public boolean isFinancingApprove() {
        return financingApprove;
    }

    public void setFinancingApprove(boolean financingApprove) {
        boolean oldFinancingApprove = this.financingApprove;
        this.financingApprove = financingApprove;
        changeSupport.firePropertyChange("financingApprove", oldFinancingApprove, financingApprove);
    }

    public boolean isTurnOver() {
        return turnOver;
    }

    public void setTurnOver(boolean turnOver) {
        boolean oldTurnOver = this.turnOver;
        this.turnOver = turnOver;
        changeSupport.firePropertyChange("turnOver", oldTurnOver, turnOver);
    }

    public List<Houseaccount> getHouseaccountList() {
        return houseaccountList;
    }

    public void setHouseaccountList(List<Houseaccount> houseaccountList) {
        this.houseaccountList = houseaccountList;
    }

    public List<History> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<History> historyList) {
        this.historyList = historyList;
    }

    /**
     * Uses only accountNo, giving 0 while it is unset, which keeps the hash consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (accountNo != null ? accountNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Houseaccountsummary)) {
            return false;
        }
        Houseaccountsummary other = (Houseaccountsummary) object;
        // When both keys are null, neither clause is true and the method returns true, so two
        // unsaved accounts with no number compare equal.
        if ((this.accountNo == null && other.accountNo != null) || (this.accountNo != null && !this.accountNo.equals(other.accountNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return accountNo;
    }

    @Override
    public Object getPrimarykey() {
        return accountNo;
    }

    /**
     * Returns the first missing required value in the order customer, agent, confirm date, unit
     * price; the unit price is reported under the label "Contract Price". Once those pass, an
     * empty or null line list is accepted, and otherwise the inherited list check decides.
     */
    @Override
    public String getSaveError() {
        if (customerNo == null) {
            return msgValueRequired("Customer");
        } else if (agentNo == null) {
            return msgValueRequired("Agent");
        } else if (confirmDate == null) {
            return msgValueRequired("Confirm Date");
        } else if (unitPrice == null) {
            return msgValueRequired("Contract Price");
        } else if (houseaccountList == null || houseaccountList.isEmpty()) {
            return msgNoError();  //an empty account list is allowed.
        } else {
            return getSaveError(houseaccountList);
        }
    }

    /**
     * Registers this entity's own listener and then each Houseaccount line's; unlike getSaveError
     * and the totals, this loop expects houseaccountList to be non-null.
     */
    @Override
    public void addUpdateListener() {
        super.addUpdateListener();
        for (int i = 0; i < houseaccountList.size(); i++) {
            houseaccountList.get(i).addUpdateListener();
        }
    }

    public List<Commission> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<Commission> commissionList) {
        this.commissionList = commissionList;
    }

    public List<Refund> getRefundList() {
        return refundList;
    }

    public void setRefundList(List<Refund> refundList) {
        this.refundList = refundList;
    }

    /**
     * Sums the amounts of lines still unpaid, meaning no receipt number and status 'A'. Example:
     * lines (A, no receipt, 1000), (A, receipt, 500) and (C, no receipt, 200) give 1000, and a
     * null list gives 0.0.
     */
    public Double getTotalPayables() {
        double total = 0;
        if (houseaccountList != null) {
            for (int i = 0; i < houseaccountList.size(); i++) {
                if (houseaccountList.get(i).getReceiptNo() == null) {
                    if (houseaccountList.get(i).getStatus() == 'A') {
                        total += houseaccountList.get(i).getAmount();
                    }
                }
            }
        }
        return total;
    }

    /**
     * Mirror of getTotalPayables over the status 'A' lines that do carry a receipt number; with
     * the same three lines the result is 500.
     */
    public Double getTotalPayments() {
        double total = 0;
        if (houseaccountList != null) {
            for (int i = 0; i < houseaccountList.size(); i++) {
                if (houseaccountList.get(i).getReceiptNo() != null) {
                    if (houseaccountList.get(i).getStatus() == 'A') {
                        total += houseaccountList.get(i).getAmount();
                    }
                }
            }
        }
        return total;
    }

    public Date getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(Date confirmDate) {
        this.confirmDate = confirmDate;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    /**
     * Setting the unit price also overwrites the base price with the same value and fires the
     * basePrice change, so a different base price has to be set after the unit price, or it is
     * lost.
     */
    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
        setBasePrice(unitPrice);
    }

    public Float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Float basePrice) {
        Float oldBasePrice = this.basePrice;
        this.basePrice = basePrice;
        changeSupport.firePropertyChange("basePrice", oldBasePrice, basePrice);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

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

    /**
     * Rules: no payables gives 'U'; payables exceeding payments by more than 1 gives 'U';
     * otherwise 'P'. Example: payables 1000 and payments 999.5 differ by 0.5, so 'P'; payments 998
     * differ by 2, so 'U'.
     */
    public void updateStatus() {
        if (getTotalPayables() == 0) {
            setStatus('U');
        } else if ((getTotalPayables() - getTotalPayments()) > 1) { //a difference of up to 1 still counts as paid.
            setStatus('U');
        } else {
            setStatus('P');
        }

        //if has the commission and its status is approve
        for (int i = 0; commissionList != null && i < commissionList.size(); i++) {
            if (commissionList.get(i).getType() == 'F') {
                if (commissionList.get(i).getStatus() == 'A') {
                    setStatus('S');
                }
            }
        }
    }


}
