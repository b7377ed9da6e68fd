package lookup;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Modal lookup dialog: a table of the rows of a native SQL query, a search field and OK / Cancel.
 * The first column of the query is the primary key that getPrimaryKey returns after OK or a
 * double-click; it is null when the dialog is cancelled or closed.
 *
 * The query is select + " WHERE CONCAT_WS(' ', searchColumns) LIKE ?1 " + filter + " ORDER BY
 * order". The filter is a raw SQL fragment on the table aliases of the query; a fragment that does
 * not start with AND or OR (Summary passes a bare condition) is joined with AND.
 */
public class BaseDialog extends JDialog {

    private final EntityManager em;
    private final String sql;
    private final boolean integerKey;
    /**
     * Null until OK picks a row, and null again after Cancel.
     */
    private Object primaryKey;

    private JTextField searchField;
    private JTable table;
    private DefaultTableModel tableModel;
    private JButton okButton;
    private JButton cancelButton;

    public BaseDialog(Frame owner, String title, String select, String searchColumns, String order,
            String[] columns, boolean integerKey, String filter, EntityManager em) {
        // Modal: setVisible(true) returns only after the dialog is disposed, and only then can
        // getPrimaryKey be read.
        super(owner, title, true);
        this.em = em;
        this.integerKey = integerKey;
        // A null filter counts as no filter.
        String filterClause = filter == null ? "" : filter.trim();
        // The check ignores case and needs the space after AND or OR. "Status = 'A'" becomes "AND
        // (Status = 'A')".
        if (!filterClause.isEmpty() && !filterClause.toUpperCase().startsWith("AND ") && !filterClause.toUpperCase().startsWith("OR ")) {
            filterClause = "AND (" + filterClause + ")";
        }
        // Only the search text is a parameter; select, searchColumns, filter and order go into the
        // SQL as given. For example, searchColumns "t.Name, t.Code" gives "WHERE CONCAT_WS(' ',
        // t.Name, t.Code) LIKE ?1".
        this.sql = select + " WHERE CONCAT_WS(' ', " + searchColumns + ") LIKE ?1 " + filterClause + " ORDER BY " + order;
        tableModel = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Rows are for picking only.
                return false;
            }
        };
        // The table is built on tableModel, so tableModel must exist before this call.
        initComponents();
    }

    /** Runs the query again with the text of the search field. */
    public void loadData() {
        // Old rows are cleared first, so each search replaces the list.
        tableModel.setRowCount(0);
        Query query = em.createNativeQuery(sql);
        // The caller's unsaved changes, such as a new account with no number yet, stay unflushed.
        query.setFlushMode(FlushModeType.COMMIT);
        // Matches the text anywhere in the joined columns. Empty text matches every row, and a
        // typed % or _ works as a LIKE wildcard.
        query.setParameter(1, "%" + searchField.getText() + "%");
        for (Object row : query.getResultList()) {
            // A single-column query returns bare values, not arrays, so each is wrapped as a
            // one-cell row.
            tableModel.addRow(row instanceof Object[] ? (Object[]) row : new Object[] {row});
        }
        if (tableModel.getRowCount() > 0) {
            // The first row is selected, so Enter picks it.
            table.setRowSelectionInterval(0, 0);
        }
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    private void okButtonActionPerformed() {
        int row = table.getSelectedRow();
        // With no row selected, OK does nothing and the dialog stays open.
        if (row == -1) {
            return;
        }
        // The table may be sorted, so the view row is converted to the model row. Column 0 holds
        // the key.
        Object key = tableModel.getValueAt(table.convertRowIndexToModel(row), 0);
        // The JDBC driver may hand an INT key back as Long; em.find needs the entity's Integer.
        primaryKey = integerKey && key instanceof Number ? Integer.valueOf(((Number) key).intValue()) : key;
        dispose();
    }

    private void cancelButtonActionPerformed() {
        primaryKey = null;
        dispose();
    }

    private void initComponents() {
        JLabel searchLabel = new JLabel("Search:");
        searchField = new JTextField();
        table = new JTable(tableModel);
        JScrollPane scrollPane = new JScrollPane(table);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        // Closing the window disposes it without setting the key.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        searchField.setName("searchField"); // NOI18N
        table.setName("table"); // NOI18N
        okButton.setName("okButton"); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Sorting by a header click is why OK converts the view row.
        table.setAutoCreateRowSorter(true);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only a double-click on a row counts; a double-click below the last row is
                // ignored.
                if (evt.getClickCount() == 2 && table.rowAtPoint(evt.getPoint()) != -1) {
                    okButtonActionPerformed();
                }
            }
        });
        // Every change to the search text runs the query again. The table stays empty until then,
        // or until loadData is called.
        searchField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                loadData();
            }

            public void removeUpdate(DocumentEvent e) {
                loadData();
            }

            public void changedUpdate(DocumentEvent e) {
                loadData();
            }
        });
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed();
            }
        });
        // Enter in the search field presses OK.
        getRootPane().setDefaultButton(okButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(searchLabel)
                .addComponent(searchField))
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(okButton)
                .addComponent(cancelButton)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(searchLabel)
                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton)
                .addComponent(cancelButton)));
        // OK and Cancel are kept the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, okButton, cancelButton);
        // Sized now: the callers read getHeight() to place the dialog before showing it.
        pack();
    }
}
