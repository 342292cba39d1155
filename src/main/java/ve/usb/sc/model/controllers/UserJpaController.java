/*
 * JpaController for User, with a lookup by login and two aliases that forward to the inherited
 * paging and count methods.
 */
package ve.usb.sc.model.controllers;

import java.util.List;

import ve.usb.sc.model.User;

public class UserJpaController extends JpaController<User> {

    public UserJpaController() {
        super(User.class);
    }

    /**
     * The stored user with this login, a student included, or null.
     */
    public User findByLogin(String login) {
        return findFirst("select u from User u where u.login = :login", "login", login);
    }

    public List<User> findUserEntities(int maxResults, int firstResult) {
        // Same rows and order as findEntities: ordered by id, starting at firstResult, with at
        // most maxResults rows.
        return findEntities(maxResults, firstResult);
    }

    public long getUserCount() {
        return getCount();
    }
}
