/*
 * Runs a screen for browsing houses and editing the customer account held against each one. A tree
 * of subdivisions, blocks and lots drives everything: selecting a lot loads the house and its
 * non-cancelled account into entityContainer, and bean bindings push that account into the
 * summary, house and agent views. The same selection fills the commission, refund and history
 * lists and, through the account-type table, the payable list. All edits go through one entity
 * manager. An Add or Edit action opens or continues a transaction and puts its editor into edit
 * mode, which locks the tree, the tabs and the window close. Save commits after validation, Cancel
 * rolls back and reloads, and most changes also persist a History row that is appended to the
 * visible history table.
 */
package form.transaction;

import common.LoginInfo;

import converter.CommissionTypeConverter;
import converter.HouseStatusConverter;

import entity.Accounttype;
import entity.Commission;
import entity.History;
import entity.House;
import entity.Houseaccount;
import entity.Houseaccountsummary;
import entity.Refund;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lookup.HouseDialog;
import lookup.HouseaccountsummaryDialog;

import renderer.CommissionTypeRenderer;
import renderer.HouseaccountStatusRenderer;

import report.ReportLoader;

public class Summary extends BaseTransaction {

    /**
     * Records what the Expand/Collapse button does on its next click: true means it expands every
     * row. The tree refresh reads it, because a rebuilt tree starts collapsed. When this is false
     * after a refresh, calling the toggle once collapses the already collapsed rows, sets the
     * label back to "Expand All" and sets this back to true, so the button matches the tree again.
     */
    boolean collapsed = true;
    /**
     * These four icons are chosen by the first letter of the live account's scheme in the tree
     * renderer below. Each is read once from the classpath when the form is built and is shared by
     * every row that renders, so no image is loaded per paint.
     */
    Icon iconB = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/B.png")));
    Icon iconC = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/C.png")));
    Icon iconI = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/I.png")));
    Icon iconP = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/P.png")));

