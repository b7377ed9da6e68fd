/*
 * Gives every persisted entity a shared audit and validation frame. Subclasses store the created
 * and updated stamps and implement the abstract accessors, while create() and update() fill those
 * stamps from the logged-in user and the clock. Subclass setters fire through changeSupport, so
 * outside listeners and the optional update listener see each change of a bound property.
 * Validation works on strings: each entity's getSaveError() returns msgNoError() when it may be
 * saved, and the list overload stops at the first child that returns anything else.
 */
package entity;

import common.LoginInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.List;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Common base of every entity: bound-property support, the created/updated audit stamps and the
 * validation messages returned by getSaveError().
 */
@MappedSuperclass
public abstract class BaseEntity {

    @Transient
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    @Transient
    private transient PropertyChangeListener updateListener;

    public abstract Object getPrimarykey();

    public abstract String getSaveError();

    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);

    protected void create() {
        // With nobody logged in, the creator ID is stored as null; the date is the current time in
        // either case.
        setCreatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setCreatedDate(new Date());
    }

    public void update() {
        setUpdatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setUpdatedDate(new Date());
    }

    /**
     * After this call any change of a bound property other than the audit stamps stamps the entity
     * as updated. Calling it again does not add a second listener.
     */
    public void addUpdateListener() {
        if (updateListener == null) {
            updateListener = new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // update() itself fires updatedID and updatedDate. Without this exclusion,
                    // each new timestamp would re-enter update() again and again. Changes to
                    // createdID or createdDate still count as edits.
                    if (!evt.getPropertyName().equals("updatedID") && !evt.getPropertyName().equals("updatedDate")) {
                        update();
                    }
                }
            };
            changeSupport.addPropertyChangeListener(updateListener);
        }
    }

    /**
     * The first error among the children, or msgNoError() when all of them may be saved.
     */
    protected String getSaveError(List<? extends BaseEntity> list) {
        if (list != null) {
            for (BaseEntity entity : list) {
                String error = entity.getSaveError();
                // Compares by content with msgNoError(). A null or empty list, or one whose
                // children all pass, therefore yields "No Error".
                if (!error.equals(msgNoError())) {
                    return error;
                }
            }
        }
        return msgNoError();
    }

    public String msgNoError() {
        return "No Error";
    }

    protected String msgValueRequired(String field) {
        return field + " is required.";
    }

    protected String msgValueCannotBeZero(String field) {
        return field + " cannot be zero.";
    }

    protected String msgStringMustBeExactly(String field, String length) {
        return field + " must be exactly " + length + " characters.";
    }

    public String msgStringMustBeAtLeast(String field, String length) {
        return field + " must be at least " + length + " characters.";
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
