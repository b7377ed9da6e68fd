/*
 * Maps a row of the agent table, keyed by a typed AgentNo string, to a bean whose setters fire
 * property changes for bound views. The agent's personal data sit in the Person reached through
 * the AgentID column, and JPA cascades every operation on the agent to that Person. Equality uses
 * agentNo only and toString shows the Person. getSaveError checks the agent number, then that a
 * Person is present, then hands over to the Person's own checks.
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
 * Agent, keyed by AgentNo. The personal details are in the Person it points to, which is saved
 * and removed together with it.
 */
@Entity
@Table(name = "agent")
public class Agent extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is not generated: a number of at most 15 characters must be set before the agent is
     * saved.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AgentNo", nullable = false, length = 15)
    private String agentNo;
    /**
     * AgentID holds the Person's PersonID; optional = false makes the Person mandatory, and
     * CascadeType.ALL carries persist, merge, refresh and remove over to it.
     */
    @JoinColumn(name = "AgentID", referencedColumnName = "PersonID", nullable = false)
    @ManyToOne(optional = false, cascade = CascadeType.ALL)
    private Person agentID;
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

    // A new Agent starts with a new, empty Person for the person panel to fill in.
    public Agent() {
        this.create();
        agentID = new Person();
    }

    /**
     * Holds only the key: there is no create step and no Person, so agentID stays null until it is
     * set.
     */
    public Agent(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        // Every setter keeps the old value, assigns the new one, then fires the change with both.
        String oldAgentNo = this.agentNo;
        this.agentNo = agentNo;
        changeSupport.firePropertyChange("agentNo", oldAgentNo, agentNo);
    }

    public Person getAgentID() {
        return agentID;
    }

    public void setAgentID(Person agentID) {
        Person oldAgentID = this.agentID;
        this.agentID = agentID;
        changeSupport.firePropertyChange("agentID", oldAgentID, agentID);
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
        // Hash and equality both depend on agentNo alone, so two instances with the same number
        // are equal even if their Persons differ; a null number hashes to 0.
        hash += (agentNo != null ? agentNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Agent)) {
            return false;
        }
        Agent other = (Agent) object;
        // Equal when both numbers are null, or both are set and match exactly, for example two
        // agents numbered AG1.
        if ((this.agentNo == null && other.agentNo != null) || (this.agentNo != null && !this.agentNo.equals(other.agentNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Needs agentID to be set; the text is whatever the Person's toString gives.
        return agentID.toString();
    }

    @Override
    public Object getPrimarykey() {
        return agentNo;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and the first failure is returned: an empty number is reported
        // before any problem in the Person, and a number of only spaces passes because isEmpty
        // does not trim.
        if (agentNo == null || agentNo.isEmpty()) {
            return msgValueRequired("Agent No");
        } else if (agentID == null) {
            return msgValueRequired("Name");
        } else {
            return agentID.getSaveError();
        }
    }
}
