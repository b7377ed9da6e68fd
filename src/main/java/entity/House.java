/*
 * Represents a house lot as a JPA entity whose key is built from its subdivision, block and lot.
 * The key is rebuilt whenever any of those three changes. Most setters record the old value,
 * assign, then fire a property-change event through the inherited changeSupport. Status, total
 * price and the linked main house are derived on demand from the related price and account-summary
 * lists, so those lists must be loaded before the derived getters are called. addUpdateListener
 * wires this house and each of its prices so that a price amount change is re-announced as this
 * house's own "amount" event.
 */
package entity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPA Entity object that maps to House table in database
 */
@Entity
@Table(name = "house")
@NamedQueries({
    @NamedQuery(name = "House.findAll", query = "SELECT h FROM House h")})
public class House extends BaseEntity implements Serializable {

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Prices cascade on every operation, so persisting or removing a house does the same to its
    // Houseprice rows; the foreign key is owned by Houseprice.houseCode.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "houseCode")
    private List<Houseprice> housepriceList;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "HouseCode", nullable = false, length = 15)
    private String houseCode;
    @Basic(optional = false)
    @Column(name = "Block", nullable = false, length = 15)
    private String block;
    @Basic(optional = false)
    @Column(name = "Lot", nullable = false, length = 15)
    private String lot;
    @Column(name = "Model", length = 45)
    private String model;
    @Column(name = "LotArea", precision = 12)
    private Float lotArea;
    @Column(name = "FloorArea", precision = 12)
    private Float floorArea;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    // Summaries naming this house as their main lot; not cascaded, and read by getStatus.
    @OneToMany(mappedBy = "houseCode")
    private List<Houseaccountsummary> houseaccountsummaryList;
    @JoinColumn(name = "SubdivisionCode", referencedColumnName = "SubdivisionCode", nullable = false)
    @ManyToOne(optional = false)
    private Subdivision subdivisionCode;
    
    // Summaries that use this house as their second lot; read by getMainHouse together with the
    // third-lot list.
    @OneToMany(mappedBy = "secondLot")
    private List<Houseaccountsummary> secondLotSummaryList;
    
    @OneToMany(mappedBy = "thirdLot")
    private List<Houseaccountsummary> thirdLotSummaryList;
    

    /**
     * Constructor
     */
    public House() {
        // Block and lot start as empty strings rather than null, so a code generated before they
        // are set reads e.g. "SV--" instead of containing "null".
        create();
        block = "";
        lot = "";
    }

    /**
     * House Code property getter
     * @return String
     */
    public String getHouseCode() {
        return houseCode;
    }

     /**
     * House Code property setter
     * @param houseCode (String),
     */
    public void setHouseCode(String houseCode) {
        String oldHouseCode = this.houseCode;
        this.houseCode = houseCode;
        // The event goes out after the field is assigned, so listeners that read back through the
        // getter see the new code.
        changeSupport.firePropertyChange("houseCode", oldHouseCode, houseCode);
    }

    /**
     * Block property getter
     * @return String
     */
    public String getBlock() {
        return block;
    }

     /**
     * Block property setter
     * @param block (String),
     */
    public void setBlock(String block) {
        String oldBlock = this.block;
        this.block = block;
        changeSupport.firePropertyChange("block", oldBlock, block);
        // Block, lot and subdivision setters all regenerate the key, which also fires a
        // "houseCode" event after the "block" one.
        generateHouseCode();
    }

    /**
     * Lot property getter
     * @return String
     */
    public String getLot() {
        return lot;
    }

     /**
     * Lot property setter
     * @param lot (String),
     */
    public void setLot(String lot) {
        String oldLot = this.lot;
        this.lot = lot;
        changeSupport.firePropertyChange("lot", oldLot, lot);
        generateHouseCode();
    }

     /**
     * Model property getter
     * @return String
     */
    public String getModel() {
        return model;
    }

     /**
     * Model property setter
     * @param model (String)
     */
    public void setModel(String model) {
        String oldModel = this.model;
        this.model = model;
        changeSupport.firePropertyChange("model", oldModel, model);
    }

    /**
     * Lot Area property getter
     * @return float
     */
    public Float getLotArea() {
        return lotArea;
    }

     /**
     * Lot Area property setter
     * @param lotArea (float),
     */
    public void setLotArea(Float lotArea) {
        Float oldLotArea = this.lotArea;
        this.lotArea = lotArea;
        changeSupport.firePropertyChange("lotArea", oldLotArea, lotArea);
    }

     /**
     * Floor Area property getter
     * @return float
     */
    public Float getFloorArea() {
        return floorArea;
    }

     /**
     * Floor Area property setter
     * @param floorArea (float),
     */
    public void setFloorArea(Float floorArea) {
        Float oldFloorArea = this.floorArea;
        this.floorArea = floorArea;
        changeSupport.firePropertyChange("floorArea", oldFloorArea, floorArea);
    }

    /**
     * Status of the house: 'V' unless an account summary has status 'U', 'P' or 'S'
     * @return char
     */
    public char getStatus() {
        // The default 'V' holds unless some summary reports 'U', 'P' or 'S'; the last matching
        // summary wins, e.g. statuses [U, C, P] give 'P'. Other statuses are skipped, and the
        // summary list must be non-null.
        char status = 'V';
        for (int i=0; i<getHouseaccountsummaryList().size(); i++) {
            if (getHouseaccountsummaryList().get(i).getStatus() == 'U' || 
                getHouseaccountsummaryList().get(i).getStatus() == 'P' ||
                getHouseaccountsummaryList().get(i).getStatus() == 'S') {
                status = getHouseaccountsummaryList().get(i).getStatus();
            }
        }
        return status;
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
     * List of Houseaccountsummary under this House
     * @return List of Houseaccountsummary
     */
    public List<Houseaccountsummary> getHouseaccountsummaryList() {
        return houseaccountsummaryList;
    }

     /**
     * Houseaccountsummary List setter
     * @param houseaccountsummaryList (List of Houseaccountsummary),
     */
    public void setHouseaccountsummaryList(List<Houseaccountsummary> houseaccountsummaryList) {
        this.houseaccountsummaryList = houseaccountsummaryList;
    }

     /**
     * Subdivision property getter
     * @return Subdivision
     */
    public Subdivision getSubdivisionCode() {
        return subdivisionCode;
    }

     /**
     * Subdivision property setter
     * @param subdivisionCode (Subdivision)
     */
    public void setSubdivisionCode(Subdivision subdivisionCode) {
        Subdivision oldSubdivisionCode = this.subdivisionCode;
        this.subdivisionCode = subdivisionCode;
        changeSupport.firePropertyChange("subdivisionCode", oldSubdivisionCode, subdivisionCode);
        generateHouseCode();
    }
    
    /**
     * Get amount of house
     * @return float
     */
    public float getAmount() {
        // Sums every price as a float; an empty list gives 0. The price list must be loaded.
        float amount=0f;
        for (int i=0; i<housepriceList.size(); i++) {
            amount += housepriceList.get(i).getAmount();
        }
        return amount;
    }

    // Hashes only houseCode, which changes whenever block, lot or subdivision is set, so a house
    // already in a hashed collection must be re-added after such edits.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (houseCode != null ? houseCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof House)) {
            return false;
        }
        House other = (House) object;
        // Two houses with null codes compare equal; otherwise codes must match exactly.
        if ((this.houseCode == null && other.houseCode != null) || (this.houseCode != null && !this.houseCode.equals(other.houseCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Requires subdivisionCode to be set; gives e.g. "Name, Block 3, Lot 12".
        return subdivisionCode.getSubdivisionName() + ", Block " + block + ", Lot " + lot;
    }

    @Override
    public Object getPrimarykey() {
        return houseCode;
    }

    @Override
    public String getSaveError() {
        // Checks run in a fixed order and only the first failure is returned, so a missing
        // subdivision hides every later problem.
        if (subdivisionCode == null) {
            return msgValueRequired("Subdivision");
        }
        if (block == null || block.isEmpty()) {
            return msgValueRequired("Block");
        }
        if (lot == null || lot.isEmpty()) {
            return msgValueRequired("Lot");
        }
        if (model == null || model.isEmpty()) {
            return msgValueRequired("Model");
        }
        if (lotArea == null) {
            return msgValueRequired("Lot Area");
        }
        // Zero is rejected separately from null so the message can say which rule failed.
        if (lotArea == 0f) {
            return msgValueCannotBeZero("Lot Area");
        }
        if (floorArea == null) {
            return msgValueRequired("Floor Area");
        }
        if (floorArea == 0f) {
            return msgValueCannotBeZero("Floor Area");
        }
        // Once the house's own fields pass, the result comes from the inherited list check on the
        // prices.
        return getSaveError(housepriceList);
    }

    private void generateHouseCode() {
        // With subdivision code "SV", block "3" and lot "12" the key becomes "SV-3-12". Nothing
        // happens while the subdivision is null, so the key stays unset until one is chosen. The
        // column holds at most 15 characters.
        if (subdivisionCode != null) setHouseCode(subdivisionCode.getSubdivisionCode() + "-" + block + "-" + lot);
    }

    public List<Houseprice> getHousepriceList() {
        return housepriceList;
    }

    public void setHousepriceList(List<Houseprice> housepriceList) {
        this.housepriceList = housepriceList;
    }
    
    /**
     * Add price listener to all Houseprice under house
     */
    public void addPriceListener() {
        // Each call adds a new listener to every price, so calling it twice doubles the events.
        // Prices added to the list afterwards get no listener.
        for (int i=0; i<housepriceList.size(); i++) {
            housepriceList.get(i).addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    if (pce.getPropertyName().equals("amount")) {
                        // A null old value is passed, so the recomputed total is announced without
                        // working out the previous one.
                        changeSupport.firePropertyChange("amount", null, getAmount());
                    }
                }
            });
        }
    }
    
    @Override
    public void addUpdateListener() {
        // Order: base listener first, then each price's own update listener, then the amount
        // forwarding.
        super.addUpdateListener();
        for (int i=0; i<housepriceList.size(); i++) {
            housepriceList.get(i).addUpdateListener();
        }
        addPriceListener();
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // Unlike the other setters, the date setters here assign without firing an event.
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
    
    // The second-lot list is searched first, then the third-lot list.
    public House getMainHouse() {
        // Returns the house that owns the first summary in which this house is the second lot and
        // whose status is not 'C'. The third-lot list is tried only if that finds nothing, and
        // null means no such summary exists.
        if (secondLotSummaryList != null && !secondLotSummaryList.isEmpty()) {
            for (Houseaccountsummary summary : secondLotSummaryList) {
                if (summary.getStatus() != 'C') {
                    return summary.getHouseCode();
                }
            }
        }
        if (thirdLotSummaryList != null && !thirdLotSummaryList.isEmpty()) {
            for (Houseaccountsummary summary : thirdLotSummaryList) {
                if (summary.getStatus() != 'C') {
                    return summary.getHouseCode();
                }
            }
        }
        return null;
    }
   
}
