package form.master;

import entity.BaseEntity;
import entity.User;
import entity.Usergroup;

import java.util.List;

import panel.UserPanel;

/**
 * User accounts: code (entered while adding only), name, password and access group. The access
 * groups to choose from are read with this window's entity manager, again at each Add and Edit so
 * groups added meanwhile can be chosen.
 */
public class UserMaster extends BaseMaster {

    public UserMaster() {
        super("User Account", "SELECT u FROM User u ORDER BY u.userCode", new UserPanel(),
                new String[]{"userCode", "userName", "groupCode.groupCode"},
                new String[]{"Code", "Name", "Access Group"});
        // Called after super, once the panel exists. setEditing is not called from the
        // constructor, so the panel would otherwise have no groups until the first Add or Edit.
        loadUsergroups();
    }

    @Override
    protected BaseEntity newEntity() {
        return new User();
    }

    @Override
    protected void setEditing(boolean editing) {
        super.setEditing(editing);
        if (editing) {
            loadUsergroups();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadUsergroups() {
        // The groups come from this window's manager, so the chosen group is managed in the same
        // transaction as the user being saved.
        List<Usergroup> usergroupList = entityManager.createQuery("SELECT u FROM Usergroup u ORDER BY u.groupCode").getResultList();
        ((UserPanel) panel).setUsergroupList(usergroupList);
    }
}
