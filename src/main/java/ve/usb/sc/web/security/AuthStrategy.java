package ve.usb.sc.web.security;

import org.apache.wicket.Component;
import org.apache.wicket.RestartResponseAtInterceptPageException;
import org.apache.wicket.authorization.Action;
import org.apache.wicket.authorization.IAuthorizationStrategy;
import org.apache.wicket.authorization.IUnauthorizedComponentInstantiationListener;
import org.apache.wicket.behavior.IBehavior;

import ve.usb.sc.SCSession;
import ve.usb.sc.web.Login;

/**
 * AuthStrategy is an Authentication Strategy implementation.
 *
 */
public class AuthStrategy implements IAuthorizationStrategy, IUnauthorizedComponentInstantiationListener {

    /**
     * A None requirement admits everyone. Authenticated admits Student and Admin. Student and
     * Admin admit only that exact level, so an admin cannot reach Student-only elements.
     */
    private boolean isAuthorized(AuthLevel user, AuthLevel element) {
        // if this element only requires an Authenticated user,
        // then a user level of Student or Administrator is fine
        if (element == AuthLevel.Authenticated)
            return user.getLevel() >= AuthLevel.Authenticated.getLevel();
        else if (element == AuthLevel.None)
            return true;
        else
            // compare with equality, so that only
            // the required auth level can access
            return element.equals(user);
    }

    /**
     * This never returns Authenticated: a logged-in user is either Admin or Student.
     */
    private AuthLevel getUserLevel() {
        // Get the user authentication level value
        AuthLevel user;
        if (SCSession.get().isAuthenticated()) {
            if (SCSession.get().getUser().isAdmin())
                user = AuthLevel.Admin;
            else
                user = AuthLevel.Student;
        } else {
            user = AuthLevel.None;
        }

        return user;
    }



    /**
     * Only RENDER is restricted. Returning false here hides the component instead of redirecting.
     * The first SecuredBehavior found decides the result.
     */
    public boolean isActionAuthorized(Component component, Action action) {
        // Check for security by action type
        // Only check for actions of type RENDER (action.equals(Component.RENDER))
        if (action.equals(Component.RENDER)) {
            // Search SecuredBehavior's
            for (IBehavior b : component.getBehaviors()) {
                if (b.getClass().isAssignableFrom(SecuredBehavior.class)) {
                    // retrieve the user auth level
                    AuthLevel user = getUserLevel();
                    // and the required level to access this element
                    AuthLevel element = ((SecuredBehavior)b).getRequiredLevel();
                    // check if a user can access the element
                    return isAuthorized(user, element);
                }
            }
        }
        else
            // For every other action just return true
            return true;

        return true;
    }

    public <T extends Component> boolean isInstantiationAuthorized(Class<T> componentClass) {

        AuthLevel user = getUserLevel();

        // check the element for AuthRequired annotations
        AuthRequired ar = componentClass.getAnnotation(AuthRequired.class);
        if (ar != null) {
            return isAuthorized(user, ar.value());
        }
        else
            return true;

    }

    /**
     * An intercept redirect lets the login flow return the user to the page they asked for.
     */
    public void onUnauthorizedInstantiation(Component component) {
        // Not authorized, send to login page
        throw new RestartResponseAtInterceptPageException(Login.class);
    }
}
