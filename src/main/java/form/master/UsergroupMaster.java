package form.master;

import entity.BaseEntity;
import entity.Usergroup;

import panel.UsergroupPanel;

/**
 * Access groups and the rights each holds. The code is entered while adding only. A right taken
 * away shows at the next login of the group's users.
 */
public class UsergroupMaster extends BaseMaster {

    public UsergroupMaster() {
        // groupCode is also the column UserMaster shows as each user's access group.
        super("Access Group", "SELECT u FROM Usergroup u ORDER BY u.groupCode", new UsergroupPanel(),
                new String[]{"groupCode", "description"},
                new String[]{"Code", "Description"});
    }

    @Override
    protected BaseEntity newEntity() {
        return new Usergroup();
    }
}
