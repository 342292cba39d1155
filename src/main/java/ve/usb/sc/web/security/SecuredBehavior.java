/*
 * Tags a component with a required access level. The authorization strategy reads this level from
 * the component's behaviors when deciding whether the component may render.
 */
package ve.usb.sc.web.security;

import org.apache.wicket.behavior.AbstractBehavior;

public class SecuredBehavior extends AbstractBehavior {
    
    private AuthLevel requiredLevel;

    public SecuredBehavior(AuthLevel requiredLevel) {
        super();

        this.requiredLevel = requiredLevel;
    }

    public AuthLevel getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(AuthLevel requiredLevel) {
        this.requiredLevel = requiredLevel;
    }


}
