/*
 * Shows the session user's login and a logout link when the session is authenticated, and
 * otherwise a login link. It does this by placing one of two markup fragments in the same content
 * slot.
 */
package ve.usb.sc.web.components;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.apache.wicket.markup.html.panel.Fragment;
import org.apache.wicket.markup.html.panel.Panel;

import ve.usb.sc.SCSession;
import ve.usb.sc.model.User;
import ve.usb.sc.web.Login;
import ve.usb.sc.web.Logout;

public class UserPanel extends Panel {
    public UserPanel(String id) {
        super(id);

        // The choice is made once, at construction, so a panel built before login or logout keeps
        // showing the earlier state.
        if (SCSession.get().isAuthenticated()) {
            User u = SCSession.get().getUser();
            Fragment logged = new Fragment("content", "logged", this);
            logged.add(new Label("username", u.getLogin()));
            logged.add(new BookmarkablePageLink("logout", Logout.class));
            add(logged);
        }
        else {
            Fragment notlogged = new Fragment("content", "notlogged", this);
            notlogged.add(new BookmarkablePageLink("login", Login.class));
            add(notlogged);
        }

        
    }



}
