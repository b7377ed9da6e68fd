/*
 * Holds the currently selected object of each of sixteen entity types as JavaBeans properties, so
 * Swing bindings in the panels can read and write paths such as ${house.lot} through one shared
 * bean. Each setter saves the old value, stores the new one and then fires a property change named
 * after its getter through one PropertyChangeSupport. Listeners registered through
 * addPropertyChangeListener hear every property, and bindings rely on the event names matching the
 * bean property names to know when a path must be read again.
 */
package panel;

import entity.Accounttype;
import entity.Agent;
import entity.Bank;
import entity.Broker;
import entity.Commission;
import entity.Customer;
import entity.House;
import entity.Houseaccount;
import entity.Houseaccountsummary;
import entity.Person;
import entity.Receipt;
import entity.Refund;
import entity.Series;
import entity.Subdivision;
import entity.User;
import entity.Usergroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EntityContainer {
    /**
     * The event source is this container, so listeners see it as the bean whose property changed.
     * One instance serves every setter, so a single registered listener receives changes to all
     * sixteen properties.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Accounttype accounttype;
    private Agent agent;
    private Bank bank;
    private Broker broker;
    private Commission commission;
    private Customer customer;
    private House house;
    private Houseaccount houseaccount;
    private Houseaccountsummary houseaccountsummary;
    private Person person;
    private Receipt receipt;
    private Refund refund;
    private Series series;
    private Subdivision subdivision;
    private User user;
    private Usergroup usergroup;
    
    public Accounttype getAccounttype() {
        return accounttype;
    }
    
    /**
     * Each setter uses the same three steps. The field is assigned before the event fires, so a
     * listener that calls the getter while handling the event reads the new value rather than the
     * old one.
     */
    public void setAccounttype(Accounttype accounttype) {
        Accounttype oldAccounttype = this.accounttype;
        this.accounttype = accounttype;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null,
        // so setting the same or an equal object again notifies nobody. Setting null over null
        // still fires an event.
        changeSupport.firePropertyChange("accounttype", oldAccounttype, accounttype);
    }
    
    public Agent getAgent() {
        return agent;
    }
    
    public void setAgent(Agent agent) {
        Agent oldAgent = this.agent;
        this.agent = agent;
        changeSupport.firePropertyChange("agent", oldAgent, agent);
    }
    
    public Bank getBank() {
        return bank;
    }
    
    public void setBank(Bank bank) {
        Bank oldBank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldBank, bank);
    }
    
    public Broker getBroker() {
        return broker;
    }
    
    public void setBroker(Broker broker) {
        Broker oldBroker = this.broker;
        this.broker = broker;
        changeSupport.firePropertyChange("broker", oldBroker, broker);
    }
    
    public Commission getCommission() {
        return commission;
    }
    
    public void setCommission(Commission commission) {
        Commission oldCommission = this.commission;
        this.commission = commission;
        changeSupport.firePropertyChange("commission", oldCommission, commission);
    }
    
    public Customer getCustomer() {
        return customer;
    }
    
    public void setCustomer(Customer customer) {
        Customer oldCustomer = this.customer;
        this.customer = customer;
        changeSupport.firePropertyChange("customer", oldCustomer, customer);
    }
    
    public House getHouse() {
        return house;
    }
    
    /**
     * HousePanel binds its fields to ${house.block}, ${house.lot} and the other house paths, so
     * those fields refresh only because this event is named "house". Renaming the string would
     * leave them showing the previous house after setEntity.
     */
    public void setHouse(House house) {
        House oldHouse = this.house;
        this.house = house;
        changeSupport.firePropertyChange("house", oldHouse, house);
    }
    
    public Houseaccount getHouseaccount() {
        return houseaccount;
    }
    
    public void setHouseaccount(Houseaccount houseaccount) {
        Houseaccount oldHouseaccount = this.houseaccount;
        this.houseaccount = houseaccount;
        changeSupport.firePropertyChange("houseaccount", oldHouseaccount, houseaccount);
    }
    
    public Houseaccountsummary getHouseaccountsummary() {
        return houseaccountsummary;
    }
    
    public void setHouseaccountsummary(Houseaccountsummary houseaccountsummary) {
        Houseaccountsummary oldHouseaccountsummary = this.houseaccountsummary;
        this.houseaccountsummary = houseaccountsummary;
        changeSupport.firePropertyChange("houseaccountsummary", oldHouseaccountsummary, houseaccountsummary);
    }
    
    public Person getPerson() {
        return person;
    }
    
    public void setPerson(Person person) {
        Person oldPerson = this.person;
        this.person = person;
        changeSupport.firePropertyChange("person", oldPerson, person);
    }
    
    public Receipt getReceipt() {
        return receipt;
    }
    
    public void setReceipt(Receipt receipt) {
        Receipt oldReceipt = this.receipt;
        this.receipt = receipt;
        changeSupport.firePropertyChange("receipt", oldReceipt, receipt);
    }
    
    public Refund getRefund() {
        return refund;
    }
    
    public void setRefund(Refund refund) {
        Refund oldRefund = this.refund;
        this.refund = refund;
        changeSupport.firePropertyChange("refund", oldRefund, refund);
    }
    
    public Series getSeries() {
        return series;
    }
    
    public void setSeries(Series series) {
        Series oldSeries = this.series;
        this.series = series;
        changeSupport.firePropertyChange("series", oldSeries, series);
    }
    
    public Subdivision getSubdivision() {
        return subdivision;
    }
    
    public void setSubdivision(Subdivision subdivision) {
        Subdivision oldSubdivision = this.subdivision;
        this.subdivision = subdivision;
        changeSupport.firePropertyChange("subdivision", oldSubdivision, subdivision);
    }
    
    public User getUser() {
        return user;
    }
    
    public void setUser(User user) {
        User oldUser = this.user;
        this.user = user;
        changeSupport.firePropertyChange("user", oldUser, user);
    }
    
    public Usergroup getUsergroup() {
        return usergroup;
    }
    
    public void setUsergroup(Usergroup usergroup) {
        Usergroup oldUsergroup = this.usergroup;
        this.usergroup = usergroup;
        changeSupport.firePropertyChange("usergroup", oldUsergroup, usergroup);
    }
    
    /**
     * Registration covers all properties at once; this class offers no way to listen to a single
     * property.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }
    
    /**
     * PropertyChangeSupport takes no action for a null listener or one that was never added, and a
     * listener added twice must be removed twice.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
