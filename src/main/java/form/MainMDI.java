/*
 * Builds the application's main window: a desktop pane that hosts internal form windows, a menu
 * bar whose items open those forms, and a status bar showing the logged-in user and login time.
 * Construction builds the components and opens one database session, numbers every menu entry as
 * "[n] name" with a matching mnemonic, checks the stored version against the program's, and then
 * asks for a login. After login, each form entry is enabled only if the user holds the "<name> -
 * View" right, where the name is the numbered text without its prefix. Choosing an entry either
 * brings an open form of that class and title to the front or builds a new one by reflection.
 */
package form;

import common.LoginInfo;

import form.master.AccounttypeMaster;
import form.master.AgentMaster;
import form.master.BankMaster;
import form.master.BrokerMaster;
import form.master.CustomerMaster;
import form.master.HouseMaster;
import form.master.SeriesMaster;
import form.master.SubdivisionMaster;
import form.master.UserMaster;
import form.master.UsergroupMaster;
import form.report.Brokers;
import form.report.DailyTransactionReport;
import form.report.FinalCommissionReport;
import form.report.OpenHouses;
import form.report.Receivable;
import form.report.Reservations;
import form.report.Unpaid;
import form.transaction.ReceiptEntry;
import form.transaction.Summary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Top-level frame; main creates it on the event dispatch thread, and every listener below runs
 * there as well.
 */
public class MainMDI extends javax.swing.JFrame {

    /**
     * Window title prefix, also shown in the About box; the constructor appends " Ver " and the
     * version to it.
     */
    private String title = "Housing Management System";
    /**
     * Program version that checkVer compares with the stored one; with its dots removed it must
     * parse as an int, so "2.31" is read as 231.
     */
    private final String version = "2.31";
    /**
     * Address opened by the Website item and by checkVer when the database needs a newer program;
     * it is also listed in About.
     */
    private final String website = "https://software-vendor.example/wp/housing/";
    /**
     * Every numbered menu and menu item, in the order loadShortcuts visited them; setMenuEnabled
     * walks this list to apply rights, so it is empty until loadShortcuts has run.
     */
    private List<javax.swing.JMenuItem> menuItems = new ArrayList<javax.swing.JMenuItem>();

    public MainMDI() {
        // These defaults go in before initComponents so the components it creates pick them up:
        // disabled Nimbus text is drawn black and disabled menu item text grey.
        UIManager.put("nimbusDisabledText", Color.BLACK);
        UIManager.put("MenuItem[Disabled].textForeground", Color.decode("#8e8f91"));
        UIManager.put("\"JCalendar\".background", Color.BLACK);
        // Any failure while building the form, including opening the persistence unit and running
        // its two queries, is reported as a lost server connection and ends the program.
        try {
            initComponents();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Connection to the server could not be established.");
            System.exit(0);
        }
        // Order matters: numbering must come before login, because login enables items by looking
        // up rights with the numbered text minus its prefix. The version check must also pass, or
        // exit, before anyone can log in.
        loadShortcuts();
        setImage();
        checkVer();
        setTitle(title + " Ver " + version);
        login();
    }

