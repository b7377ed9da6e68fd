package form.master;

import entity.BaseEntity;
import entity.Customer;

import panel.PersonPanel;

/**
 * Customers. The person panel shows the customer's Person; the customer number is the next of
 * the "CU-" series, taken by the first Save (Cancel gives it back).
 */
public class CustomerMaster extends BaseMaster {

    public CustomerMaster() {
        super("Customer", "SELECT c FROM Customer c ORDER BY c.customerNo", new PersonPanel(),
                new String[]{"customerNo", "customerID.lastName", "customerID.firstName"},
                new String[]{"Customer No", "Last Name", "First Name"});
    }

    @Override
    protected BaseEntity newEntity() {
        return new Customer();
    }

    @Override
    protected void beforeSave(BaseEntity entity) {
        Customer customer = (Customer) entity;
        // Only a customer still without a number draws one. A refused Save followed by another
        // Save keeps the first number.
        if (customer.getCustomerNo() == null) {
            customer.setCustomerNo(generateSeries("CU-"));
        }
    }

    @Override
    protected Object toPanel(BaseEntity entity) {
        // The panel edits the Person held in customerID; Edit also calls update() on it.
        return ((Customer) entity).getCustomerID();
    }
}
