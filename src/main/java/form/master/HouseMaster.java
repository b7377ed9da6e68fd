package form.master;

import entity.BaseEntity;
import entity.House;
import entity.Houseprice;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import panel.HousePanel;

/**
 * Houses. Subdivision, block and lot (which make the house code) are entered while adding only.
 * The price lines are the house's own list, so they are saved (cascade) and rolled back with the
 * house in this window's entity manager; a line is either a house price ('H', amount entered) or
 * an excess lot ('X', price times square meters).
 */
public class HouseMaster extends BaseMaster {

    private JButton addPriceButton = new JButton("Add Price");
    private JButton addExcessLotButton = new JButton("Add Excess Lot");
    private JButton removePriceButton = new JButton("Remove Price");

    public HouseMaster() {
        // subdivisionCode.subdivisionName reads the name through the related Subdivision.
        super("House", "SELECT h FROM House h ORDER BY h.houseCode", new HousePanel(),
                new String[]{"houseCode", "subdivisionCode.subdivisionName", "block", "lot", "model"},
                new String[]{"House Code", "Subdivision", "Block", "Lot", "Model"});
        addPriceButton.setName("addPriceButton"); // NOI18N
        addPriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addPrice('H');
            }
        });
        addExcessLotButton.setName("addExcessLotButton"); // NOI18N
        addExcessLotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addPrice('X');
            }
        });
        removePriceButton.setName("removePriceButton"); // NOI18N
        removePriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removePrice();
            }
        });
        // Inserted at positions 0 to 2, so the price buttons come before Add through Delete.
        buttonPanel.add(addPriceButton, 0);
        buttonPanel.add(addExcessLotButton, 1);
        buttonPanel.add(removePriceButton, 2);
        // The base constructor does not call setEditing, so the starting state of these buttons is
        // set here.
        setPriceButtonsEnabled(false);
        // The content pane was never laid out, so adding buttons did not reach its layout.
        getContentPane().invalidate();
        pack();
    }

    @Override
    protected BaseEntity newEntity() {
        House house = new House();
        // A new house starts with an empty list so addPrice can append lines. Saved houses bring
        // their own list.
        house.setHousepriceList(new ArrayList<Houseprice>());
        return house;
    }

    @Override
    protected void setEditing(boolean editing) {
        super.setEditing(editing);
        setPriceButtonsEnabled(editing);
        if (editing) {
            ((HousePanel) panel).refreshModelValues(entityManager);
            if (!isAdding()) {
                // stamps the house and its lines when changed, and follows the lines' amounts
                getEditing().addUpdateListener();
            }
        }
    }

    private void setPriceButtonsEnabled(boolean enabled) {
        addPriceButton.setEnabled(enabled);
        addExcessLotButton.setEnabled(enabled);
        removePriceButton.setEnabled(enabled);
    }

    private void addPrice(char type) {
        House house = (House) getEditing();
        Houseprice houseprice = new Houseprice();
        houseprice.setType(type);
        // The line points back to its house, so the cascade saves it with the house on Save.
        houseprice.setHouseCode(house);
        house.getHousepriceList().add(houseprice);
        house.addPriceListener();
        // Shown again so the new line appears in the price table.
        panel.setEntity(house);
    }

    private void removePrice() {
        House house = (House) getEditing();
        int row = getHousepriceTable(panel).getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(this, "Please select a price first.");
            return;
        }
        // by index: unsaved lines are equal() to each other
        Houseprice houseprice = house.getHousepriceList().remove(row);
        // Only a line already in the database is removed through the manager. An unsaved line is
        // simply dropped from the list.
        if (entityManager.contains(houseprice)) {
            entityManager.remove(houseprice);
        }
        // shown again so that the total is read again
        panel.setEntity(null);
        panel.setEntity(house);
    }

    /**
     * Searches the panel depth-first for the table named "housepriceTable". Returns null when
     * there is none.
     */
    private static JTable getHousepriceTable(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTable && "housepriceTable".equals(component.getName())) {
                return (JTable) component;
            }
            if (component instanceof Container) {
                JTable table = getHousepriceTable((Container) component);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }
}
