/*
 * Maps the houseprice table, where each row is one price line for a House, identified by a
 * database-generated ID. The amount is either stored as given or, when the type is 'X', computed
 * as price times square meters. For type 'X', setPrice and setSquareMeter recompute the amount.
 * Most setters report old and new values through changeSupport, and a findAll named query loads
 * every row.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "houseprice")
@NamedQueries({
    @NamedQuery(name = "Houseprice.findAll", query = "SELECT h FROM Houseprice h")})
public class Houseprice extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the database to assign the ID on insert, so a new object keeps 0 until it
    // has been saved and reloaded or refreshed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HousePriceID", nullable = false)

    private int housePriceID;
    @JoinColumn(name = "HouseCode", referencedColumnName = "HouseCode", nullable = false)
    @ManyToOne(optional = false)
    private House houseCode;
    // The type code decides the pricing mode: only 'X' allows price and square meters to be
    // entered and derives the amount from them.
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Column(name = "Price")
    private Float price;
    @Column(name = "SquareMeter")
    private Float squareMeter;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private float amount;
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

    // After create() the type is still the char value zero, so price and square-meter setters do
    // nothing until setType('X') is called.
    public Houseprice() {
        create();
    }

    public int getHousePriceID() {
        return housePriceID;
    }

    public void setHousePriceID(int housePriceID) {
        int oldHousePriceID = this.housePriceID;
        this.housePriceID = housePriceID;
        changeSupport.firePropertyChange("housePriceID", oldHousePriceID, housePriceID);
    }

    public House getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(House houseCode) {
        House oldHouseCode = this.houseCode;
        this.houseCode = houseCode;
        changeSupport.firePropertyChange("houseCode", oldHouseCode, houseCode);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Float getPrice() {
        return price;
    }

    // For types other than 'X' the call is ignored entirely, so setType('X') must come first. The
    // setAmount(0) call passes a dummy argument that the 'X' branch ignores, and only the
    // recomputation counts.
    public void setPrice(Float price) {

        if (type == 'X') {
            Float oldPrice = this.price;
            this.price = price;
            changeSupport.firePropertyChange("price", oldPrice, price);
            setAmount(0);
        }
    }

    public Float getSquareMeter() {
        return squareMeter;
    }

    // Same rule as setPrice: the value is only stored under type 'X', and the amount is then
    // recomputed from the new square meters.
    public void setSquareMeter(Float squareMeter) {
        if (type == 'X') {
            Float oldSquareMeter = this.squareMeter;
            this.squareMeter = squareMeter;
            changeSupport.firePropertyChange("squareMeter", oldSquareMeter, squareMeter);
            setAmount(0);
        }
    }

    public float getAmount() {
        return amount;
    }

    // Example for type 'X': price 1500.0 and squareMeter 40.0 give 60000.0 whatever is passed in;
    // if either is null the amount becomes 0. Any other type stores the argument as is.
    public void setAmount(float amount) { //if type is X it will automatically calculate the amount.

        float oldAmount = this.amount;
        if (type == 'X') {
            if (price != null && squareMeter != null) {
                this.amount = price * squareMeter;
            } else {
                this.amount = 0;
            }
        } else {
            this.amount = amount;

        }
        // The event carries the stored amount rather than the argument, so listeners see the
        // computed value under type 'X'.
        changeSupport.firePropertyChange("amount", oldAmount, this.amount);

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

    // Hash and equality use only the generated ID, which is 0 until the line is saved.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += housePriceID;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Houseprice)) {
            return false;
        }
        Houseprice other = (Houseprice) object;
        // Two rows that have not been saved both have ID 0 and therefore compare equal here.
        if (this.housePriceID != other.housePriceID) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the house through House's own toString, not the ID or the amount.
        return "entity.Houseprice[ houseCode=" + houseCode + " ]";
    }

    // Always throws, so generic code that asks an entity for its key cannot be used with this
    // class.
    @Override
    public Object getPrimarykey() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // No field is checked, so every Houseprice passes save validation.
    @Override
    public String getSaveError() {
        return msgNoError();
    }
}
