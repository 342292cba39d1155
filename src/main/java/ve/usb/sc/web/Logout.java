package ve.usb.sc.web;

import org.apache.wicket.markup.html.WebPage;

/**
 * Ends the session and sends the browser to the home page.
 */
public class Logout extends WebPage {

    public Logout() {
        getSession().invalidate();
        // The home page is asked for again, so it is built in a new, anonymous session.
        setRedirect(true);
        setResponsePage(getApplication().getHomePage());
    }
}
