/*
 * Configures the Wicket web application. On startup it installs one AuthStrategy object as both
 * the authorization strategy and the listener for refused page creation, mounts readable paths for
 * two pages, makes Informacion the home page and creates an SCSession for each new session.
 */
package ve.usb.sc;

import org.apache.wicket.Request;
import org.apache.wicket.Response;
import org.apache.wicket.Session;
import org.apache.wicket.protocol.http.WebApplication;

import ve.usb.sc.web.Informacion;
import ve.usb.sc.web.Login;
import ve.usb.sc.web.admin.Usuarios;
import ve.usb.sc.web.security.AuthStrategy;

public class SCApplication extends WebApplication {

	@Override
	protected void init()
	{
		super.init();
                AuthStrategy as = new AuthStrategy();
                // Set authorization strategy.
		this.getSecuritySettings().setAuthorizationStrategy(as);
                // Set role authorization listener.
                this.getSecuritySettings().setUnauthorizedComponentInstantiationListener(as);
		this.mountBookmarkablePage("admin/usuarios",Usuarios.class);
		this.mountBookmarkablePage("login",Login.class);
	}

	public Class getHomePage()
	{
		return Informacion.class;
	}
        @Override
        public Session newSession(Request request, Response response) {
            // Pages read the signed-in user from this session through SCSession.get().
            return new SCSession(request);
        }
}