    /**
     * Builder-generated layout and menu wiring; each item's listener only forwards to the matching
     * handler below. The database session is created here too, so a database failure reaches the
     * constructor's catch.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        skinsButtonGroup = new javax.swing.ButtonGroup();
        // At design time the builder gets no entity manager and empty lists; at run time the
        // persistence unit "PU" is opened and both queries run at once, so an unreachable database
        // fails right here.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        userQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT u FROM User u");
        userList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(userQuery.getResultList());
        systemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM System s");
        // systemList holds the System rows that checkVer reads; that method only uses the first
        // row.
        systemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : systemQuery.getResultList();
        desktopPane = new javax.swing.JDesktopPane();
        statusPanel = new javax.swing.JPanel();
        userLabel = new javax.swing.JLabel();
        dateLabel = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        logoutMenuItem = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        changePasswordMenuItem = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        exitMenuItem = new javax.swing.JMenuItem();
        mastersMenu = new javax.swing.JMenu();
        customerMenuItem = new javax.swing.JMenuItem();
        brokerMenuItem = new javax.swing.JMenuItem();
        agentMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        subdivisionMenuItem = new javax.swing.JMenuItem();
        houseMenuItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        bankMenuItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        accountTypeMenuItem = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenu1 = new javax.swing.JMenu();
        userMenuItem = new javax.swing.JMenuItem();
        accessGroupMenuItem = new javax.swing.JMenuItem();
        seriesMenuItem = new javax.swing.JMenuItem();
        transactionsMenu = new javax.swing.JMenu();
        summaryMenuItem = new javax.swing.JMenuItem();
        paymentEntryMenuItem = new javax.swing.JMenuItem();
        reportsMenu = new javax.swing.JMenu();
        dailyTransactionMenuItem = new javax.swing.JMenuItem();
        finalCommissionMenuItem = new javax.swing.JMenuItem();
        openHousesMenuItem = new javax.swing.JMenuItem();
        reservationsMenuItem = new javax.swing.JMenuItem();
        unpaidMenuItem = new javax.swing.JMenuItem();
        receivableMenuItem = new javax.swing.JMenuItem();
        brokersMenuItem = new javax.swing.JMenuItem();
        settingsMenu = new javax.swing.JMenu();
        skinsMenu = new javax.swing.JMenu();
        metalRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        nimbusRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        CDEMotifRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        WindowsRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        WindowsClassicRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();
        websiteMenuItem = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        desktopPane.setBackground(new java.awt.Color(204, 204, 204));

        statusPanel.setFont(new java.awt.Font("sansserif", 0, 10)); // NOI18N

        userLabel.setText("Not logged in");
        userLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        dateLabel.setText(" ");
        dateLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // The user label sits at the left and the date label at the right, separated by a gap with
        // a preferred width of 692 pixels that stretches with the window.
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(userLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 692, Short.MAX_VALUE)
                .addComponent(dateLabel)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(userLabel)
                    .addComponent(dateLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        fileMenu.setText("File");

        logoutMenuItem.setText("Logout");
        logoutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(logoutMenuItem);
        fileMenu.add(jSeparator5);

        changePasswordMenuItem.setText("Change Password");
        changePasswordMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePasswordMenuItem);
        fileMenu.add(jSeparator6);

        exitMenuItem.setMnemonic('x');
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        mastersMenu.setText("Masters");

        customerMenuItem.setText("Customer");
        customerMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(customerMenuItem);

        // Shown as "Realty" but opens BrokerMaster; because rights are looked up by the shown
        // text, this item needs "Realty - View".
        brokerMenuItem.setText("Realty");
        brokerMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brokerMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(brokerMenuItem);

        agentMenuItem.setText("Agent");
        agentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                agentMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(agentMenuItem);
        mastersMenu.add(jSeparator1);

        subdivisionMenuItem.setText("Subdivision");
        subdivisionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subdivisionMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(subdivisionMenuItem);

        houseMenuItem.setText("House");
        houseMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                houseMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(houseMenuItem);
        mastersMenu.add(jSeparator2);

        bankMenuItem.setText("Bank");
        bankMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(bankMenuItem);
        mastersMenu.add(jSeparator3);

        accountTypeMenuItem.setText("Account Type");
        accountTypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accountTypeMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(accountTypeMenuItem);
        mastersMenu.add(jSeparator4);

        // Submenu nested in Masters; loadShortcuts numbers its three items 1 to 3, separately from
        // the Masters entries around it.
        jMenu1.setText("System");

        userMenuItem.setText("User Account");
        userMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(userMenuItem);

        accessGroupMenuItem.setText("Access Group");
        accessGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accessGroupMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(accessGroupMenuItem);

        seriesMenuItem.setText("Series");
        seriesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                seriesMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(seriesMenuItem);

        // Added after the last separator, so the System submenu becomes the eighth numbered
        // Masters entry, because separators take no number.
        mastersMenu.add(jMenu1);

        menuBar.add(mastersMenu);

        transactionsMenu.setText("Transactions");

        summaryMenuItem.setText("Summary");
        summaryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                summaryMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(summaryMenuItem);

        paymentEntryMenuItem.setText("Payment Entry");
        paymentEntryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentEntryMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(paymentEntryMenuItem);

        menuBar.add(transactionsMenu);

        reportsMenu.setText("Reports");

        dailyTransactionMenuItem.setText("Daily Transaction");
        dailyTransactionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dailyTransactionMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(dailyTransactionMenuItem);

        finalCommissionMenuItem.setText("Final Commission");
        finalCommissionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finalCommissionMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(finalCommissionMenuItem);

        openHousesMenuItem.setText("Open Houses");
        openHousesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openHousesMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(openHousesMenuItem);

        reservationsMenuItem.setText("Reservations");
        reservationsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reservationsMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(reservationsMenuItem);

        unpaidMenuItem.setText("Unpaid");
        unpaidMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                unpaidMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(unpaidMenuItem);

        receivableMenuItem.setText("Receivable");
        receivableMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                receivableMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(receivableMenuItem);

        brokersMenuItem.setText("Brokers");
        brokersMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                brokersMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(brokersMenuItem);

        menuBar.add(reportsMenu);

        settingsMenu.setText("Settings");

        skinsMenu.setText("Skins");

        // All five skins share one button group, so choosing one deselects the rest; each one
        // sends its text to setSkin.
        skinsButtonGroup.add(metalRadioButtonMenuItem);
        metalRadioButtonMenuItem.setText("Metal");
        metalRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinsButtonGroupActionPerformed(evt);
            }
        });
        skinsMenu.add(metalRadioButtonMenuItem);

        skinsButtonGroup.add(nimbusRadioButtonMenuItem);
        // Preselected to match the Nimbus look and feel that main installs before the frame is
        // built.
        nimbusRadioButtonMenuItem.setSelected(true);
        nimbusRadioButtonMenuItem.setText("Nimbus");
        nimbusRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinsButtonGroupActionPerformed(evt);
            }
        });
        skinsMenu.add(nimbusRadioButtonMenuItem);

        skinsButtonGroup.add(CDEMotifRadioButtonMenuItem);
        CDEMotifRadioButtonMenuItem.setText("CDE/Motif");
        CDEMotifRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinsButtonGroupActionPerformed(evt);
            }
        });
        skinsMenu.add(CDEMotifRadioButtonMenuItem);

        skinsButtonGroup.add(WindowsRadioButtonMenuItem);
        WindowsRadioButtonMenuItem.setText("Windows");
        WindowsRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinsButtonGroupActionPerformed(evt);
            }
        });
        skinsMenu.add(WindowsRadioButtonMenuItem);

        skinsButtonGroup.add(WindowsClassicRadioButtonMenuItem);
        WindowsClassicRadioButtonMenuItem.setText("Windows Classic");
        WindowsClassicRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinsButtonGroupActionPerformed(evt);
            }
        });
        skinsMenu.add(WindowsClassicRadioButtonMenuItem);

        settingsMenu.add(skinsMenu);

        menuBar.add(settingsMenu);

        helpMenu.setText("Help");

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        websiteMenuItem.setText("Website");
        websiteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                websiteMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(websiteMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The desktop pane takes all spare space, and the status panel keeps its preferred height
        // below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(desktopPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(desktopPane, javax.swing.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>

    /**
     * Ends the JVM at once; a cancelled login and an outdated program also end here, through
     * exitMenuItem.doClick.
     */
    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Logging out is a fresh login prompt. login refuses while any internal frame is open, and
     * cancelling the prompt exits the program.
     */
    private void logoutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        login();
    }

    /**
     * Each form handler passes the form class and the event; showMenu reads the clicked item's
     * action command to find or title the window.
     */
    private void agentMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(AgentMaster.class, evt);
    }

    private void userMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(UserMaster.class, evt);
    }

    private void seriesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(SeriesMaster.class, evt);
    }

    private void brokerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(BrokerMaster.class, evt);
    }

    private void subdivisionMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(SubdivisionMaster.class, evt);
    }

    private void houseMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(HouseMaster.class, evt);
    }

    private void accountTypeMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(AccounttypeMaster.class, evt);
    }

    private void customerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(CustomerMaster.class, evt);
    }

    private void summaryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(Summary.class, evt);
    }

    private void accessGroupMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(UsergroupMaster.class, evt);
    }

    /**
     * Only the five skin radio items are wired to this handler, so the cast holds; their text
     * still carries the "[n] " prefix that setSkin allows for.
     */
    private void skinsButtonGroupActionPerformed(java.awt.event.ActionEvent evt) {
        setSkin(((JRadioButtonMenuItem) evt.getSource()).getText());
    }

    private void paymentEntryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(ReceiptEntry.class, evt);
    }

    /**
     * The menu bar can only be used once the frame is visible, and the constructor reaches that
     * point only after a login succeeds, so LoginInfo already holds a user here.
     */
    private void changePasswordMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        changePassword();
    }

    private void bankMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(BankMaster.class, evt);
    }

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showAbout();
    }

    private void websiteMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        // Opening the browser can fail, for example when the desktop API is unsupported; the
        // exception's message is shown in a dialog instead of propagating out of the menu handler.
        try {
            Desktop.getDesktop().browse(URI.create(website));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(desktopPane, ex.getMessage());
        }
    }

    private void dailyTransactionMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(DailyTransactionReport.class, evt);
    }

    private void openHousesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(OpenHouses.class, evt);
    }

    private void reservationsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(Reservations.class, evt);
    }

    private void unpaidMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(Unpaid.class, evt);
    }

    private void receivableMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(Receivable.class, evt);
    }

    private void brokersMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(Brokers.class, evt);
    }

    private void finalCommissionMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showMenu(FinalCommissionReport.class, evt);
    }

    private void brokersMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Installs the look and feel synchronously before any frame exists, so every component is
     * created with Nimbus defaults; the frame itself is then built on the event thread.
     */
    public static void main(String args[]) throws InterruptedException, InvocationTargetException {
        // Set the Nimbus look and feel
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                try {
                    // Uses the first installed look and feel whose name contains "Nimbus"; if none
                    // matches, the default look and feel stays.
                    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                        if (info.getName().contains("Nimbus")) {
                            UIManager.setLookAndFeel(info.getClassName());
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Wrapped in an Error so it can leave run unchecked; invokeAndWait then
                    // rethrows it from main as an InvocationTargetException.
                    throw new Error(e);
                }
            }
        });

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                MainMDI main = new MainMDI();
                // OR-ing in MAXIMIZED_BOTH keeps the other state bits and opens the window
                // maximized in both directions.
                main.setExtendedState(main.getExtendedState() | JFrame.MAXIMIZED_BOTH);
                main.setVisible(true);
            }
        });
    }

    /**
     * Switches the look and feel at run time, then refreshes this frame's component tree so the
     * change shows at once. For example, "[2] Nimbus" matches the installed look and feel named
     * "Nimbus". With no match nothing changes, and load failures are only logged.
     */
    private void setSkin(String skin) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // The menu text is the look and feel's name after its "[n] " shortcut.
                if (skin.endsWith("] " + info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    SwingUtilities.updateComponentTreeUI(this);
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MainMDI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MainMDI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MainMDI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MainMDI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    private void setImage() {
        // Sets the icon on the first frame the AWT reports, loading images/icon.png through the
        // system class loader.
        getFrames()[0].setIconImage(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/icon.png")));
    }

    /**
     * Makes sure a System row exists, then compares its stored version with the program's as whole
     * numbers after the dots are dropped.
     */
    private void checkVer() {
        // On an empty table, a row with version "1.00" is persisted in its own transaction and
        // added to the list, so the comparison below always has a first element.
        if (systemList.isEmpty()) {
            entityManager.getTransaction().begin();
            entity.System s = new entity.System(true);
            s.setVersion("1.00");
            systemList.add(s);
            entityManager.persist(s);
            entityManager.getTransaction().commit();
        }

        // Example: stored "1.00" gives 100 and the program's "2.31" gives 231, so the program
        // counts as newer and the stored value is raised to "2.31".
        int dbVer = Integer.parseInt(systemList.get(0).getVersion().replace(".", ""));
        int progVer = Integer.parseInt(version.replace(".", ""));
        if (progVer > dbVer) {
            // The row is a managed entity, so changing its version between begin and commit is
            // enough for the new value to be written.
            entityManager.getTransaction().begin();
            systemList.get(0).setVersion(version);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Successfully updated to version " + version);
        } else if (dbVer != progVer) {
            JOptionPane.showMessageDialog(desktopPane,
                    "Current installed version is " + version + ". "
                    + "Newer version is required to proceed. Redirecting to download site.");
            try {
                Desktop.getDesktop().browse(URI.create(website));
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(desktopPane, ex.getMessage());
            }
            exitMenuItem.doClick();
        }
    }

    private void loadShortcuts() {
        // Separate counters for each depth: top menus, entries in a top menu, and entries in a
        // submenu. The inner two restart at 1 for every new menu.
        Integer level3count = 1, level2count = 1, level1count = 1;

        // The bar's components are its menus, numbered from left to right: File becomes "[1]
        // File", Masters "[2] Masters", and so on up to "[6] Help".
        Component[] level1Items = menuBar.getComponents();
        for (int i1 = 0; i1 < level1Items.length; i1++) {
            if (level1Items[i1] instanceof JMenu) {
                Component[] level2Items = ((JMenu) level1Items[i1]).getMenuComponents();
                for (int i2 = 0; i2 < level2Items.length; i2++) {
                    // A submenu's children are numbered first; the submenu itself then passes the
                    // check below and is numbered among its siblings.
                    if (level2Items[i2] instanceof JMenu) {
                        Component[] level3Items = ((JMenu) level2Items[i2]).getMenuComponents();
                        for (int i3 = 0; i3 < level3Items.length; i3++) {
                            // JMenu extends JMenuItem, so submenus pass this check, while
                            // separators pass neither test and get no number. The mnemonic is the
                            // first character of the number, so item 3 is reached with the 3 key.
                            if (level3Items[i3] instanceof JMenuItem || level3Items[i3] instanceof JMenu) {
                                ((JMenuItem) level3Items[i3]).setText("[" + level3count + "] " + ((JMenuItem) level3Items[i3]).getText());
                                ((JMenuItem) level3Items[i3]).setMnemonic(level3count.toString().charAt(0));
                                menuItems.add((JMenuItem) level3Items[i3]);
                                level3count++;
                            }
                        }
                        // Reset so that the next submenu starts again at [1].
                        level3count = 1;
                    }
                    if (level2Items[i2] instanceof JMenuItem || level2Items[i2] instanceof JMenu) {
                        ((JMenuItem) level2Items[i2]).setText("[" + level2count + "] " + ((JMenuItem) level2Items[i2]).getText());
                        ((JMenuItem) level2Items[i2]).setMnemonic(level2count.toString().charAt(0));
                        menuItems.add((JMenuItem) level2Items[i2]);
                        level2count++;
                    }
                }
                // Reset so that each top menu's entries start at [1].
                level2count = 1;
            }
            if (level1Items[i1] instanceof JMenuItem || level1Items[i1] instanceof JMenu) {
                ((JMenuItem) level1Items[i1]).setText("[" + level1count + "] " + ((JMenuItem) level1Items[i1]).getText());
                ((JMenuItem) level1Items[i1]).setMnemonic(level1count.toString().charAt(0));
                menuItems.add((JMenuItem) level1Items[i1]);
                level1count++;
            }
        }
    }

    /**
     * Shorthand for forms built with their no-argument constructor.
     */
    private void showMenu(Class formClass, ActionEvent evt) {
        showMenu(formClass, evt, null);
    }

    /**
     * Brings an open form forward instead of opening a second copy; otherwise it builds one by
     * reflection, titles it and shows it on the desktop. The wait cursor covers the search and the
     * construction.
     */
    private void showMenu(Class formClass, ActionEvent evt, Object arg) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Component[] components = desktopPane.getComponents();
        boolean found = false;
        for (int i = 0; i < components.length; i++) {
            // A match needs the same class and, for a BaseForm, the same base title. The title is
            // the action command minus its four-character "[n] " prefix, so "[1] Customer"
            // compares as "Customer". The action command is the item's text, because no command is
            // set on any item.
            if (formClass.isInstance(components[i])
                    && components[i] instanceof BaseForm
                    && ((BaseForm) components[i]).getBaseTitle().equals(evt.getActionCommand().substring(4))) {
                // A vetoed selection is ignored; the form still counts as found, so no duplicate
                // is opened.
                try {
                    ((JInternalFrame) components[i]).setSelected(true);
                } catch (PropertyVetoException ex) {
                }
                // Every matching frame is selected in turn, so the last match in the component
                // order ends up selected.
                found = true;
            }
        }
        try {
            if (!found) {
                JInternalFrame newForm = null;
                // With an argument, the constructor whose single parameter type is exactly the
                // argument's runtime class is looked up; a constructor declared with a supertype
                // parameter is not found this way.
                if (arg != null) {
                    try {
                        Constructor c = formClass.getConstructor(arg.getClass());
                        newForm = (JInternalFrame) c.newInstance(arg);
                    } catch (Exception e) {
                    }
                } else {
                    // Class.newInstance needs an accessible no-argument constructor; its two
                    // checked exceptions are caught below, and in that case no form is added.
                    newForm = ((JInternalFrame) formClass.newInstance());
                }
                // A new BaseForm gets the same prefix-stripped title that the search above
                // compares, so the next click on the same item finds it.
                if (newForm instanceof BaseForm && evt != null) {
                    ((BaseForm) newForm).setBaseTitle(evt.getActionCommand().substring(4));
                }
                desktopPane.add(newForm);
                newForm.show();
            }
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Enables or disables every top-level menu. Only when enabling does it also set each leaf item
     * from the current user's rights; disabling leaves the items' own states untouched.
     */
    public final void setMenuEnabled(boolean enabled) {
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(enabled);
        }
        if (enabled) {
            for (int i = 0; i < menuItems.size(); i++) {
                // Submenus, skin choices and the File and Help entries are never changed here, so
                // they do not depend on rights. They are matched by substring, so any item whose
                // text contains one of these words is skipped as well.
                if (!(menuItems.get(i) instanceof JMenu)
                        && !(menuItems.get(i) instanceof javax.swing.JRadioButtonMenuItem)
                        && !menuItems.get(i).getActionCommand().contains("Logout")
                        && !menuItems.get(i).getActionCommand().contains("Exit")
                        && !menuItems.get(i).getActionCommand().contains("Change Password")
                        && !menuItems.get(i).getActionCommand().contains("About")
                        && !menuItems.get(i).getActionCommand().contains("Website")) {
                    // The right checked is the item's text without its "[n] " prefix, followed by
                    // " - View"; for example, "[3] Agent" needs "Agent - View".
                    if (LoginInfo.hasRights(menuItems.get(i).getActionCommand().substring(4) + " - View")) {
                        menuItems.get(i).setEnabled(true);
                    } else {
                        menuItems.get(i).setEnabled(false);
                    }
                }
            }
        }
    }

    private void login() {
        // Logging in again while windows are open is refused, so forms opened under one user never
        // stay open under another.
        if (desktopPane.getAllFrames().length > 0) {
            JOptionPane.showMessageDialog(this, "Please close all windows first before logging out.");
            return;
        }

        JTextField userField = new JTextField();
        JPasswordField passwordField = new JPasswordField();
        // OK/Cancel prompt with a user name field and a masked password field; the dialog is
        // modal, so setVisible below blocks until the user answers.
        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter User Name: "), userField,
            new JLabel("Enter Password: "), passwordField},
                JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

        JDialog dialog = jop.createDialog("Login for Acme Housing System");
        dialog.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                // Focus is requested one event later, after the dialog has been shown, so typing
                // starts in the user name field.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        userField.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        dialog.dispose();
        // getValue is the Integer of the pressed button, 0 for OK; cancelling or closing the
        // dialog leads to the exit branch.
        if (jop.getValue() != null && jop.getValue().equals(0)) {
            // The typed user name is used as the entity's primary key.
            entity.User u = entityManager.find(entity.User.class, userField.getText());

            if (u == null) {
                JOptionPane.showMessageDialog(this, "Invalid User.");
                // Each failed attempt prompts again by calling login recursively, until a login
                // succeeds or is cancelled.
                login();
            } else {
                // The user and its group are both reloaded from the database, so rights changed
                // since the entity was first read apply to this login.
                entityManager.refresh(u);
                entityManager.refresh(entityManager.merge(u.getGroupCode()));
                if (u.isPassword(new String(passwordField.getPassword()))) {
                    // A password stored before passwords were hashed is hashed now.
                    entityManager.getTransaction().begin();
                    // Done inside a transaction so the hashed value is written at commit.
                    u.hashPassword();
                    entityManager.getTransaction().commit();
                    LoginInfo.setUser(u);
                    // Rights are applied only after LoginInfo holds the new user, because
                    // setMenuEnabled asks LoginInfo for them.
                    setMenuEnabled(true);
                    userLabel.setText("  Current User: " + u.getUserCode() + " - " + u.toString());
                    // Uses a 12-hour clock with an AM/PM marker, taken at the moment the login
                    // succeeded.
                    dateLabel.setText("  Logged in at: " + new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new Date()));
                } else {
                    JOptionPane.showMessageDialog(this, "Invalid Password.");
                    login();
                }
            }

        } else {
            // Cancelling the prompt, whether at start-up or after a logout, closes the program.
            exitMenuItem.doClick();
        }
    }

    /**
     * Changes the logged-in user's password after three checks in order: the old password is
     * correct, the new one has at least six characters, and both new entries are equal. Each
     * failed check shows its own message and changes nothing.
     */
    private void changePassword() {
        JPasswordField oldPasswordField = new JPasswordField();
        JPasswordField newPasswordField = new JPasswordField();
        JPasswordField verifyPasswordField = new JPasswordField();
        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Old Password: "), oldPasswordField,
            new JLabel("Enter New Password: "), newPasswordField,
            new JLabel("Verify New Password: "), verifyPasswordField},
                JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

        JDialog dialog = jop.createDialog("Password:");
        dialog.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        oldPasswordField.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        dialog.dispose();
        if (jop.getValue() != null && jop.getValue().equals(0)) {
            // merge returns the managed copy that the transaction below saves, and that copy then
            // replaces the user held in LoginInfo.
            entity.User u = entityManager.merge(LoginInfo.getUser());
            String oldPassword = new String(oldPasswordField.getPassword());
            if (u.isPassword(oldPassword)) {
                String newPassword1 = new String(newPasswordField.getPassword());
                // For example, a five-character new password stops here with the at-least-six
                // message.
                if (newPassword1.length() >= 6) {
                    String newPassword2 = new String(verifyPasswordField.getPassword());
                    if (newPassword1.equals(newPassword2)) {
                        entityManager.getTransaction().begin();
                        // update() runs first and the new password is set after it; both changes
                        // are written in the same commit.
                        u.update();
                        u.setPassword(newPassword1);
                        LoginInfo.setUser(u);
                        entityManager.getTransaction().commit();
                        JOptionPane.showMessageDialog(this, "Password successfully changed.");
                    } else if (newPassword2 != null) {
                        JOptionPane.showMessageDialog(this, "Passwords did not match.");
                    }
                } else if (newPassword1 != null) {
                    JOptionPane.showMessageDialog(this, u.msgStringMustBeAtLeast("New Password", "6"));
                }
            } else if (oldPassword != null) {
                JOptionPane.showMessageDialog(this, "Invalid Password.");
            }
        }
    }

    /**
     * Shows a modal About box built from two class-path images and labels with the title, the
     * version and the web address.
     */
    private void showAbout() {
        Icon iconVade = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png")));
        Icon iconCompany = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("report/logo.png")));
        JOptionPane jop = new JOptionPane(new Object[]{
            new JLabel(iconCompany),
            new JLabel("Acme Realty Holdings Inc"),
            new JLabel(title),
            new JLabel("Version " + version),
            new JLabel(website),
            new JLabel(" "),
            new JLabel(iconVade),
            new JLabel(" "),
            new JLabel("Example Software Co"),
            new JLabel("555 0100 (Cebu)"),
            new JLabel("555 0101 (Manila)"),
            new JLabel("support@software-vendor.example")});

        JDialog dialog = jop.createDialog("About");
        dialog.setVisible(true);
        dialog.dispose();
    }
    // Variables declaration - do not modify
    private javax.swing.JRadioButtonMenuItem CDEMotifRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem WindowsClassicRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem WindowsRadioButtonMenuItem;
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem accessGroupMenuItem;
    private javax.swing.JMenuItem accountTypeMenuItem;
    private javax.swing.JMenuItem agentMenuItem;
    private javax.swing.JMenuItem bankMenuItem;
    private javax.swing.JMenuItem brokerMenuItem;
    private javax.swing.JMenuItem brokersMenuItem;
    private javax.swing.JMenuItem changePasswordMenuItem;
    private javax.swing.JMenuItem customerMenuItem;
    private javax.swing.JMenuItem dailyTransactionMenuItem;
    /**
     * Login time; it stays blank until the first login.
     */
    private javax.swing.JLabel dateLabel;
    /**
     * Hosts every internal form window; showMenu searches its components and login checks it for
     * open frames.
     */
    private javax.swing.JDesktopPane desktopPane;
    /**
     * Single session shared by checkVer, login and changePassword; it is null only at design time.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem finalCommissionMenuItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem houseMenuItem;
    /**
     * The System submenu inside Masters.
     */
    private javax.swing.JMenu jMenu1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JPopupMenu.Separator jSeparator6;
    private javax.swing.JMenuItem logoutMenuItem;
    private javax.swing.JMenu mastersMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JRadioButtonMenuItem metalRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem nimbusRadioButtonMenuItem;
    private javax.swing.JMenuItem openHousesMenuItem;
    private javax.swing.JMenuItem paymentEntryMenuItem;
    private javax.swing.JMenuItem receivableMenuItem;
    private javax.swing.JMenu reportsMenu;
    private javax.swing.JMenuItem reservationsMenuItem;
    private javax.swing.JMenuItem seriesMenuItem;
    private javax.swing.JMenu settingsMenu;
    /**
     * Keeps exactly one skin radio item selected.
     */
    private javax.swing.ButtonGroup skinsButtonGroup;
    private javax.swing.JMenu skinsMenu;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JMenuItem subdivisionMenuItem;
    private javax.swing.JMenuItem summaryMenuItem;
    /**
     * Result of the System query; checkVer adds a row when it is empty and uses only the first
     * element.
     */
    private java.util.List<entity.System> systemList;
    private javax.persistence.Query systemQuery;
    private javax.swing.JMenu transactionsMenu;
    private javax.swing.JMenuItem unpaidMenuItem;
    /**
     * Shows the logged-in user's code and name; it reads "Not logged in" until the first login.
     */
    private javax.swing.JLabel userLabel;
    private java.util.List<entity.User> userList;
    private javax.swing.JMenuItem userMenuItem;
    private javax.persistence.Query userQuery;
    private javax.swing.JMenuItem websiteMenuItem;
    // End of variables declaration
}
