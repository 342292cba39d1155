/*
 * Keeps the signed-in User in the Wicket web session; get() casts the current session to this
 * class, so the application must create its sessions as SCSession.
 */
package ve.usb.sc;

import org.apache.wicket.Request;
import org.apache.wicket.Session;
import org.apache.wicket.protocol.http.WebSession;

import ve.usb.sc.model.User;

/**
 * The session keeps the logged-in user; no user means an anonymous visitor.
 */
public class SCSession extends WebSession {

    private User user;

    public SCSession(Request request) {
        super(request);
    }

    public static SCSession get() {
        return (SCSession) Session.get();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // dirty() marks the session as changed, so Wicket stores it again holding the new user.
        dirty();
    }

    public boolean isAuthenticated() {
        return user != null;
    }
}