    /**
     * Creates new form Summary
     */
    public Summary() {
        // Must run first. It creates the entity manager, the observable lists, the tables, the
        // panels and the buttons that every line below uses, and it binds them, so calling
        // anything here before it would hit null fields.
        initComponents();

        // Hands the components that each panel marks as always editable to the base class. The
        // commission, payable and summary panels are registered, and the refund and house panels
        // are not registered here.
        addBaseEditableAlways(commissionPanel.getBaseEditableAlways());
        addBaseEditableAlways(houseaccountPanel.getBaseEditableAlways());
        addBaseEditableAlways(houseaccountsummaryPanel.getBaseEditableAlways());

        // Puts all four editors into view mode: their fields and the Save and Cancel buttons are
        // off, and their tables, the tree and the tabs are on. Approve, Pending, Delete, Transfer
        // and Revive are switched on only under a rights check, so for a user without that right
        // they keep the disabled state set in initComponents.
        commissionSetEnabled(false);
        refundSetEnabled(false);
        houseaccountsummarySetEnabled(false);
        houseaccountSetEnabled(false);
        // Gives the base class the same entity manager that initComponents created. The Transfer
        // and Revive lookup dialogs receive it back through getBaseEntityManager.
        setBaseEntityManager(entityManager);

        // Replaces the default tree rendering for lot nodes. A lot shows as "Lot n", followed by
        // the customer number and status of each non-cancelled account, its text colour follows
        // the house status, and its icon follows the account scheme. The root, subdivision and
        // block nodes keep the default text and icon.
        houseTree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object node, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                // The super call first sets the text, the selection colours and the default icon
                // for this row. Any branch below that sets nothing, such as a house status outside
                // U, P and S, therefore keeps those defaults and not values left over from the
                // last row painted.
                super.getTreeCellRendererComponent(tree, node, selected, expanded, leaf, row, hasFocus);

                // Compares the exact class, so only nodes whose user object is a House are
                // customised. The root and block nodes hold strings, and the subdivision nodes
                // hold the house's subdivision code value, as built by initializeTree.
                if (((DefaultMutableTreeNode) node).getUserObject().getClass() == House.class) {
                    // The house of this node
                    House house = ((House) ((DefaultMutableTreeNode) node).getUserObject());
                    // The label always uses this node's own lot, even when the accounts and status
                    // shown below come from the main house. For example, a house with lot 12
                    // starts as "Lot 12".
                    String value = "Lot " + house.getLot();

                    // A house that has a main house, and whose first account in list order is not
                    // cancelled, is drawn with the main house's accounts, scheme icon and status
                    // colour, while the label keeps this house's lot number. A house with an empty
                    // account list, or whose first account is cancelled, uses its own data.
                    if (house.getMainHouse() != null && !house.getHouseaccountsummaryList().isEmpty()) {
                        if (house.getHouseaccountsummaryList().get(0).getStatus() != 'C') {
                            house = house.getMainHouse();
                        }
                    }

                    // After the loop this holds the last non-cancelled summary in list order, or
                    // null if there is none. A null here gives the default icon.
                    Houseaccountsummary account = null;

                    List<Houseaccountsummary> houseaccountsummaryList = house.getHouseaccountsummaryList();

                    // Every non-cancelled account adds " - customer - status", with the status
                    // text produced by HouseStatusConverter. For example, two live accounts on lot
                    // 12 give "Lot 12 - c1 - s1 - c2 - s2", and cancelled accounts add nothing.
                    for (int j = 0; j < houseaccountsummaryList.size(); j++) {
                        if (houseaccountsummaryList.get(j).getStatus() != 'C') {
                            account = houseaccountsummaryList.get(j);
                            value = value + " - " + houseaccountsummaryList.get(j).getCustomerNo().toString()
                                    + " - " + new HouseStatusConverter().convertForward(houseaccountsummaryList.get(j).getStatus());
                        }
                    }

                    //Set Value
                    setText(value);

                    // The three checks are independent and each compares the status of the house
                    // chosen above. U gives red, P gives blue and S gives green, and any other
                    // status leaves the foreground set by the super call.
                    if (house.getStatus() == 'U') {
                        setForeground(Color.RED);
                    }

                    if (house.getStatus() == 'P') {
                        setForeground(Color.BLUE);
                    }

                    if (house.getStatus() == 'S') {
                        setForeground(Color.GREEN);
                    }

                    //Set Icon
                    if (account != null && account.getScheme() != null && account.getScheme().length() > 0) {
                        switch (account.getScheme().charAt(0)) {
                            case 'B':
                                setIcon(iconB);
                                break;
                            case 'C':
                                setIcon(iconC);
                                break;
                            case 'I':
                                setIcon(iconI);
                                break;
                            case 'P':
                                setIcon(iconP);
                                break;
                            default:
                                setIcon(leafIcon);
                                break;
                        }
                    } else {
                        // Used when there is no live account, or when its scheme is null or empty.
                        // The length check above keeps charAt from being called on an empty
                        // scheme.
                        setIcon(leafIcon);
                    }
                }

                // Returns the renderer itself, now configured for this node, as
                // DefaultTreeCellRenderer does. The same instance is reused for every row, which
                // is why each branch above must set its text and icon.
                return this;
            }
        });

        // Replaces the placeholder model with subdivision, block and lot nodes built from the
        // house list loaded in initComponents. Row 0 is the root, and expanding it before hiding
        // it leaves the subdivisions visible as the top-level rows.
        initializeTree();
        houseTree.expandRow(0);
        houseTree.setRootVisible(false);

        //Set house Account sort Order.
        List<RowSorter.SortKey> sortKeys = new ArrayList<>();
        // Sort keys by column index of the payable table: column 0 is Date ascending, column 1 is
        // Payable ascending and column 2 is Payment descending. Because of this the view order
        // differs from houseaccountList order, which is why the payable handlers convert row
        // indices.
        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(2, SortOrder.DESCENDING));

        // getRowSorter returns a sorter only because initComponents turns on
        // setAutoCreateRowSorter for this table. Without that call this line would throw a
        // NullPointerException.
        houseaccountTable.getRowSorter().setSortKeys(sortKeys);

        // Rebuilds the payable list when the account-type selection settles. Events flagged as
        // adjusting, sent while a drag or key selection is still in progress, are skipped so that
        // the list is rebuilt once per change.
        ListSelectionListener listener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    accounttypeRowSelectionChanged();
                }
            }
        };

        // The account-type table has no row sorter, so the selected view row here is also the
        // index into accounttypeList that accounttypeRowSelectionChanged and addHouseaccount read.
        accounttypeTable.getSelectionModel().addListSelectionListener(listener);
    }

 /**
       * This method is called from within the constructor to
       * initialize the form.
       * WARNING: Do NOT modify this code. The content of this method is
       * always regenerated by the Form Editor.
       */
      @SuppressWarnings("unchecked")
      // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
      private void initComponents() {

            bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

            // At design time no persistence unit is opened and every query and list below falls
            // back to null or an empty list. At run time this single entity manager serves every
            // query, merge, refresh and transaction in the screen.
            entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
            // Loads the first house list in house-code order. initializeTree starts a new
            // subdivision or block node whenever either value changes between consecutive houses,
            // so the grouping it produces depends on this order keeping such houses next to each
            // other.
            houseQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("select h from House h order by h.houseCode");
            houseList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(houseQuery.getResultList());
            entityContainer = new panel.EntityContainer();
            // The "WHERE 0 = 1" queries, here and for commissions, history and refunds, always
            // return no rows. They only give each bound table an empty observable list, which
            // houseTreeValueChanged and accounttypeRowSelectionChanged fill and clear later.
            houseaccountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT h FROM Houseaccount h WHERE 0 = 1");
            houseaccountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(houseaccountQuery.getResultList());
            commissionQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT c FROM Commission c WHERE 0 = 1");
            commissionList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(commissionQuery.getResultList());
            // The account types are read once, ordered by their sort field, and feed the Type
            // table. houseTreeValueChanged later gives each type the current account and merges
            // and refreshes it before the Payable and Payment columns are shown.
            accounttypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Accounttype a ORDER BY a.sort");
            accounttypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(accounttypeQuery.getResultList());
            historyQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT h FROM History h WHERE 0 = 1");
            historyList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(historyQuery.getResultList());
            refundQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT r FROM Refund r WHERE 0 = 1");
            refundList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(refundQuery.getResultList());
            jScrollPane1 = new javax.swing.JScrollPane();
            houseTree = new javax.swing.JTree();
            tabbedPane = new javax.swing.JTabbedPane();
            tabPanelHouseaccountsummary = new javax.swing.JPanel();
            houseaccountsummaryEditButton = new javax.swing.JButton();
            houseaccountsummarySaveButton = new javax.swing.JButton();
            houseaccountsummaryCancelButton = new javax.swing.JButton();
            houseaccountsummaryPanel = new panel.HouseaccountsummaryPanel();
            houseaccountsummaryPrintButton = new javax.swing.JButton();
            houseaccountsummaryDeleteButton = new javax.swing.JButton();
            transferButton = new javax.swing.JButton();
            housePanel = new panel.HousePanel();
            reviveButton = new javax.swing.JButton();
            tabbedPaneAccountDetailPanel = new javax.swing.JPanel();
            jScrollPane2 = new javax.swing.JScrollPane();
            houseaccountTable = new javax.swing.JTable();
            houseaccountPanel = new panel.HouseaccountPanel();
            houseaccountDeleteButton = new javax.swing.JButton();
            houseaccountAddPayableButton = new javax.swing.JButton();
            houseaccountEditButton = new javax.swing.JButton();
            houseaccountSaveButton = new javax.swing.JButton();
            houseaccountCancelButton = new javax.swing.JButton();
            jScrollPane4 = new javax.swing.JScrollPane();
            accounttypeTable = new javax.swing.JTable();
            houseaccountRefreshButton = new javax.swing.JButton();
            commissionTab = new javax.swing.JPanel();
            jScrollPane3 = new javax.swing.JScrollPane();
            commissionTable = new javax.swing.JTable();
            commissionPanel = new panel.CommissionPanel();
            commissionAddButton = new javax.swing.JButton();
            commissionEditButton = new javax.swing.JButton();
            commissionSaveButton = new javax.swing.JButton();
            commissionDeleteButton = new javax.swing.JButton();
            commissionCancelButton = new javax.swing.JButton();
            commissionApproveButton = new javax.swing.JButton();
            commissionPrintButton = new javax.swing.JButton();
            commissionAgentNoField = new lookup.BaseLookup();
            jLabel4 = new javax.swing.JLabel();
            commissionPendingButton = new javax.swing.JButton();
            refundTab = new javax.swing.JPanel();
            jScrollPane6 = new javax.swing.JScrollPane();
            refundTable = new javax.swing.JTable();
            refundAddButton = new javax.swing.JButton();
            refundEditButton = new javax.swing.JButton();
            refundSaveButton = new javax.swing.JButton();
            refundDeleteButton = new javax.swing.JButton();
            refundCancelButton = new javax.swing.JButton();
            refundApproveButton = new javax.swing.JButton();
            refundPanel = new panel.RefundPanel();
            historyTab = new javax.swing.JPanel();
            jScrollPane5 = new javax.swing.JScrollPane();
            historyTable = new javax.swing.JTable();
            jPanel4 = new javax.swing.JPanel();
            filterStatusField = new javax.swing.JComboBox<>();
            jLabel5 = new javax.swing.JLabel();
            searchField = new javax.swing.JTextField();
            jLabel6 = new javax.swing.JLabel();
            refreshTreeButton = new javax.swing.JButton();
            collapseExpandButton = new javax.swing.JButton();

            setClosable(true);
            setIconifiable(true);
            setMaximizable(true);
            setResizable(true);
            setPreferredSize(new java.awt.Dimension(986, 650));

            jScrollPane1.setName("jScrollPane1"); // NOI18N

            // A placeholder model with a single root. The constructor replaces it through
            // initializeTree as soon as the house list is available.
            javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
            houseTree.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
            houseTree.setName("houseTree"); // NOI18N
            // Selecting a lot loads that house and its account. Other handlers also call the same
            // method with a null event to reload the lot that is currently selected.
            houseTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
                  public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                        houseTreeValueChanged(evt);
                  }
            });
            jScrollPane1.setViewportView(houseTree);

            tabbedPane.setName("tabbedPane"); // NOI18N

            tabPanelHouseaccountsummary.setName("tabPanelHouseaccountsummary"); // NOI18N

            houseaccountsummaryEditButton.setText("Edit");
            houseaccountsummaryEditButton.setEnabled(false);
            houseaccountsummaryEditButton.setName("houseaccountsummaryEditButton"); // NOI18N
            houseaccountsummaryEditButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountsummaryEditButtonActionPerformed(evt);
                  }
            });

            houseaccountsummarySaveButton.setText("Save");
            houseaccountsummarySaveButton.setEnabled(false);
            houseaccountsummarySaveButton.setName("houseaccountsummarySaveButton"); // NOI18N
            houseaccountsummarySaveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountsummarySaveButtonActionPerformed(evt);
                  }
            });

            houseaccountsummaryCancelButton.setText("Cancel");
            houseaccountsummaryCancelButton.setEnabled(false);
            houseaccountsummaryCancelButton.setName("houseaccountsummaryCancelButton"); // NOI18N
            houseaccountsummaryCancelButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountsummaryCancelButtonActionPerformed(evt);
                  }
            });

            houseaccountsummaryPanel.setName("houseaccountsummaryPanel"); // NOI18N

            // A READ_WRITE binding from the container's houseaccountsummary to the summary panel.
            // Every entityContainer.setHouseaccountsummary call therefore changes what the panel
            // shows, and a null account shows as null instead of failing.
            org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccountsummary}"), houseaccountsummaryPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "houseaccountsummaryPanelEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            houseaccountsummaryPrintButton.setText("Print");
            houseaccountsummaryPrintButton.setEnabled(false);
            houseaccountsummaryPrintButton.setName("houseaccountsummaryPrintButton"); // NOI18N
            houseaccountsummaryPrintButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountsummaryPrintButtonActionPerformed(evt);
                  }
            });

            houseaccountsummaryDeleteButton.setText("Delete");
            houseaccountsummaryDeleteButton.setEnabled(false);
            houseaccountsummaryDeleteButton.setName("houseaccountsummaryDeleteButton"); // NOI18N
            houseaccountsummaryDeleteButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountsummaryDeleteButtonActionPerformed(evt);
                  }
            });

            transferButton.setText("Transfer");
            transferButton.setEnabled(false);
            transferButton.setName("transferButton"); // NOI18N
            transferButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        transferButtonActionPerformed(evt);
                  }
            });

            housePanel.setName("housePanel"); // NOI18N

            // The same binding for the house: entityContainer.setHouse drives housePanel.
            // houseTreeValueChanged still sets the panel to null itself before reloading.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${house}"), housePanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "housePanelEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            reviveButton.setText("Revive");
            reviveButton.setEnabled(false);
            reviveButton.setName("reviveButton"); // NOI18N
            reviveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        reviveButtonActionPerformed(evt);
                  }
            });

            javax.swing.GroupLayout tabPanelHouseaccountsummaryLayout = new javax.swing.GroupLayout(tabPanelHouseaccountsummary);
            tabPanelHouseaccountsummary.setLayout(tabPanelHouseaccountsummaryLayout);
            tabPanelHouseaccountsummaryLayout.setHorizontalGroup(
                  tabPanelHouseaccountsummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(tabPanelHouseaccountsummaryLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(houseaccountsummaryPrintButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(transferButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(reviveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseaccountsummaryEditButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseaccountsummaryDeleteButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseaccountsummarySaveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseaccountsummaryCancelButton)
                        .addContainerGap(131, Short.MAX_VALUE))
                  .addComponent(houseaccountsummaryPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
                  .addComponent(housePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
            );
            tabPanelHouseaccountsummaryLayout.setVerticalGroup(
                  tabPanelHouseaccountsummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(tabPanelHouseaccountsummaryLayout.createSequentialGroup()
                        .addComponent(houseaccountsummaryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 206, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(housePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(162, 162, 162)
                        .addGroup(tabPanelHouseaccountsummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                              .addComponent(houseaccountsummaryPrintButton)
                              .addComponent(transferButton)
                              .addComponent(houseaccountsummaryEditButton)
                              .addComponent(houseaccountsummaryDeleteButton)
                              .addComponent(houseaccountsummarySaveButton)
                              .addComponent(houseaccountsummaryCancelButton)
                              .addComponent(reviveButton))
                        .addContainerGap())
            );

            tabbedPane.addTab("Account Summary", tabPanelHouseaccountsummary);

            tabbedPaneAccountDetailPanel.setName("tabbedPaneAccountDetailPanel"); // NOI18N

            // The focusability of the details tab follows whether the container holds an account.
            // The expression is read-only, so the READ_WRITE strategy only ever updates the tab.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccountsummary != null}"), tabbedPaneAccountDetailPanel, org.jdesktop.beansbinding.BeanProperty.create("focusable"), "tabPaneAccountDetailPanelFocusable");
            bindingGroup.addBinding(binding);

            jScrollPane2.setName("jScrollPane2"); // NOI18N

            // With automatic sorting, view rows and houseaccountList indices can differ. Every
            // payable handler converts the selected row with convertRowIndexToModel before
            // indexing the list, and converts back when it selects a row.
            houseaccountTable.setAutoCreateRowSorter(true);
            houseaccountTable.setName("houseaccountTable"); // NOI18N

            // The payable table shows houseaccountList, which holds only the payables of the
            // selected account type, not every payable on the account. All four columns are
            // read-only, and edits happen in houseaccountPanel.
            org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, houseaccountList, houseaccountTable);
            org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountDate}"));
            columnBinding.setColumnName("Date");
            columnBinding.setColumnClass(java.util.Date.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payable}"));
            columnBinding.setColumnName("Payable");
            columnBinding.setColumnClass(Double.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payment}"));
            columnBinding.setColumnName("Payment");
            columnBinding.setColumnClass(Double.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
            columnBinding.setColumnName("Status");
            columnBinding.setColumnClass(Character.class);
            columnBinding.setEditable(false);
            bindingGroup.addBinding(jTableBinding);
            jTableBinding.bind();
            jScrollPane2.setViewportView(houseaccountTable);
            // Renderers are attached only when the binding has created columns. Column 0 is Date
            // and column 3 is Status, matching the order of the column bindings above.
            if (houseaccountTable.getColumnModel().getColumnCount() > 0) {
                  houseaccountTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
                  houseaccountTable.getColumnModel().getColumn(3).setCellRenderer(new HouseaccountStatusRenderer());
            }

            houseaccountPanel.setName("houseaccountPanel"); // NOI18N

            // The payable panel follows the selected payable. After a sort, the selected element
            // is still the correct object even though its view row has changed.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, houseaccountTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), houseaccountPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "houseaccountPanelEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            houseaccountDeleteButton.setText("Delete");
            houseaccountDeleteButton.setName("houseaccountDeleteButton"); // NOI18N
            houseaccountDeleteButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountDeleteButtonActionPerformed(evt);
                  }
            });

            houseaccountAddPayableButton.setText("Add Payable");
            houseaccountAddPayableButton.setName("houseaccountAddPayableButton"); // NOI18N
            houseaccountAddPayableButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountAddPayableButtonActionPerformed(evt);
                  }
            });

            houseaccountEditButton.setText("Edit");
            houseaccountEditButton.setName("houseaccountEditButton"); // NOI18N
            houseaccountEditButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountEditButtonActionPerformed(evt);
                  }
            });

            houseaccountSaveButton.setText("Save");
            houseaccountSaveButton.setName("houseaccountSaveButton"); // NOI18N
            houseaccountSaveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountSaveButtonActionPerformed(evt);
                  }
            });

            houseaccountCancelButton.setText("Cancel");
            houseaccountCancelButton.setName("houseaccountCancelButton"); // NOI18N
            houseaccountCancelButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountCancelButtonActionPerformed(evt);
                  }
            });

            jScrollPane4.setName("jScrollPane4"); // NOI18N

            accounttypeTable.setName("accounttypeTable"); // NOI18N

            // Binds the account types, with their Payable and Payment columns, to the Type table.
            // This table has no sorter, so view rows equal list indices.
            jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, accounttypeList, accounttypeTable, "accounttypeTableElements");
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${accountTypeDesc}"));
            columnBinding.setColumnName("Type");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payable}"));
            columnBinding.setColumnName("Payable");
            columnBinding.setColumnClass(Double.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payment}"));
            columnBinding.setColumnName("Payment");
            columnBinding.setColumnClass(Double.class);
            columnBinding.setEditable(false);
            bindingGroup.addBinding(jTableBinding);
            jTableBinding.bind();
            jScrollPane4.setViewportView(accounttypeTable);
            if (accounttypeTable.getColumnModel().getColumnCount() > 0) {
                  // Caps the two amount columns at 80 pixels so that the Type column takes the
                  // remaining width.
                  accounttypeTable.getColumnModel().getColumn(1).setMaxWidth(80);
                  accounttypeTable.getColumnModel().getColumn(2).setMaxWidth(80);
            }

            houseaccountRefreshButton.setText("Refresh");
            houseaccountRefreshButton.setName("houseaccountRefreshButton"); // NOI18N
            houseaccountRefreshButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        houseaccountRefreshButtonActionPerformed(evt);
                  }
            });

            javax.swing.GroupLayout tabbedPaneAccountDetailPanelLayout = new javax.swing.GroupLayout(tabbedPaneAccountDetailPanel);
            tabbedPaneAccountDetailPanel.setLayout(tabbedPaneAccountDetailPanelLayout);
            tabbedPaneAccountDetailPanelLayout.setHorizontalGroup(
                  tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(tabbedPaneAccountDetailPanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                              .addComponent(houseaccountPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                              .addGroup(tabbedPaneAccountDetailPanelLayout.createSequentialGroup()
                                    .addGroup(tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                          .addGroup(tabbedPaneAccountDetailPanelLayout.createSequentialGroup()
                                                .addComponent(houseaccountRefreshButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 160, Short.MAX_VALUE)
                                                .addComponent(houseaccountAddPayableButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(houseaccountEditButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(houseaccountDeleteButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(houseaccountSaveButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(houseaccountCancelButton))
                                          .addGroup(tabbedPaneAccountDetailPanelLayout.createSequentialGroup()
                                                .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 350, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addContainerGap())))
            );
            tabbedPaneAccountDetailPanelLayout.setVerticalGroup(
                  tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tabbedPaneAccountDetailPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                              .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
                              .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(houseaccountPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(tabbedPaneAccountDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                              .addComponent(houseaccountCancelButton)
                              .addComponent(houseaccountEditButton)
                              .addComponent(houseaccountDeleteButton)
                              .addComponent(houseaccountSaveButton)
                              .addComponent(houseaccountAddPayableButton)
                              .addComponent(houseaccountRefreshButton))
                        .addContainerGap())
            );

            tabbedPane.addTab("Account Details", tabbedPaneAccountDetailPanel);

            commissionTab.setName("commissionTab"); // NOI18N

            jScrollPane3.setName("jScrollPane3"); // NOI18N

            commissionTable.setName("commissionTable"); // NOI18N

            // The commission table has no row sorter. The commission handlers therefore index
            // commissionList directly with getSelectedRow, and Add can select getRowCount() - 1 to
            // reach the new row.
            jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, commissionList, commissionTable);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${type}"));
            columnBinding.setColumnName("Type");
            columnBinding.setColumnClass(Character.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${requestDate}"));
            columnBinding.setColumnName("Request Date");
            columnBinding.setColumnClass(java.util.Date.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
            columnBinding.setColumnName("Amount");
            columnBinding.setColumnClass(Float.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${releaseDate}"));
            columnBinding.setColumnName("Release Date");
            columnBinding.setColumnClass(java.util.Date.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
            columnBinding.setColumnName("Status");
            columnBinding.setColumnClass(Character.class);
            columnBinding.setEditable(false);
            bindingGroup.addBinding(jTableBinding);
            jTableBinding.bind();
            jScrollPane3.setViewportView(commissionTable);
            // Column order is Type, Request Date, Amount, Release Date and Status. Type is shown
            // through CommissionTypeRenderer, and the rest use the date, amount and status
            // renderers that the handlers' base class supplies.
            if (commissionTable.getColumnModel().getColumnCount() > 0) {
                  commissionTable.getColumnModel().getColumn(0).setCellRenderer(new CommissionTypeRenderer());
                  commissionTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
                  commissionTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
                  commissionTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
                  commissionTable.getColumnModel().getColumn(4).setCellRenderer(statusRenderer);
            }

            commissionPanel.setName("commissionPanel"); // NOI18N

            // The commission panel edits whichever commission is selected. The Add and Cancel
            // handlers reselect a row so that this binding loads the new or reloaded object.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, commissionTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), commissionPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "commissionPanelEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            commissionAddButton.setText("Add");
            commissionAddButton.setEnabled(false);
            commissionAddButton.setName("commissionAddButton"); // NOI18N
            commissionAddButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionAddButtonActionPerformed(evt);
                  }
            });

            commissionEditButton.setText("Edit");
            commissionEditButton.setEnabled(false);
            commissionEditButton.setName("commissionEditButton"); // NOI18N
            commissionEditButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionEditButtonActionPerformed(evt);
                  }
            });

            commissionSaveButton.setText("Save");
            commissionSaveButton.setEnabled(false);
            commissionSaveButton.setName("commissionSaveButton"); // NOI18N
            commissionSaveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionSaveButtonActionPerformed(evt);
                  }
            });

            commissionDeleteButton.setText("Delete");
            commissionDeleteButton.setEnabled(false);
            commissionDeleteButton.setName("commissionDeleteButton"); // NOI18N
            commissionDeleteButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionDeleteButtonActionPerformed(evt);
                  }
            });

            commissionCancelButton.setText("Cancel");
            commissionCancelButton.setEnabled(false);
            commissionCancelButton.setName("commissionCancelButton"); // NOI18N
            commissionCancelButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionCancelButtonActionPerformed(evt);
                  }
            });

            commissionApproveButton.setText("Approve");
            commissionApproveButton.setEnabled(false);
            commissionApproveButton.setName("commissionApproveButton"); // NOI18N
            commissionApproveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionApproveButtonActionPerformed(evt);
                  }
            });

            commissionPrintButton.setText("Print");
            commissionPrintButton.setEnabled(false);
            commissionPrintButton.setName("commissionPrintButton"); // NOI18N
            commissionPrintButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionPrintButtonActionPerformed(evt);
                  }
            });

            commissionAgentNoField.setEnabled(false);
            commissionAgentNoField.setLookupType(lookup.BaseLookup.LookupType.Agent);
            commissionAgentNoField.setName("commissionAgentNoField"); // NOI18N

            // The agent field shows the agent number of the current account through the container.
            // It is disabled above and no code here ever enables it, so it only displays that
            // value.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${houseaccountsummary.agentNo}"), commissionAgentNoField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "commissionAgentNoFieldEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            jLabel4.setText("Agent:");
            jLabel4.setName("jLabel4"); // NOI18N

            commissionPendingButton.setText("Pending");
            commissionPendingButton.setEnabled(false);
            commissionPendingButton.setName("commissionPendingButton"); // NOI18N
            commissionPendingButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        commissionPendingButtonActionPerformed(evt);
                  }
            });

            javax.swing.GroupLayout commissionTabLayout = new javax.swing.GroupLayout(commissionTab);
            commissionTab.setLayout(commissionTabLayout);
            commissionTabLayout.setHorizontalGroup(
                  commissionTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(commissionTabLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(commissionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
                  .addGroup(commissionTabLayout.createSequentialGroup()
                        .addGroup(commissionTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                              .addGroup(commissionTabLayout.createSequentialGroup()
                                    .addComponent(commissionPrintButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(commissionPendingButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionApproveButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionAddButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionEditButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionDeleteButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionSaveButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionCancelButton))
                              .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, commissionTabLayout.createSequentialGroup()
                                    .addGap(70, 70, 70)
                                    .addComponent(jLabel4)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(commissionAgentNoField, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE))
                              .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addContainerGap())
            );
            commissionTabLayout.setVerticalGroup(
                  commissionTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, commissionTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(commissionTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                              .addComponent(commissionAgentNoField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                              .addComponent(jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(commissionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(commissionTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                              .addComponent(commissionPrintButton)
                              .addComponent(commissionAddButton)
                              .addComponent(commissionEditButton)
                              .addComponent(commissionDeleteButton)
                              .addComponent(commissionSaveButton)
                              .addComponent(commissionCancelButton)
                              .addComponent(commissionApproveButton)
                              .addComponent(commissionPendingButton))
                        .addContainerGap())
            );

            commissionTabLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {commissionAgentNoField, jLabel4});

            tabbedPane.addTab("Commission", commissionTab);

            refundTab.setName("refundTab"); // NOI18N

            jScrollPane6.setName("jScrollPane6"); // NOI18N

            refundTable.setName("refundTable"); // NOI18N

            // The refund table has no sorter either, so the refund handlers use the selected row
            // directly as an index into refundList.
            jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, refundList, refundTable);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${refundNo}"));
            columnBinding.setColumnName("Refund No");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${refundDate}"));
            columnBinding.setColumnName("Refund Date");
            columnBinding.setColumnClass(java.util.Date.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
            columnBinding.setColumnName("Amount");
            columnBinding.setColumnClass(Float.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bank}"));
            columnBinding.setColumnName("Bank");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${checkNo}"));
            columnBinding.setColumnName("Check No");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            bindingGroup.addBinding(jTableBinding);
            jTableBinding.bind();
            jScrollPane6.setViewportView(refundTable);
            if (refundTable.getColumnModel().getColumnCount() > 0) {
                  refundTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
                  refundTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            }

            refundAddButton.setText("Add");
            refundAddButton.setEnabled(false);
            refundAddButton.setName("refundAddButton"); // NOI18N
            refundAddButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundAddButtonActionPerformed(evt);
                  }
            });

            refundEditButton.setText("Edit");
            refundEditButton.setEnabled(false);
            refundEditButton.setName("refundEditButton"); // NOI18N
            refundEditButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundEditButtonActionPerformed(evt);
                  }
            });

            refundSaveButton.setText("Save");
            refundSaveButton.setEnabled(false);
            refundSaveButton.setName("refundSaveButton"); // NOI18N
            refundSaveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundSaveButtonActionPerformed(evt);
                  }
            });

            refundDeleteButton.setText("Delete");
            refundDeleteButton.setEnabled(false);
            refundDeleteButton.setName("refundDeleteButton"); // NOI18N
            refundDeleteButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundDeleteButtonActionPerformed(evt);
                  }
            });

            refundCancelButton.setText("Cancel");
            refundCancelButton.setEnabled(false);
            refundCancelButton.setName("refundCancelButton"); // NOI18N
            refundCancelButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundCancelButtonActionPerformed(evt);
                  }
            });

            refundApproveButton.setText("Approve");
            refundApproveButton.setEnabled(false);
            refundApproveButton.setName("refundApproveButton"); // NOI18N
            refundApproveButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refundApproveButtonActionPerformed(evt);
                  }
            });

            refundPanel.setName("refundPanel"); // NOI18N

            // The refund panel follows the selected refund, in the same way as the commission
            // panel.
            binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, refundTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), refundPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "refundPanelEntity");
            binding.setSourceNullValue(null);
            binding.setSourceUnreadableValue(null);
            bindingGroup.addBinding(binding);

            javax.swing.GroupLayout refundTabLayout = new javax.swing.GroupLayout(refundTab);
            refundTab.setLayout(refundTabLayout);
            refundTabLayout.setHorizontalGroup(
                  refundTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(refundTabLayout.createSequentialGroup()
                        .addGroup(refundTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                              .addGroup(refundTabLayout.createSequentialGroup()
                                    .addGap(0, 0, Short.MAX_VALUE)
                                    .addComponent(refundApproveButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(refundAddButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(refundEditButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(refundDeleteButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(refundSaveButton)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(refundCancelButton))
                              .addComponent(jScrollPane6, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                              .addComponent(refundPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
                        .addContainerGap())
            );
            refundTabLayout.setVerticalGroup(
                  refundTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, refundTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
                        .addGap(4, 4, 4)
                        .addComponent(refundPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(refundTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                              .addComponent(refundAddButton)
                              .addComponent(refundEditButton)
                              .addComponent(refundDeleteButton)
                              .addComponent(refundSaveButton)
                              .addComponent(refundCancelButton)
                              .addComponent(refundApproveButton))
                        .addContainerGap())
            );

            tabbedPane.addTab("Refund", refundTab);

            historyTab.setName("historyTab"); // NOI18N

            jScrollPane5.setName("jScrollPane5"); // NOI18N

            historyTable.setName("historyTable"); // NOI18N

            // History rows show their creation date, user and details. The handlers append each
            // new History object to this list, so it appears as soon as it is persisted, before
            // any commit.
            jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, historyList, historyTable, "historyTableElements");
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createdDate}"));
            columnBinding.setColumnName("Date");
            columnBinding.setColumnClass(java.util.Date.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createdID}"));
            columnBinding.setColumnName("User");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${details}"));
            columnBinding.setColumnName("Details");
            columnBinding.setColumnClass(String.class);
            columnBinding.setEditable(false);
            bindingGroup.addBinding(jTableBinding);
            jTableBinding.bind();
            jScrollPane5.setViewportView(historyTable);
            // The preferred widths of 30, 30 and 300 make the Details column take most of the
            // space.
            if (historyTable.getColumnModel().getColumnCount() > 0) {
                  historyTable.getColumnModel().getColumn(0).setPreferredWidth(30);
                  historyTable.getColumnModel().getColumn(0).setCellRenderer(new renderer.DateRenderer());
                  historyTable.getColumnModel().getColumn(1).setPreferredWidth(30);
                  historyTable.getColumnModel().getColumn(2).setPreferredWidth(300);
            }

            javax.swing.GroupLayout historyTabLayout = new javax.swing.GroupLayout(historyTab);
            historyTab.setLayout(historyTabLayout);
            historyTabLayout.setHorizontalGroup(
                  historyTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(historyTabLayout.createSequentialGroup()
                        .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                        .addContainerGap())
            );
            historyTabLayout.setVerticalGroup(
                  historyTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(historyTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE))
            );

            tabbedPane.addTab("History", historyTab);

            jPanel4.setName("jPanel4"); // NOI18N

            // The refresh handler handles "All" and "Vacant" itself. Any other entry is turned
            // into a one-character account status through HouseStatusConverter.
            filterStatusField.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Vacant", "Unpaid", "Paid", "Finished", "Cancelled" }));
            filterStatusField.setName("filterStatusField"); // NOI18N

            jLabel5.setText("Status:");
            jLabel5.setName("jLabel5"); // NOI18N

            searchField.setName("searchField"); // NOI18N

            jLabel6.setText("Search:");
            jLabel6.setName("jLabel6"); // NOI18N

            javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
            jPanel4.setLayout(jPanel4Layout);
            jPanel4Layout.setHorizontalGroup(
                  jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(39, 39, 39)
                        .addComponent(jLabel6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(searchField, javax.swing.GroupLayout.PREFERRED_SIZE, 237, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(203, 203, 203)
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterStatusField, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(248, Short.MAX_VALUE))
            );
            jPanel4Layout.setVerticalGroup(
                  jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                              .addComponent(filterStatusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                              .addComponent(jLabel5)
                              .addComponent(searchField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                              .addComponent(jLabel6))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            refreshTreeButton.setText("Refresh Tree");
            refreshTreeButton.setName("refreshTreeButton"); // NOI18N
            refreshTreeButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refreshTreeButtonActionPerformed(evt);
                  }
            });

            collapseExpandButton.setText("Expand All");
            collapseExpandButton.setName("collapseExpandButton"); // NOI18N
            collapseExpandButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        collapseExpandButtonActionPerformed(evt);
                  }
            });

            javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                  layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                              .addGroup(layout.createSequentialGroup()
                                    .addComponent(refreshTreeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(collapseExpandButton, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE))
                              .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 325, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tabbedPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                  .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                  layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                              .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                          .addComponent(collapseExpandButton)
                                          .addComponent(refreshTreeButton))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jScrollPane1))
                              .addComponent(tabbedPane, javax.swing.GroupLayout.Alignment.LEADING))
                        .addContainerGap())
            );

            // Activates every auto binding in the group at once. The four table bindings were
            // already bound one by one above so that their columns exist before the renderers are
            // set.
            bindingGroup.bind();

            // Sizes the frame from the layout, using the 986 by 650 preferred size set earlier.
            pack();
      }// </editor-fold>//GEN-END:initComponents

    private void houseTreeValueChanged(TreeSelectionEvent evt) {//GEN-FIRST:event_houseTreeValueChanged
        // The selection is read from the tree, not from the event, so other handlers can pass null
        // to reload whatever lot is currently selected.
        TreePath[] paths = houseTree.getSelectionPaths();

        // Everything is cleared first. A selection that is not a lot, such as a subdivision, a
        // block or nothing at all, therefore leaves the forms and tables empty and the account
        // null.
        entityContainer.setHouse(null);
        entityContainer.setHouseaccountsummary(null);
        houseaccountList.clear();
        commissionList.clear();
        refundList.clear();
        historyList.clear();

        // Clears the house panel directly as well as through the container binding, so a stale
        // house is not left on screen when the container value was already null.
        housePanel.setEntity(null);

        // Only the first selected path is used, even when several are selected.
        if (paths != null && paths.length > 0) {
            // The exact-class test matches only lot nodes. Subdivision and block selections skip
            // the loading below but still run the account-type reset further down.
            if (((DefaultMutableTreeNode) paths[0].getLastPathComponent()).getUserObject().getClass() == House.class) {
                House house = (House) ((DefaultMutableTreeNode) paths[0].getLastPathComponent()).getUserObject();

                // Passes the lot's subdivision code and block to the summary panel's filter before
                // the house is loaded.
                houseaccountsummaryPanel.setFilter(house.getSubdivisionCode().getSubdivisionCode(), house.getBlock());

                // Refreshing the managed copy pulls current database values before the house is
                // shown, since other screens may have changed it. That copy is the one shown, and
                // its summaries are read below: the tree's copy may be detached and stale.
                entityManager.refresh(entityManager.find(House.class, house.getHouseCode()));
                // After the refresh, find returns the managed and refreshed house. That instance
                // goes into the container and is used for the account loop, not the copy held by
                // the tree node.
                entityContainer.setHouse(entityManager.find(House.class, house.getHouseCode()));
                house = entityContainer.getHouse();

                // Every non-cancelled account becomes the container's account in turn and adds its
                // commissions, refunds and history. With two live accounts the lists hold the rows
                // of both, and the second one stays as the current account.
                for (int i = 0; i < house.getHouseaccountsummaryList().size(); i++) {
                    if (house.getHouseaccountsummaryList().get(i).getStatus() != 'C') {
                        // merge returns the managed copy of the account, and refresh overwrites it
                        // with the database state. find then returns that same managed instance by
                        // account number, which is the key used here.
                        entityManager.refresh(entityManager.merge(house.getHouseaccountsummaryList().get(i)));
                        entityContainer.setHouseaccountsummary(entityManager.find(Houseaccountsummary.class, house.getHouseaccountsummaryList().get(i).getAccountNo()));

                        // These lists are taken from the freshly refreshed account, so they show
                        // the commissions, refunds and history currently in the database.
                        commissionList.addAll(entityContainer.getHouseaccountsummary().getCommissionList());
                        refundList.addAll(entityContainer.getHouseaccountsummary().getRefundList());
                        historyList.addAll(entityContainer.getHouseaccountsummary().getHistoryList());
                    }
                }
            }
        }

        // Runs even when no lot is selected. Every account type then gets a null account, so the
        // Type table stops showing the previous lot's totals. Each type is also merged and
        // refreshed from the database.
        for (int i = 0; i < accounttypeList.size(); i++) {
            accounttypeList.get(i).setHouseaccountsummary(entityContainer.getHouseaccountsummary());

            entityManager.refresh(entityManager.merge(accounttypeList.get(i)));
        }

        // Rebuilds the payable list for the newly loaded account and the account type selected
        // now. With no account, that method leaves the list as cleared above.
        accounttypeRowSelectionChanged();
    }//GEN-LAST:event_houseTreeValueChanged

    private void refreshTreeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshTreeButtonActionPerformed
        // Collects the named parameters so that each one the query text uses is bound exactly
        // once. The "status" parameter is added only when a specific status is chosen.
        HashMap param = new HashMap<>();
        StringBuilder query = new StringBuilder();

        // DISTINCT returns each house once, because the outer joins produce one row per account
        // for a house with several accounts.
        query.append("SELECT DISTINCT house ");
        query.append("FROM House house ");
        // Outer joins keep houses that have no account, customer or agent, so such houses can
        // still match on subdivision name or model.
        query.append("LEFT OUTER JOIN house.houseaccountsummaryList houseaccountsummary ");
        query.append("LEFT OUTER JOIN houseaccountsummary.customerNo customer ");
        query.append("LEFT OUTER JOIN customer.customerID personc ");
        query.append("LEFT OUTER JOIN houseaccountsummary.agentNo agent ");
        query.append("LEFT OUTER JOIN agent.agentID persona ");
        query.append("WHERE (");
        query.append(" house.subdivisionCode.subdivisionName LIKE :search ");
        query.append(" OR house.model LIKE :search ");
        query.append(" OR personc.lastName LIKE :search ");
        query.append(" OR personc.firstName LIKE :search ");
        query.append(" OR persona.lastName LIKE :search ");
        query.append(" OR persona.firstName LIKE :search) ");

        // "All" adds no status condition. "Vacant" matches houses whose joined account has status
        // 'C' or no account at all, because the outer join gives a null status. Any other choice
        // binds a single status character.
        if (!filterStatusField.getSelectedItem().equals("All")) {
            if (filterStatusField.getSelectedItem().equals("Vacant")) {
                query.append("AND (houseaccountsummary.status = 'C' OR houseaccountsummary.status IS NULL) ");
            } else {
                query.append("AND houseaccountsummary.status = :status ");

                // Only the first character of the converter's result is bound, because the status
                // field compares against one character. For example, a result "P" binds 'P'.
                param.put("status", new HouseStatusConverter().convertReverse(filterStatusField.getSelectedItem()).toString().charAt(0));
            }
        }

        // The search text is wrapped in % so that it matches anywhere inside a subdivision name,
        // model or person name. An empty field gives "%%", which matches every non-null value.
        param.put("search", "%" + searchField.getText() + "%");

        query.append("ORDER BY house.houseCode ");

        // The EclipseLink refresh hint makes the query reload the houses from the database instead
        // of returning the copies already cached in this entity manager.
        houseQuery = entityManager.createQuery(query.toString()).setHint("eclipselink.refresh", "true");

        // Binds each collected parameter by name. When "All" is chosen, only "search" is bound.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();

            houseQuery.setParameter(key, param.get(key));
        }

        // houseList is replaced by a plain result list. Nothing shown binds to it, so rebuilding
        // the tree is what makes the new result visible.
        houseList = houseQuery.getResultList();
        initializeTree();

        // The new tree starts collapsed. When the flag says the tree was expanded, one toggle call
        // puts the flag and the button label back in step; see the collapsed field.
        if (!collapsed) {
            collapseExpandButtonActionPerformed(null);
        }
    }//GEN-LAST:event_refreshTreeButtonActionPerformed

    private void commissionAddButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionAddButtonActionPerformed
        // A commission must belong to an account, so without one only a message is shown.
        if (entityContainer.getHouseaccountsummary() != null) {
            // Re-reads the account so that it is managed before the new commission refers to it.
            // An earlier rollback would have detached the copy held in the container.
            attachAccount();

            // This transaction stays open through the edit. Save commits it, Cancel rolls it back,
            // and everything persisted until then, including the History row below, goes with it.
            entityManager.getTransaction().begin();

            Commission commission = new Commission();

            commission.setAccountNo(entityContainer.getHouseaccountsummary());

            entityManager.persist(commission);

            // Adding to the bound list adds a table row. Because this table has no sorter, the
            // last row is always the new commission, and selecting it loads the commission into
            // the panel.
            commissionList.add(commission);

            // Selecting the last row makes the commission panel binding show the new, blank
            // commission.
            selectRow(commissionTable, commissionTable.getRowCount() - 1);

            commissionSetEnabled(true);

            // Fields that can be edited only when adding are switched on here, after
            // commissionSetEnabled(true). That method only ever switches them off, so Edit keeps
            // them locked.
            for (int i = 0; i < commissionPanel.getBaseEditableOnAdd().size(); i++) {
                commissionPanel.getBaseEditableOnAdd().get(i).setEnabled(true);
            }

            // The History row is persisted in the same open transaction, so cancelling the new
            // commission also discards this row from the database.
            History history = new History(entityContainer.getHouseaccountsummary(), "Created commission");

            entityManager.persist(history);

            historyList.add(history);
        } else {
            JOptionPane.showMessageDialog(this, "You need to create an account first before adding commission.");
        }
    }//GEN-LAST:event_commissionAddButtonActionPerformed

    private void commissionEditButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionEditButtonActionPerformed
        // No begin call appears in the handlers that follow performEdit. Their commit or rollback
        // ends the transaction that is open once performEdit returns true, so every path after a
        // true result must end it.
        if (performEdit(commissionTable, commissionList)) {
            Commission commission = commissionList.get(commissionTable.getSelectedRow());

            // Status 'C' marks a cancelled commission, as the delete handler's messages show. Such
            // a commission is refused here and the open transaction is rolled back, so no History
            // row is written.
            if (commission.getStatus() != 'C') {
                commissionSetEnabled(true);

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(),
                        "Edited commission type " + (new CommissionTypeConverter().convertForward(commission.getType())));

                entityManager.persist(history);

                historyList.add(history);
            } else {
                // Rolls back the transaction that performEdit left open, so the editors are not
                // left in edit mode.
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Can only edit commissions that are not cancelled.");
            }
        }
    }//GEN-LAST:event_commissionEditButtonActionPerformed

    private void commissionDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionDeleteButtonActionPerformed
        // Deletion does not remove the row. It marks the commission 'C' and commits at once, and
        // the row stays in the table with its new status.
        if (performEdit(commissionTable, commissionList)) {
            Commission commission = commissionList.get(commissionTable.getSelectedRow());

            if (commission.getStatus() != 'C') {
                // A repeated delete on the same commission reaches the else branch and only rolls
                // back.
                commission.setStatus('C');

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(),
                        "Deleted commission type " + (new CommissionTypeConverter().convertForward(commission.getType())));

                entityManager.persist(history);

                historyList.add(history);

                // Commits the status change and its History row together.
                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "This record has been deleted / cancelled.");
            } else {
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "This record has already been deleted / cancelled.");
            }
        }
    }//GEN-LAST:event_commissionDeleteButtonActionPerformed

    private void commissionSaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionSaveButtonActionPerformed
        // Reads the selected row directly, which is valid because the commission table has no
        // sorter. Save ends the transaction that Add or Edit began.
        Commission commission = commissionList.get(commissionTable.getSelectedRow());

        // On a validation error the message is shown and the transaction stays open, so the user
        // can correct the fields and save again, or cancel.
        if (commission.getSaveError().equals(commission.msgNoError())) {
            //If new generate new number
            if (commission.getCommissionNo() == null) {
                if (commission.getType() == 'A') {
                    commission.setCommissionNo(generateSeries("AD-"));
                }

                if (commission.getType() == 'F') {
                    commission.setCommissionNo(generateSeries("FI-"));
                }

                if (commission.getType() == 'I') {
                    commission.setCommissionNo(generateSeries("IN-"));
                }

                if (commission.getType() == 'R') {
                    commission.setCommissionNo(generateSeries("RF-"));
                }
            }

            //Change Account Summary Status
            commission.getAccountNo().updateStatus();

            // updateStatus runs first. For a type 'F' commission that is not cancelled, the
            // account status is then set to 'S', which overrides whatever updateStatus chose.
            if (commission.getType() == 'F' && commission.getStatus() != 'C') {
                commission.getAccountNo().setStatus('S');
            }

            // The number, the account status and any History row from Edit are all written in this
            // single commit.
            entityManager.getTransaction().commit();

            // Returns to view mode only after a successful commit. The error branch below leaves
            // the editor in edit mode.
            commissionSetEnabled(false);
        } else {
            JOptionPane.showMessageDialog(this, commission.getSaveError());
        }
    }//GEN-LAST:event_commissionSaveButtonActionPerformed

    private void commissionCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionCancelButtonActionPerformed
        // The selected commission is read before the rollback, while its fields still hold the
        // edited values.
        Commission commission = commissionList.get(commissionTable.getSelectedRow());

        // The rollback ends the transaction that Add or Edit began, and any History row that was
        // persisted in it is discarded.
        entityManager.getTransaction().rollback();

        // No number means the commission was never saved, because Save assigns the number just
        // before commit, so it is dropped from the table.
        if (commission.getCommissionNo() == null) {
            commissionList.remove(commissionTable.getSelectedRow());
        } else {
            // A saved commission is replaced by the copy that find returns after the rollback, and
            // reselecting the row makes the panel show the stored values instead of the edited
            // ones.
            commissionList.set(commissionTable.getSelectedRow(), entityManager.find(Commission.class, commission.getPrimarykey()));

            selectRow(commissionTable, commissionTable.getSelectedRow());
        }

        commissionSetEnabled(false);
    }//GEN-LAST:event_commissionCancelButtonActionPerformed

    private void commissionApproveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionApproveButtonActionPerformed
        if (performEdit(commissionTable, commissionList)) {
            Commission commission = commissionList.get(commissionTable.getSelectedRow());

            // Only 'N' and 'P' commissions can be approved, as the message below states. Approval
            // stamps the current time as the release date and sets status 'A'.
            if (commission.getStatus() == 'N' || commission.getStatus() == 'P') {
                //Set Release Date to Current
                commission.setReleaseDate(new Date());

                //Set status to Approve
                commission.setStatus('A');

                // The account status is recomputed in the same transaction, so the approval and
                // the account change commit together.
                commission.getAccountNo().updateStatus();

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(),
                        "Approved commission type " + (new CommissionTypeConverter().convertForward(commission.getType())));

                entityManager.persist(history);
                historyList.add(history);

                // Commits the approval, the account status and the History row in one step.
                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "Commission approved.");
            } else {
                // Any other status, cancelled or already approved, rolls back the transaction that
                // performEdit opened.
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Can only approve commissions with 'NEW' OR 'PENDING' status.");
            }
        }
    }//GEN-LAST:event_commissionApproveButtonActionPerformed

    private void collapseExpandButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_collapseExpandButtonActionPerformed
        // The loop re-reads getRowCount on each pass, and expanding a row inserts its children
        // right after it. For example, expanding row 0, the first subdivision, adds its blocks as
        // rows 1 and up, which the loop then expands in turn, so one pass opens the whole tree.
        for (int i = 0; i < houseTree.getRowCount(); i++) {
            if (collapsed) {
                houseTree.expandRow(i);
            } else {
                houseTree.collapseRow(i);
            }
        }

        // The label names the next action: after expanding it reads "Collapse All".
        if (collapsed) {
            collapseExpandButton.setText("Collapse All");
        } else {
            collapseExpandButton.setText("Expand All");
        }

        // Flipped last, so the branches above act on the state from before this click.
        collapsed = !collapsed;
    }//GEN-LAST:event_collapseExpandButtonActionPerformed

    private void commissionPrintButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionPrintButtonActionPerformed
        // With no row selected, getSelectedRow returns -1, which would fail as a list index, so a
        // message is shown instead.
        if (commissionTable.getSelectedRow() != -1) {
            Commission commission = commissionList.get(commissionTable.getSelectedRow());

            // Type 'F' prints through the final-commission report and receives the commission
            // object itself. Types 'I' and other types are printed by commission number through
            // the incentive and commission reports.
            if (commission.getType() == 'F') {
                if (performEdit(commissionTable, commissionList)) {
                    // Sets the percentage to its own value and commits inside the performEdit
                    // transaction before the report is built. The report is shown even when
                    // performEdit returns false.
                    commission.setPercentage(commission.getPercentage());

                    entityManager.getTransaction().commit();
                }

                // The final-commission report is given the entity and the entity manager.
                ReportLoader.showFinalCommission(commission, entityManager);
            } else if (commission.getType() == 'I') {
                // An incentive is printed by its number. A commission that was never saved has a
                // null number here.
                ReportLoader.showIncentive(commission.getCommissionNo(), entityManager);
            } else {
                ReportLoader.showCommission(commission.getCommissionNo(), entityManager);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No commission selected.");
        }
    }//GEN-LAST:event_commissionPrintButtonActionPerformed

    private void houseaccountsummaryPrintButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountsummaryPrintButtonActionPerformed
        // The statement is printed by account number and needs an account to be loaded.
        if (entityContainer.getHouseaccountsummary() != null) {
            ReportLoader.showStatement(entityContainer.getHouseaccountsummary().getAccountNo(), entityManager);
        } else {
            JOptionPane.showMessageDialog(this, "No account selected.");
        }
    }//GEN-LAST:event_houseaccountsummaryPrintButtonActionPerformed

    private void houseaccountsummaryEditButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountsummaryEditButtonActionPerformed
        // Needs a selected lot. With no account, this creates a new, unsaved account. With an
        // existing account, it reloads the lot and opens the account for editing in a new
        // transaction.
        if (entityContainer.getHouse() != null) {
            //Create New Account If houseaccountsummary is null
            if (entityContainer.getHouseaccountsummary() == null) {
                // The new account has no account number until Save generates one, which is how
                // Save and Cancel recognise an account that was never saved.
                Houseaccountsummary houseaccountsummary = new Houseaccountsummary();

                // Links the new account to the selected house. Save adds it to the house's account
                // list only after validation passes.
                houseaccountsummary.setHouseCode(entityContainer.getHouse());

                entityContainer.setHouseaccountsummary(houseaccountsummary);

                // Begins before persist, so the new account and its History row are rolled back
                // together if the user cancels.
                entityManager.getTransaction().begin();

                entityManager.persist(houseaccountsummary);

                houseaccountsummarySetEnabled(true);

                // Fields that can be edited only when adding are switched on for a new account
                // only. The existing-account branch leaves them off.
                for (int i = 0; i < houseaccountsummaryPanel.getBaseEditableOnAdd().size(); i++) {
                    houseaccountsummaryPanel.getBaseEditableOnAdd().get(i).setEnabled(true);
                }

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(), "Created customer details");

                entityManager.persist(history);

                historyList.add(history);
            } //If houseaccountsummary is not null
            else {
                // Begins before the reload, so the merges and refreshes that houseTreeValueChanged
                // performs run inside the transaction that Save later commits or Cancel rolls
                // back.
                entityManager.getTransaction().begin();

                //Refresh House and houseaccountsummary
                houseTreeValueChanged(null);
                // merge returns the managed copy. The container, the panel and the listener
                // registration all use that copy, so edits made in the panel change the entity
                // that commit writes.
                entityContainer.setHouseaccountsummary(entityManager.merge(entityContainer.getHouseaccountsummary()));
                entityContainer.getHouseaccountsummary().addUpdateListener();
                houseaccountsummaryPanel.setEntity(entityContainer.getHouseaccountsummary());

                // The house gets the same treatment as the account, because the house panel's
                // fields are also editable in this mode.
                entityContainer.setHouse(entityManager.merge(entityContainer.getHouse()));
                entityContainer.getHouse().addUpdateListener();
                housePanel.setEntity(entityContainer.getHouse());
                // Called on the house panel with this entity manager after the merged house is
                // set.
                housePanel.refreshModelValues(entityManager);

                // Enters edit mode for both the account and the house fields. Save or Cancel
                // leaves it.
                houseaccountsummarySetEnabled(true);

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(), "Edited customer details");

                entityManager.persist(history);

                historyList.add(history);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No house selected.");
        }
    }//GEN-LAST:event_houseaccountsummaryEditButtonActionPerformed

    private void houseaccountsummaryDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountsummaryDeleteButtonActionPerformed
        // Cancelling needs a selected lot and a loaded account, and a confirmation. Nothing is
        // physically deleted: the account is marked 'C' and kept.
        if (entityContainer.getHouse() != null) {
            //Are u sure dialog
            if (entityContainer.getHouseaccountsummary() != null) {
                // Only a Yes answer proceeds. No, or closing the dialog, leaves everything
                // unchanged.
                int result = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete/cancel this record?", "Confirm delete", JOptionPane.YES_NO_OPTION);

                if (result == JOptionPane.YES_OPTION) {
                    // The reload runs inside this transaction, so the container's account is
                    // managed when its status is changed.
                    entityManager.getTransaction().begin();

                    //houseaccountsummary Refresh
                    houseTreeValueChanged(null);

                    //houseaccountsummary.setStatus
                    entityContainer.getHouseaccountsummary().setStatus('C');

                    //Create History
                    History history = new History(entityContainer.getHouseaccountsummary(), "Account cancelled.");

                    entityManager.persist(history);

                    historyList.add(history);

                    // Commits the 'C' status and the "Account cancelled." History row together.
                    entityManager.getTransaction().commit();

                    // Removes the cancelled account from the container house's in-memory account
                    // list by equality before the tree repaints.
                    for (int i = 0; i < entityContainer.getHouse().getHouseaccountsummaryList().size(); i++) {
                        if (entityContainer.getHouse().getHouseaccountsummaryList().get(i).equals(entityContainer.getHouseaccountsummary())) {
                            entityContainer.getHouse().getHouseaccountsummaryList().remove(i);
                        }
                    }

                    // Clearing the account and reloading the lot afterwards leaves the container
                    // holding the house and either another non-cancelled account or none.
                    entityContainer.setHouseaccountsummary(null);

                    // Repaints the tree so that its lot labels are drawn again.
                    houseTree.repaint();

                    // Reloads the still-selected lot, which refills the lists for whatever account
                    // is left.
                    houseTreeValueChanged(null);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No account to delete/cancel.");
            }
        } else {
            JOptionPane.showMessageDialog(this, "No house selected.");
        }
    }//GEN-LAST:event_houseaccountsummaryDeleteButtonActionPerformed

    private void houseaccountsummarySaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountsummarySaveButtonActionPerformed
        // On a validation error the message is shown and the transaction stays open in edit mode.
        if (entityContainer.getHouseaccountsummary().getSaveError().equals(entityContainer.getHouseaccountsummary().msgNoError())) {
            // A null account number marks an account created by Edit and never saved. It gets a
            // number from the ACT- series and only then joins the house's account list.
            if (entityContainer.getHouseaccountsummary().getAccountNo() == null) {
                //Insert New houseaccountsummary
                entityContainer.getHouseaccountsummary().setAccountNo(generateSeries("ACT-"));

                // Keeps the in-memory house in step with the new account, so the tree label and
                // later reloads see it.
                entityContainer.getHouse().getHouseaccountsummaryList().add(entityContainer.getHouseaccountsummary());
            }

            // Recomputes the account status before commit, so the stored status matches the saved
            // details.
            entityContainer.getHouseaccountsummary().updateStatus();

            // Ends the transaction that Edit began, together with the History row it persisted.
            entityManager.getTransaction().commit();

            houseaccountsummarySetEnabled(false);
        } else {
            JOptionPane.showMessageDialog(this, entityContainer.getHouseaccountsummary().getSaveError());
        }
    }//GEN-LAST:event_houseaccountsummarySaveButtonActionPerformed

    private void houseaccountsummaryCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountsummaryCancelButtonActionPerformed
        // An unsaved summary is dropped. A saved one is reloaded from the database after the
        // rollback.
        entityManager.getTransaction().rollback();

        if (entityContainer.getHouseaccountsummary().getAccountNo() == null) {
            entityContainer.setHouseaccountsummary(null);
        } else {
            entityContainer.setHouseaccountsummary(entityManager.find(Houseaccountsummary.class, entityContainer.getHouseaccountsummary().getPrimarykey()));
        }

        // The reloaded summary equals the edited one, so setting it fires no change: the form is
        // reloaded so that it shows the saved house and account.
        houseTreeValueChanged(null);

        houseaccountsummarySetEnabled(false);
    }//GEN-LAST:event_houseaccountsummaryCancelButtonActionPerformed

    private void houseaccountAddPayableButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountAddPayableButtonActionPerformed
        // Needs an account and a selected account type. addHouseaccount begins the transaction,
        // and this handler then switches the payable editor into edit mode.
        if (entityContainer.getHouseaccountsummary() != null) {
            if (accounttypeTable.getSelectedRow() != -1) {
                // Creates the payable, selects it in the sorted table and writes its History row.
                addHouseaccount();

                houseaccountSetEnabled(true);
            } else {
                JOptionPane.showMessageDialog(this, "Please select a payable type to add.");
            }
        } else {
            JOptionPane.showMessageDialog(this, "You need to create an account first before adding details.");
        }
    }//GEN-LAST:event_houseaccountAddPayableButtonActionPerformed

    private void houseaccountEditButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountEditButtonActionPerformed
        // performEdit leaves a transaction open that this handler ends by rolling back, or that
        // the payable Save or Cancel ends.
        if (performEdit(houseaccountTable, houseaccountList)) {
            // Re-reads the account so that the History row below refers to a managed account.
            attachAccount();

            // Only a payable without a receipt number can be edited here. The table sorts, so the
            // selected view row is converted first; for example, view row 0 can be list index 3
            // when sorted by date.
            if (houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow())).getReceiptNo() == null) {
                houseaccountSetEnabled(true);

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(),
                        "Edited payable - " + (houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow())).getAccountTypeID().getAccountTypeDesc()));

                entityManager.persist(history);

                historyList.add(history);
            } else {
                // A payable with a receipt number is refused and the transaction is rolled back,
                // with a message pointing to the Payments screen.
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Please go to the Payments screen to edit this item.");
            }
        }
    }//GEN-LAST:event_houseaccountEditButtonActionPerformed

    private void houseaccountDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountDeleteButtonActionPerformed
        // Deletes a payable without a receipt number outright, physically removing it, and commits
        // at once.
        if (performEdit(houseaccountTable, houseaccountList)) {
            Houseaccount houseaccount = houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()));

            // A payable with a receipt number is refused and the transaction is rolled back.
            if (houseaccount.getReceiptNo() == null) {
                // The payable is removed from the account's list before entityManager.remove, so
                // the managed account no longer holds a removed entity when commit flushes.
                entityContainer.getHouseaccountsummary().getHouseaccountList().remove(houseaccount);

                houseaccountList.remove(houseaccount);

                // entityManager.remove marks the row for deletion in the open transaction.
                entityManager.remove(houseaccount);

                // The commit then deletes the payable from the database.
                entityManager.getTransaction().commit();
            } else {
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Please go to the Payments screen to delete this item.");
            }
        }
    }//GEN-LAST:event_houseaccountDeleteButtonActionPerformed

    private void houseaccountSaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountSaveButtonActionPerformed
        Houseaccount houseaccount = houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()));

        // When validation fails, the error is shown and the transaction stays open.
        if (houseaccount.getSaveError().equals(houseaccount.msgNoError())) {
            // Recomputes the account status before commit, so the payable and the new account
            // status are stored together.
            entityContainer.getHouseaccountsummary().updateStatus();

            entityManager.getTransaction().commit();

            houseaccountSetEnabled(false);

            // Gives every account type the account again after the commit, so the Type table's
            // totals pick up the saved payable.
            for (int i = 0; i < accounttypeList.size(); i++) {
                accounttypeList.get(i).setHouseaccountsummary(entityContainer.getHouseaccountsummary());
            }
        } else {
            JOptionPane.showMessageDialog(this, houseaccount.getSaveError());
        }
    }//GEN-LAST:event_houseaccountSaveButtonActionPerformed

    private void houseaccountCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountCancelButtonActionPerformed
        // The table sorts, so the selected view row is converted to a list index. The entry is
        // read before the rollback.
        Houseaccount houseaccount = houseaccountList.get(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()));

        // The rollback ends the transaction that Add Payable or Edit began, and discards its
        // History row.
        entityManager.getTransaction().rollback();

        // A null account ID means the row was never saved and is dropped, from the account's list
        // too. Otherwise it is reloaded from the database.
        if (houseaccount.getAccountID() == null) {
            houseaccountList.remove(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()));
            entityContainer.getHouseaccountsummary().getHouseaccountList().remove(houseaccount);
        } else {
            houseaccountList.set(houseaccountTable.convertRowIndexToModel(houseaccountTable.getSelectedRow()), entityManager.find(Houseaccount.class, houseaccount.getPrimarykey()));

            // Reselects the same view row so that the panel binding shows the reloaded payable.
            selectRow(houseaccountTable, houseaccountTable.getSelectedRow());
        }

        houseaccountSetEnabled(false);
    }//GEN-LAST:event_houseaccountCancelButtonActionPerformed

    private void transferButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_transferButtonActionPerformed
        // Transferring needs a loaded account. Without one the handler returns at once.
        if (entityContainer.getHouseaccountsummary() == null) {
            JOptionPane.showMessageDialog(this, "No account to transfer.");
            return;
        }

        // The dialog lets the user pick the target house. A null primary key afterwards means no
        // house was chosen.
        HouseDialog houseDialog = new HouseDialog(getMainMDI(), "", getBaseEntityManager());

        Point p = transferButton.getLocationOnScreen();
        // Places the dialog just above the Transfer button with a 5-pixel gap. For example, a
        // button at y=600 and a dialog 300 pixels high put the dialog's top at y=295.
        p.move(p.x, p.y - houseDialog.getHeight() - 5);
        houseDialog.setLocation(p);
        // Data is loaded before the dialog is shown. Whether setVisible waits for the user to
        // choose depends on the dialog class.
        houseDialog.loadData();
        houseDialog.setVisible(true);

        // When no house is chosen, nothing changes and no transaction is opened.
        if (houseDialog.getPrimaryKey() != null) {
            // The account is merged before the transaction begins, and its current house code is
            // captured for the history text, for example "Transferred from H1".
            Houseaccountsummary houseaccountsummary = entityManager.merge(entityContainer.getHouseaccountsummary());
            String details = "Transferred from " + houseaccountsummary.getHouseCode().getHouseCode();

            // Everything from here on is committed together: the removed payables, the new house
            // link, the status and the History row.
            entityManager.getTransaction().begin();

            // Reloads the current lot inside the transaction, which also clears and refills the
            // on-screen lists.
            houseTreeValueChanged(null);

            // Finds the target house and merges it so the account can refer to a managed house.
            House newHouse = entityManager.find(House.class, houseDialog.getPrimaryKey());
            newHouse = entityManager.merge(newHouse);

            // Payables without a receipt number are deleted, and those with one move with the
            // account. After each removal i steps back so that the element shifted into slot i is
            // checked too. For example, with [a unpaid, b unpaid, c receipted], i=0 removes a and
            // i becomes 0 again, then b is removed, and c is kept.
            for (int i = 0; i < houseaccountsummary.getHouseaccountList().size(); i++) {
                if (houseaccountsummary.getHouseaccountList().get(i).getReceiptNo() == null) {
                    entityManager.remove(entityManager.merge(houseaccountsummary.getHouseaccountList().get(i)));

                    houseaccountsummary.getHouseaccountList().remove(i);
                    i--;
                }
            }

            // Moves the account to the new house. The history text then becomes, for example,
            // "Transferred from H1 to H2".
            houseaccountsummary.setHouseCode(newHouse);

            details = details + " to " + newHouse.getHouseCode();

            // Recomputes the account status after the unpaid payables are removed.
            houseaccountsummary.updateStatus();

            History history = new History(houseaccountsummary, details);

            historyList.add(history);

            entityManager.persist(history);

            // Commits the whole transfer in one step.
            entityManager.getTransaction().commit();

            // Clicking the refresh button reruns the filtered query so that the tree shows the
            // account under its new lot.
            refreshTreeButton.doClick();
        }
    }//GEN-LAST:event_transferButtonActionPerformed

    private void houseaccountRefreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_houseaccountRefreshButtonActionPerformed
        // Reloads the selected lot from the database, which rebuilds every list and the Type table
        // totals.
        houseTreeValueChanged(null);
    }//GEN-LAST:event_houseaccountRefreshButtonActionPerformed

    private void commissionPendingButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_commissionPendingButtonActionPerformed
        // Sets any selected commission to 'P' whatever its current status. It then updates the
        // account status, writes an "Edited commission type" History row and commits at once.
        if (performEdit(commissionTable, commissionList)) {
            Commission commission = commissionList.get(commissionTable.getSelectedRow());

            //Set status to Pending
            commission.setStatus('P');

            // Recomputes the account status in the same transaction as the status change.
            commission.getAccountNo().updateStatus();

            //Create History
            History history = new History(entityContainer.getHouseaccountsummary(),
                    "Edited commission type " + (new CommissionTypeConverter().convertForward(commission.getType())));

            entityManager.persist(history);

            historyList.add(history);

            // Ends the transaction that performEdit opened.
            entityManager.getTransaction().commit();

            JOptionPane.showMessageDialog(this, "Commission set to pending.");
        }
    }//GEN-LAST:event_commissionPendingButtonActionPerformed

    private void reviveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reviveButtonActionPerformed
        // Reviving needs a lot with no live account. When an account is loaded, the user is told
        // to cancel it first.
        if (entityContainer.getHouseaccountsummary() == null) {
            if (entityContainer.getHouse() != null) {
                // Limits the lookup to accounts with status 'C' that belong to this house's code.
                HouseaccountsummaryDialog houseaccountsummaryDialog = new HouseaccountsummaryDialog(getMainMDI(), "houseaccountsummary.Status = 'C' AND house.HouseCode = '" + entityContainer.getHouse().getHouseCode() + "'", getBaseEntityManager());

                Point p = reviveButton.getLocationOnScreen();
                // Places the dialog 5 pixels above the Revive button, in the same way as the
                // Transfer dialog.
                p.move(p.x, p.y - houseaccountsummaryDialog.getHeight() - 5);
                houseaccountsummaryDialog.setLocation(p);
                houseaccountsummaryDialog.loadData();
                houseaccountsummaryDialog.setVisible(true);

                // A null key means no account was chosen, and nothing changes.
                if (houseaccountsummaryDialog.getPrimaryKey() != null) {
                    // find returns the managed copy of the chosen cancelled account.
                    Houseaccountsummary houseaccountsummary = entityManager.find(Houseaccountsummary.class, houseaccountsummaryDialog.getPrimaryKey());
                    String details = "Revived account.";

                    // The reload and the status change share this transaction.
                    entityManager.getTransaction().begin();

                    // Reloads the lot inside the transaction. The account being revived is
                    // cancelled, so this reload does not load it.
                    houseTreeValueChanged(null);

                    // Sets the account to 'A' and then runs updateStatus on it before the History
                    // row is written.
                    houseaccountsummary.setStatus('A');
                    houseaccountsummary.updateStatus();

                    History history = new History(houseaccountsummary, details);

                    historyList.add(history);

                    entityManager.persist(history);

                    entityManager.getTransaction().commit();

                    // Refreshes the house after the commit so that its account list reflects the
                    // revived account.
                    entityManager.refresh(entityContainer.getHouse());

                    // Reruns the filtered tree query so that the lot's label shows the revived
                    // account.
                    refreshTreeButton.doClick();
                }
            } else {
                JOptionPane.showMessageDialog(this, "No house selected.");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Cancel current owner first before reviving old one.");
        }
    }//GEN-LAST:event_reviveButtonActionPerformed

    private void refundAddButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundAddButtonActionPerformed
        // A refund needs an account. Without one only a message is shown.
        if (entityContainer.getHouseaccountsummary() != null) {
            // Re-reads the account so that the new refund refers to a managed copy, even after an
            // earlier rollback.
            attachAccount();

            // This transaction stays open through the edit until refund Save or Cancel ends it,
            // and the History row below shares it.
            entityManager.getTransaction().begin();

            Refund refund = new Refund();
            refund.setAccountNo(entityContainer.getHouseaccountsummary());

            entityManager.persist(refund);

            // Appending to the bound list adds the last table row. The refund table has no sorter,
            // so selecting the last row selects the new refund.
            refundList.add(refund);

            // Selecting the new row loads the blank refund into the refund panel.
            selectRow(refundTable, refundTable.getRowCount() - 1);

            refundSetEnabled(true);

            // Fields that can be edited only when adding are switched on here, because
            // refundSetEnabled only ever switches them off.
            for (int i = 0; i < refundPanel.getBaseEditableOnAdd().size(); i++) {
                refundPanel.getBaseEditableOnAdd().get(i).setEnabled(true);
            }

            // Persisted in the same transaction, so Cancel discards this History row along with
            // the refund.
            History history = new History(entityContainer.getHouseaccountsummary(), "Created refund");

            entityManager.persist(history);

            historyList.add(history);
        } else {
            JOptionPane.showMessageDialog(this, "You need to create an account first before adding refund.");
        }
    }//GEN-LAST:event_refundAddButtonActionPerformed

    private void refundEditButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundEditButtonActionPerformed
        // performEdit leaves a transaction open that this handler rolls back, or that refund Save
        // or Cancel ends.
        if (performEdit(refundTable, refundList)) {
            Refund refund = refundList.get(refundTable.getSelectedRow());

            // A cancelled refund, status 'C', cannot be edited, and the transaction is rolled back
            // without a History row.
            if (refund.getStatus() != 'C') {
                refundSetEnabled(true);

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(), "Edited refund # " + refund.getRefundNo());

                entityManager.persist(history);

                historyList.add(history);
            } else {
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Can only edit refunds that are not cancelled.");
            }
        }
    }//GEN-LAST:event_refundEditButtonActionPerformed

    private void refundSaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundSaveButtonActionPerformed
        // Refund Save ends the transaction that Add or Edit began. It does not recompute the
        // account status.
        Refund refund = refundList.get(refundTable.getSelectedRow());

        // On a validation error the message is shown and the refund stays in edit mode with its
        // transaction open.
        if (refund.getSaveError().equals(refund.msgNoError())) {
            //If new generate new number
            if (refund.getRefundNo() == null) {
                // Only a refund without a number is new. It gets the next RE- series number just
                // before commit, and Cancel uses that number to tell saved refunds from unsaved
                // ones.
                refund.setRefundNo(generateSeries("RE-"));
            }

            // The number, the field changes and any History row are all written in this commit.
            entityManager.getTransaction().commit();

            refundSetEnabled(false);
        } else {
            JOptionPane.showMessageDialog(this, refund.getSaveError());
        }
    }//GEN-LAST:event_refundSaveButtonActionPerformed

    private void refundDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundDeleteButtonActionPerformed
        // Like commission delete, this marks the refund 'C' and commits at once, and the row stays
        // in the table.
        if (performEdit(refundTable, refundList)) {
            Refund refund = refundList.get(refundTable.getSelectedRow());

            if (refund.getStatus() != 'C') {
                // Once a refund is 'C', a later delete of the same row rolls back and only shows
                // the message below.
                refund.setStatus('C');

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(), "Deleted refund # " + refund.getRefundNo());

                entityManager.persist(history);

                historyList.add(history);

                // Commits the status change together with its History row.
                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "This record has been deleted / cancelled.");
            } else {
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "This record has already been deleted / cancelled.");
            }
        }
    }//GEN-LAST:event_refundDeleteButtonActionPerformed

    private void refundCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundCancelButtonActionPerformed
        // Read before the rollback, while the row still holds the edited refund.
        Refund refund = refundList.get(refundTable.getSelectedRow());

        // Ends the transaction that refund Add or Edit began, and discards its History row.
        entityManager.getTransaction().rollback();

        // A refund without a number was never saved, so its row is removed from the table.
        if (refund.getRefundNo() == null) {
            refundList.remove(refundTable.getSelectedRow());
        } else {
            // A saved refund is replaced by the copy found after the rollback, then reselected so
            // the panel shows the stored values.
            refundList.set(refundTable.getSelectedRow(), entityManager.find(Refund.class, refund.getPrimarykey()));

            selectRow(refundTable, refundTable.getSelectedRow());
        }

        refundSetEnabled(false);
    }//GEN-LAST:event_refundCancelButtonActionPerformed

    private void refundApproveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refundApproveButtonActionPerformed
        // Only refunds in status 'N' can be approved, as the message below states. Approval sets
        // 'A' and recomputes the account status before committing.
        if (performEdit(refundTable, refundList)) {
            Refund refund = refundList.get(refundTable.getSelectedRow());

            // Any other status rolls back the transaction that performEdit opened.
            if (refund.getStatus() == 'N') {
                //Set status to Approve
                refund.setStatus('A');

                // Recomputes the account status in the same transaction, so it commits together
                // with the approval.
                refund.getAccountNo().updateStatus();

                //Create History
                History history = new History(entityContainer.getHouseaccountsummary(), "Approved refund # " + refund.getRefundNo());

                entityManager.persist(history);
                historyList.add(history);

                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "Refund approved.");
            } else {
                entityManager.getTransaction().rollback();

                JOptionPane.showMessageDialog(this, "Can only approve refunds with 'NEW' status.");
            }
        }
    }//GEN-LAST:event_refundApproveButtonActionPerformed
      // Variables declaration - do not modify//GEN-BEGIN:variables
      private java.util.List<entity.Accounttype> accounttypeList;
      private javax.persistence.Query accounttypeQuery;
      private javax.swing.JTable accounttypeTable;
      private javax.swing.JButton collapseExpandButton;
      private javax.swing.JButton commissionAddButton;
      private lookup.BaseLookup commissionAgentNoField;
      private javax.swing.JButton commissionApproveButton;
      private javax.swing.JButton commissionCancelButton;
      private javax.swing.JButton commissionDeleteButton;
      private javax.swing.JButton commissionEditButton;
      private java.util.List<entity.Commission> commissionList;
      private panel.CommissionPanel commissionPanel;
      private javax.swing.JButton commissionPendingButton;
      private javax.swing.JButton commissionPrintButton;
      private javax.persistence.Query commissionQuery;
      private javax.swing.JButton commissionSaveButton;
      private javax.swing.JPanel commissionTab;
      private javax.swing.JTable commissionTable;
      /**
       * Holds the selected house and its current account. Bindings feed the summary panel, the
       * house panel and the agent field from it, and most handlers read it and replace its
       * account.
       */
      private panel.EntityContainer entityContainer;
      /**
       * The one entity manager that every query, merge, refresh and transaction in this screen
       * goes through. The handlers rely on its transaction state: Add and Edit leave a transaction
       * open for Save or Cancel to end.
       */
      private javax.persistence.EntityManager entityManager;
      private javax.swing.JComboBox filterStatusField;
      /**
       * Accumulates the history of every live account on the selected lot. Each handler appends
       * the History row it persists, so new entries show before commit.
       */
      private java.util.List<entity.History> historyList;
      private javax.persistence.Query historyQuery;
      private javax.swing.JPanel historyTab;
      private javax.swing.JTable historyTable;
      /**
       * Replaced wholesale by the tree refresh, and read only by initializeTree.
       */
      private java.util.List<entity.House> houseList;
      private panel.HousePanel housePanel;
      private javax.persistence.Query houseQuery;
      private javax.swing.JTree houseTree;
      private javax.swing.JButton houseaccountAddPayableButton;
      private javax.swing.JButton houseaccountCancelButton;
      private javax.swing.JButton houseaccountDeleteButton;
      private javax.swing.JButton houseaccountEditButton;
      /**
       * Holds only the payables of the current account whose type is selected in the Type table,
       * not every payable on the account.
       */
      private java.util.List<entity.Houseaccount> houseaccountList;
      private panel.HouseaccountPanel houseaccountPanel;
      private javax.persistence.Query houseaccountQuery;
      private javax.swing.JButton houseaccountRefreshButton;
      private javax.swing.JButton houseaccountSaveButton;
      private javax.swing.JTable houseaccountTable;
      private javax.swing.JButton houseaccountsummaryCancelButton;
      private javax.swing.JButton houseaccountsummaryDeleteButton;
      private javax.swing.JButton houseaccountsummaryEditButton;
      private panel.HouseaccountsummaryPanel houseaccountsummaryPanel;
      private javax.swing.JButton houseaccountsummaryPrintButton;
      private javax.swing.JButton houseaccountsummarySaveButton;
      private javax.swing.JLabel jLabel4;
      private javax.swing.JLabel jLabel5;
      private javax.swing.JLabel jLabel6;
      private javax.swing.JPanel jPanel4;
      private javax.swing.JScrollPane jScrollPane1;
      private javax.swing.JScrollPane jScrollPane2;
      private javax.swing.JScrollPane jScrollPane3;
      private javax.swing.JScrollPane jScrollPane4;
      private javax.swing.JScrollPane jScrollPane5;
      private javax.swing.JScrollPane jScrollPane6;
      private javax.swing.JButton refreshTreeButton;
      private javax.swing.JButton refundAddButton;
      private javax.swing.JButton refundApproveButton;
      private javax.swing.JButton refundCancelButton;
      private javax.swing.JButton refundDeleteButton;
      private javax.swing.JButton refundEditButton;
      private java.util.List<entity.Refund> refundList;
      private panel.RefundPanel refundPanel;
      private javax.persistence.Query refundQuery;
      private javax.swing.JButton refundSaveButton;
      private javax.swing.JPanel refundTab;
      private javax.swing.JTable refundTable;
      private javax.swing.JButton reviveButton;
      private javax.swing.JTextField searchField;
      private javax.swing.JPanel tabPanelHouseaccountsummary;
      private javax.swing.JTabbedPane tabbedPane;
      private javax.swing.JPanel tabbedPaneAccountDetailPanel;
      private javax.swing.JButton transferButton;
      private org.jdesktop.beansbinding.BindingGroup bindingGroup;
      // End of variables declaration//GEN-END:variables

    private void initializeTree() {
        // Builds root, then subdivision, then "Block n", then lot nodes from houseList in list
        // order. For example, houses (S1, block 1), (S1, block 1), (S1, block 2) and (S2, block 1)
        // give S1 with blocks 1 and 2, and S2 with block 1. An empty list leaves only the root.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        DefaultMutableTreeNode subdivision = null;
        DefaultMutableTreeNode block = null;

        for (int i = 0; i < houseList.size(); i++) {
            // A new subdivision node is started whenever the subdivision differs from the previous
            // house's. It always gets its own first block node, so the block check below then
            // finds an equal label and adds nothing.
            if (subdivision == null || !houseList.get(i).getSubdivisionCode().equals(subdivision.getUserObject())) {
                subdivision = new DefaultMutableTreeNode(houseList.get(i).getSubdivisionCode());

                root.add(subdivision);

                block = new DefaultMutableTreeNode("Block " + houseList.get(i).getBlock());

                subdivision.add(block);
            }

            // Blocks are compared by their "Block n" label. Consecutive houses in the same
            // subdivision and block therefore share one block node.
            if (block == null || !("Block " + houseList.get(i).getBlock()).equals(block.getUserObject())) {
                block = new DefaultMutableTreeNode("Block " + houseList.get(i).getBlock());

                subdivision.add(block);
            }

            // The lot node holds the House itself. The renderer and the selection handler
            // recognise lot nodes by this class.
            DefaultMutableTreeNode lot = new DefaultMutableTreeNode(houseList.get(i));

            block.add(lot);
        }

        // A new model replaces every old node. The constructor and the refresh handler then expand
        // or resync the tree themselves.
        houseTree.setModel(new DefaultTreeModel(root));
    }

    /**
     * editing true puts the commission editor in edit mode: fields and Save/Cancel on, and the table,
     * other buttons, tabs, tree and window close off. editing false reverses this.
     */
    private void commissionSetEnabled(boolean editing) {
        for (int i = 0; i < commissionPanel.getBaseEditableAlways().size(); i++) {
            commissionPanel.getBaseEditableAlways().get(i).setEnabled(editing);
        }

        // Fields that can be edited only when adding are only switched off here, never on. Add
        // enables them itself, so Edit keeps them locked.
        if (!editing) {
            for (Component component : commissionPanel.getBaseEditableOnAdd()) {
                component.setEnabled(editing);
            }
        }

        // Disables the table while editing, so the selection, and with it the commission panel
        // binding, cannot move away from the commission being edited.
        commissionTable.setEnabled(!editing);

        commissionPrintButton.setEnabled(!editing);

        // Approve and Pending are touched only for users with the approve right. Without it they
        // keep their initial disabled state.
        if (LoginInfo.hasRights("Summary - Approve Commission")) {
            commissionApproveButton.setEnabled(!editing);
            commissionPendingButton.setEnabled(!editing);
        }

        commissionAddButton.setEnabled(!editing);
        commissionEditButton.setEnabled(!editing);

        if (LoginInfo.hasRights("Summary - Delete Commission")) {
            commissionDeleteButton.setEnabled(!editing);
        }

        commissionSaveButton.setEnabled(editing);
        commissionCancelButton.setEnabled(editing);

        // Locking the tabs, the tree and the window close keeps the user inside the open
        // transaction until Save or Cancel.
        tabbedPane.setEnabled(!editing);
        houseTree.setEnabled(!editing);

        // The window can be closed again only when editing is false.
        setClosable(!editing);
    }

    /**
     * Works like commissionSetEnabled for the refund editor. Approve and Delete are touched only
     * under their rights, and the tabs, the tree and the window close are locked while editing.
     */
    private void refundSetEnabled(boolean editing) {
        for (int i = 0; i < refundPanel.getBaseEditableAlways().size(); i++) {
            refundPanel.getBaseEditableAlways().get(i).setEnabled(editing);
        }

        // Fields that can be edited only when adding are only switched off here. Refund Add
        // switches them on after calling this method.
        if (!editing) {
            for (Component component : refundPanel.getBaseEditableOnAdd()) {
                component.setEnabled(editing);
            }
        }

        refundTable.setEnabled(!editing);

        if (LoginInfo.hasRights("Summary - Approve Refund")) {
            refundApproveButton.setEnabled(!editing);
        }

        refundAddButton.setEnabled(!editing);
        refundEditButton.setEnabled(!editing);

        if (LoginInfo.hasRights("Summary - Delete Refund")) {
            refundDeleteButton.setEnabled(!editing);
        }

        refundSaveButton.setEnabled(editing);
        refundCancelButton.setEnabled(editing);

        tabbedPane.setEnabled(!editing);
        houseTree.setEnabled(!editing);

        setClosable(!editing);
    }

    /**
     * Switches the account summary and house fields together, because the account edit also edits
     * the house. The print, edit and delete buttons are off while editing, and Save and Cancel are
     * on.
     */
    private void houseaccountsummarySetEnabled(boolean editing) {
        for (int i = 0; i < houseaccountsummaryPanel.getBaseEditableAlways().size(); i++) {
            houseaccountsummaryPanel.getBaseEditableAlways().get(i).setEnabled(editing);
        }

        // The house panel's always-editable fields follow the account editor, so the house is
        // editable only during an account edit.
        for (int i = 0; i < housePanel.getBaseEditableAlways().size(); i++) {
            housePanel.getBaseEditableAlways().get(i).setEnabled(editing);
        }

        // Fields that can be edited only when adding are only switched off here. The new-account
        // branch of the Edit handler switches them on.
        if (!editing) {
            for (int i = 0; i < houseaccountsummaryPanel.getBaseEditableOnAdd().size(); i++) {
                houseaccountsummaryPanel.getBaseEditableOnAdd().get(i).setEnabled(editing);
            }
        }

        houseaccountsummaryPrintButton.setEnabled(!editing);

        houseaccountsummaryEditButton.setEnabled(!editing);
        houseaccountsummaryDeleteButton.setEnabled(!editing);
        houseaccountsummarySaveButton.setEnabled(editing);
        houseaccountsummaryCancelButton.setEnabled(editing);

        tabbedPane.setEnabled(!editing);
        houseTree.setEnabled(!editing);

        // Transfer and Revive are touched only for users with those rights, and are disabled while
        // an account is being edited.
        if (LoginInfo.hasRights("Summary - Transfer House")) {
            transferButton.setEnabled(!editing);
        }

        if (LoginInfo.hasRights("Summary - Revive Account")) {
            reviveButton.setEnabled(!editing);
        }

        setClosable(!editing);
    }

    /**
     * Switches the payable editor. Unlike the other editors, it leaves the Type and payable tables
     * enabled and has no fields that are editable only when adding.
     */
    private void houseaccountSetEnabled(boolean editing) {
        for (int i = 0; i < houseaccountPanel.getBaseEditableAlways().size(); i++) {
            houseaccountPanel.getBaseEditableAlways().get(i).setEnabled(editing);
        }

        // While editing, every action button is off except Save and Cancel, and Refresh is off so
        // the lot cannot be reloaded in the middle of an edit.
        houseaccountAddPayableButton.setEnabled(!editing);
        houseaccountEditButton.setEnabled(!editing);
        houseaccountDeleteButton.setEnabled(!editing);
        houseaccountSaveButton.setEnabled(editing);
        houseaccountCancelButton.setEnabled(editing);
        houseaccountRefreshButton.setEnabled(!editing);

        // Locks the tabs, the tree and the window close for as long as the payable transaction is
        // open.
        tabbedPane.setEnabled(!editing);
        houseTree.setEnabled(!editing);

        setClosable(!editing);
    }

    /**
     * Creates a payable of the selected type for the current account and selects it. The
     * transaction begun here is ended by the payable Save or Cancel.
     */
    private void addHouseaccount() {
        // The account is re-read before the transaction so that the new payable and its History
        // row refer to a managed account.
        attachAccount();

        // Begins the transaction that the payable Save commits or the payable Cancel rolls back.
        entityManager.getTransaction().begin();

        Houseaccount houseaccount = new Houseaccount();
        houseaccount.setAccountNo(entityContainer.getHouseaccountsummary());
        houseaccount.setEntryDate(new Date());
        // The Type table has no sorter, so its selected row is also the index into
        // accounttypeList. The caller has already checked that a row is selected.
        houseaccount.setAccountTypeID(accounttypeList.get(accounttypeTable.getSelectedRow()));

        // The new payable is not passed to persist here. It is linked through the account's
        // payable list and through the bound table list.
        entityContainer.getHouseaccountsummary().getHouseaccountList().add(houseaccount);

        // Adding to the bound list puts the new payable into the table, although the view may sort
        // it away from the last row.
        houseaccountList.add(houseaccount);

        //Insert history
        History history = new History(entityContainer.getHouseaccountsummary(), "Added payable - " + houseaccount.getAccountTypeID().getAccountTypeDesc());

        entityManager.persist(history);

        historyList.add(history);

        //Set to lastRow
        int row = houseaccountTable.convertRowIndexToView(houseaccountList.size() - 1);
        // The new payable is last in the list but may sort elsewhere in the view, so its list
        // index is converted to a view row before selecting. For example, list index 4 can show as
        // view row 0 when its date sorts first.
        houseaccountTable.setRowSelectionInterval(row, row);
        houseaccountTable.scrollRectToVisible(houseaccountTable.getCellRect(row, 0, true));
    }

    /**
     * Shows the payables of the current summary that are of the selected type. With no summary,
     * the list keeps whatever it held.
     */
    private void accounttypeRowSelectionChanged() {
        // The payable list is rebuilt only when an account is loaded.
        if (entityContainer.getHouseaccountsummary() != null) {
            List<Houseaccount> houseaccounts = entityContainer.getHouseaccountsummary().getHouseaccountList();

            // Cleared before filling, so the list never mixes payables from different account
            // types.
            houseaccountList.clear();

            // With no type selected, the cleared list is left empty.
            if (accounttypeTable.getSelectedRow() != -1) {
                for (int i = 0; i < houseaccounts.size(); i++) {
                    // Keeps the account's payables whose type equals the selected type. For
                    // example, selecting the second type row shows only payables of that type, in
                    // the order of the account's list.
                    if (houseaccounts.get(i).getAccountTypeID().equals(accounttypeList.get(accounttypeTable.getSelectedRow()))) {
                        houseaccountList.add(houseaccounts.get(i));
                    }
                }
            }
        }
    }

    /**
     * A rollback detaches every record, the account too: it is read again before it is changed.
     */
    private void attachAccount() {
        // find returns the managed copy, which then replaces the container's account. The binding
        // pushes that copy to the summary panel and the agent field, and records created
        // afterwards point at a managed account.
        entityContainer.setHouseaccountsummary(entityManager.find(Houseaccountsummary.class, entityContainer.getHouseaccountsummary().getPrimarykey()));
    }

}
