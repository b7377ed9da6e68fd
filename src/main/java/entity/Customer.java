/*
 * Links a customer number to a Person that holds the name and other personal data. The Person is
 * cascaded on every entity operation, so saving or removing the customer carries the Person with
 * it. Once the number is present, validation falls through to the Person. Identity and hashing use
 * the customer number only.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Customer, keyed by CustomerNo. The personal details are in the Person it points to, which is saved
 * and removed together with it.
 */
@Entity
@Table(name = "customer")
public class Customer extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CustomerNo", nullable = false, length = 15)
    private String customerNo;
    @JoinColumn(name = "CustomerID", referencedColumnName = "PersonID", nullable = false)
    @ManyToOne(optional = false, cascade = CascadeType.ALL)
    private Person customerID;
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

    // A new Customer starts with a new, empty Person for the person panel to fill in.
    public Customer() {
        // Both objects get created stamps: create() stamps the customer here, and Person's own
        // constructor calls create() for the Person.
        this.create();
        // Written to the field directly, so no customerID event fires during construction.
        customerID = new Person();
    }

    public Customer(String customerNo) {
        // Leaves the Person and all stamps null.
        this.customerNo = customerNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        String oldCustomerNo = this.customerNo;
        this.customerNo = customerNo;
        changeSupport.firePropertyChange("customerNo", oldCustomerNo, customerNo);
    }

    public Person getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Person customerID) {
        Person oldCustomerID = this.customerID;
        this.customerID = customerID;
        // Swapping the Person fires one event on the customer. Edits inside the Person fire only
        // on the Person's own support, so they do not reach listeners of the customer.
        changeSupport.firePropertyChange("customerID", oldCustomerID, customerID);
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
        // Hash and equality come from customerNo alone; the Person plays no part.
        hash += (customerNo != null ? customerNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Customer)) {
            return false;
        }
        Customer other = (Customer) object;
        if ((this.customerNo == null && other.customerNo != null) || (this.customerNo != null && !this.customerNo.equals(other.customerNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Delegates to the Person, giving "last, first".
        return customerID.toString();
    }

    @Override
    public Object getPrimarykey() {
        return customerNo;
    }

    @Override
    public String getSaveError() {
        // A null or empty number is reported first, before the Person is looked at.
        if (customerNo == null || customerNo.isEmpty()) {
            return msgValueRequired("Customer No");
        } else if (customerID == null) {
            return msgValueRequired("Name");
        } else {
            // With both the number and the Person present, the result is the Person's own check.
            // For example, a Person with no last name yields "Last Name is required."
            return customerID.getSaveError();
        }
    }
}
