/*
 * Maps the user table, keyed by userCode, with a required many-to-one link to a Usergroup and a
 * Password column that holds either legacy plain text or a "salt$hash" string. Before each insert
 * and update JPA calls hashPassword, which replaces a plain-text value with a salted PBKDF2 hash.
 * isPassword then uses isHashed to tell which form is stored and checks a typed password either
 * directly or by re-hashing it with the stored salt. The private helpers hash and isHashed serve
 * both paths. Setters pass old and new values to changeSupport, identity uses userCode, and
 * toString shows the user name.
 */
package entity;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * User of the program, keyed by UserCode. The access group decides which menus and actions the
 * user may use.
 */
@Entity
@Table(name = "user")
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    @Basic(optional = false)
    @Column(name = "UserName", nullable = false, length = 45)
    private String userName;
    @Basic(optional = false)
    @Column(name = "Password", nullable = false, length = 45)
    private String password;
    @JoinColumn(name = "GroupCode", referencedColumnName = "GroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Usergroup groupCode;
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

    public User() {
        this.create();
    }

    /**
     * Sets only the key and skips create().
     */
    public User(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        String oldUserName = this.userName;
        this.userName = userName;
        changeSupport.firePropertyChange("userName", oldUserName, userName);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    /**
     * Whether the given password is this user's. A password stored before passwords were hashed is
     * compared as it is.
     */
    public boolean isPassword(String password) {
        // isHashed calls matches on the stored value, so a null stored password throws here.
        if (!isHashed(this.password)) {
            return this.password.equals(password);
        }
        // The first 16 characters are the Base64 salt; hashing the typed password with that salt
        // and comparing the whole "salt$hash" strings checks the salt and the hash in one equals
        // call.
        return this.password.equals(hash(this.password.substring(0, 16), password));
    }

    /**
     * A typed password is stored as its salt and PBKDF2 hash, "salt$hash" in 45 characters.
     */
    @PrePersist
    @PreUpdate
    public void hashPassword() {
        // Values already in hashed form are skipped, so repeated saves never hash the hash; a
        // typed password that happens to fit the pattern is stored as it is.
        if (password != null && !isHashed(password)) {
            // 12 random bytes Base64-encode to exactly 16 characters with no padding, the width
            // that isHashed and isPassword expect.
            byte[] salt = new byte[12];
            new SecureRandom().nextBytes(salt);
            // Going through setPassword fires a change event from the plain text to the hashed
            // value.
            setPassword(hash(Base64.getEncoder().encodeToString(salt), password));
        }
    }

    private static boolean isHashed(String password) {
        // 16 Base64 characters, "$", then 27 Base64 characters and one "=", which is the
        // 28-character encoding of a 20-byte key.
        return password.matches("[A-Za-z0-9+/]{16}\\$[A-Za-z0-9+/]{27}=");
    }

    private static String hash(String salt, String password) {
        try {
            // 65536 PBKDF2 iterations with HMAC-SHA256 and a 160-bit (20-byte) output; the salt
            // text is decoded back to its 12 bytes first.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 65536, 160);
            return salt + "$" + Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException ex) {
            // Wrapped unchecked so callers need not handle GeneralSecurityException, which arises
            // when the algorithm is unavailable or the key spec is rejected.
            throw new IllegalStateException(ex);
        }
    }

    public Usergroup getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Usergroup groupCode) {
        Usergroup oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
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
        hash += (userCode != null ? userCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        if ((this.userCode == null && other.userCode != null) || (this.userCode != null && !this.userCode.equals(other.userCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the user name, not the code, wherever the object is turned into text.
        return userName;
    }

    @Override
    public Object getPrimarykey() {
        return userCode;
    }

    @Override
    public String getSaveError() {
        if (userCode == null || userCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (userName == null || userName.isEmpty()) {
            return msgValueRequired("Name");
        } else if (password == null || password.length() < 6) {
            return msgStringMustBeAtLeast("Password", "6");
        } else if (groupCode == null) {
            return msgValueRequired("Group");
        } else {
            return msgNoError();
        }
    }
}
