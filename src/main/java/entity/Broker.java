/*
 * Maps one row of the broker table to a bean whose setters fire a property change after storing
 * each value, so bound forms and the BaseEntity update listener see every edit. The no-argument
 * constructor makes a new record with created stamps and active status; the key-only constructor
 * fills nothing else. Identity rests on the broker code alone, and getSaveError() reports the
 * first missing required text field.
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
 * Realty (broker), keyed by BrokerCode. Status is 'A' active or 'I' inactive.
 */
@Entity
@Table(name = "broker")
public class Broker extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "BrokerCode", nullable = false, length = 15)
    private String brokerCode;
    @Basic(optional = false)
    @Column(name = "RealtyName", nullable = false, length = 45)
    private String realtyName;
    @Basic(optional = false)
    @Column(name = "BrokerName", nullable = false, length = 45)
    private String brokerName;
    @Column(name = "Tin", length = 45)
    private String tin;
    @Column(name = "Address", length = 100)
    private String address;
    @Column(name = "TelNo", length = 45)
    private String telNo;
    @Column(name = "FaxNo", length = 45)
    private String faxNo;
    @Column(name = "MobileNo", length = 45)
    private String mobileNo;
    /**
     * Boxed, so it is null for a broker built with the key-only constructor or read from a row
     * whose nullable Status column is empty.
     */
    @Column(name = "Status")
    private Character status;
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

    // A new broker starts active.
    public Broker() {
        // create() goes first so the stamps are set before any bound property. No listener is
        // attached yet, so the events it fires reach nobody.
        this.create();
        status = 'A';
    }

    public Broker(String brokerCode) {
        // Only the key is set; status and all audit stamps stay null.
        this.brokerCode = brokerCode;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        String oldBrokerCode = this.brokerCode;
        this.brokerCode = brokerCode;
        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
        // so setting the same code twice notifies only once. A null-to-null set still fires.
        changeSupport.firePropertyChange("brokerCode", oldBrokerCode, brokerCode);
    }

    public String getRealtyName() {
        return realtyName;
    }

    public void setRealtyName(String realtyName) {
        String oldRealtyName = this.realtyName;
        this.realtyName = realtyName;
        changeSupport.firePropertyChange("realtyName", oldRealtyName, realtyName);
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        String oldBrokerName = this.brokerName;
        this.brokerName = brokerName;
        changeSupport.firePropertyChange("brokerName", oldBrokerName, brokerName);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        String oldTelNo = this.telNo;
        this.telNo = telNo;
        changeSupport.firePropertyChange("telNo", oldTelNo, telNo);
    }

    public String getFaxNo() {
        return faxNo;
    }

    public void setFaxNo(String faxNo) {
        String oldFaxNo = this.faxNo;
        this.faxNo = faxNo;
        changeSupport.firePropertyChange("faxNo", oldFaxNo, faxNo);
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        String oldMobileNo = this.mobileNo;
        this.mobileNo = mobileNo;
        changeSupport.firePropertyChange("mobileNo", oldMobileNo, mobileNo);
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        Character oldStatus = this.status;
        this.status = status;
        // Fires with Character values, so listeners receive 'A' or 'I' boxed, or null.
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
        // Listeners added by addUpdateListener ignore this property name, which keeps update()
        // from re-triggering itself.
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
        // Hash comes from the code only; a broker with a null code hashes to 0.
        hash += (brokerCode != null ? brokerCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Broker)) {
            return false;
        }
        Broker other = (Broker) object;
        // Equal when both codes are null or both are equal by String.equals; the names, contacts
        // and status play no part.
        if ((this.brokerCode == null && other.brokerCode != null) || (this.brokerCode != null && !this.brokerCode.equals(other.brokerCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the realty name, not the broker's own name, wherever the object is rendered as
        // text; it is null when unset.
        return realtyName;
    }

    @Override
    public Object getPrimarykey() {
        return brokerCode;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and stop at the first failure. For example, code "B01" with an empty
        // realty name returns "Realty Name is required." whatever the broker name holds. The TIN
        // and contact fields are never checked.
        if (brokerCode == null || brokerCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (realtyName == null || realtyName.isEmpty()) {
            return msgValueRequired("Realty Name");
        } else if (brokerName == null || brokerName.isEmpty()) {
            return msgValueRequired("Broker Name");
        } else {
            return msgNoError();
        }
    }
}
