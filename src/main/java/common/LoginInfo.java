package common;

import entity.User;

/**
 * The user logged in to this program, and the rights of that user's access group.
 */
public class LoginInfo {

    /**
     * Shared by the whole program; null until someone logs in.
     */
    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        LoginInfo.user = user;
    }

    /**
     * False when no one is logged in or the user has no group.
     */
    public static boolean hasRights(String right) {
        return user != null && user.getGroupCode() != null && user.getGroupCode().hasRights(right);
    }
}
