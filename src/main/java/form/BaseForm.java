package form;

import entity.Series;

import java.text.DecimalFormat;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * Base of every internal window MainMDI opens: the menu text it was opened under, its entity
 * manager and the series numbers.
 */
public class BaseForm extends JInternalFrame {

    private String baseTitle;
    private EntityManager baseEntityManager;

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
        setTitle(baseTitle);
    }

    public MainMDI getMainMDI() {
        return (MainMDI) SwingUtilities.getAncestorOfClass(MainMDI.class, this);
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    /**
     * The window's ownTransaction entity manager factory is closed with it.
     */
    @Override
    public void dispose() {
        // The factory is created per window in BaseMaster, so closing it here ends this window's
        // entity manager and no other window's.
        super.dispose();
        if (baseEntityManager != null && baseEntityManager.isOpen()) {
            baseEntityManager.getEntityManagerFactory().close();
        }
    }

    /**
     * Hands out the next number of the series of that prefix, as the prefix and six digits, and
     * counts it in the series table. A prefix with no series yet starts one at 1. It runs inside the
     * caller's transaction when one is open, so a rollback also takes the number back.
     */
    public String generateSeries(String prefix) {
        EntityManager em = getBaseEntityManager();
        // When Add or Edit has already begun a transaction, the increment joins it, and that
        // caller's commit or rollback decides whether the number is kept.
        boolean ownTransaction = !em.getTransaction().isActive();
        if (ownTransaction) {
            em.getTransaction().begin();
        }
        // The write lock holds the series row until the transaction ends, so two windows cannot be
        // handed the same number.
        Series series = em.find(Series.class, prefix, LockModeType.PESSIMISTIC_WRITE);
        if (series == null) {
            series = new Series(prefix);
            em.persist(series);
        }
        series.setLastNo(series.getLastNo() + 1);
        if (ownTransaction) {
            em.getTransaction().commit();
        }
        // Example: lastNo 41 with prefix "CU-" gives "CU-000042". Past 999999 the number simply
        // grows to seven digits.
        return prefix + new DecimalFormat("000000").format(series.getLastNo());
    }
}
