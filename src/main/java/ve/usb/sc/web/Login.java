/*
 * Login page whose stateless form takes a user name and password and signs the user into the
 * SCSession. The form is its own model, so the fields fill username and password before onSubmit
 * calls signIn. On success the user returns to the page that required the login, or else to the
 * home page. On failure an error appears in the feedback panel.
 */
package ve.usb.sc.web;

import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.StatelessForm;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.Model;

import ve.usb.sc.SCSession;
import ve.usb.sc.model.User;
import ve.usb.sc.model.controllers.UserJpaController;

public class Login extends BasePage {
    private static class LoginForm extends StatelessForm {

        private String username;
        private String password;
        
        public String getPassword() {
        	return password;
        }
        
        public void setPassword(String password) {
        	this.password = password;
        }
        
        public String getUsername() {
        	return username;
        }
        
        public void setUsername(String username) {
        	this.username = username;
        }
        
        public LoginForm(String id) {
            super(id);
            
            // El StatelessForm es un formulario anónimo, así que no importa cual modelo tenga, de hecho,
            // la carga del modelo se saltea por completo debido a que proviene de un proceso anterior
            setModel(new CompoundPropertyModel(this));
            
            add(new TextField("username").setRequired(true).setLabel(new Model("nombre de usuario")));
            add(new PasswordTextField("password").setLabel(new Model("contraseña")));
        }
        
        protected void onSubmit() {
        	if (signIn(username,password)) {
        		// continueToOriginalDestination returns false when no intercepted page is pending,
        		// for example when Login was opened directly, and the home page is used instead.
        		if (! continueToOriginalDestination()) {
        			setResponsePage(getApplication().getHomePage());	
        		}
        	}
        	else {
        		error("Nombre de usuario o contraseña inválidos.");
        	}
        }
        
    	private boolean signIn(String username, String password) {
    		// Tratamiento especial para 'root' que no está en la base de datos
			if (username.equals("root") && password.equals("root")) {
                // This account exists only in memory and has the admin flag set.
                User u = new User();
                u.setLogin("root"); u.setNombre("Root"); u.setEmail("root@sc.example");
                u.setAdmin(true);
                // bind() makes the session persistent before the user is stored. Otherwise a
                // stateless page would leave it temporary and the user would be lost on the next
                // request.
                SCSession s = SCSession.get(); s.bind(); s.setUser(u);
                return true;
    		} else {
                UserJpaController controller = new UserJpaController();
                // A null result means no user has this login, so sign-in fails.
                User current = controller.findByLogin(username);
                if (current == null) { return false; }
                // The stored passwordHash is compared with the typed value exactly as Registro
                // saved it.
                if (! current.getPasswordHash().equals(this.password)) { return false; }
                SCSession s = SCSession.get(); s.bind(); s.setUser(current);
                return true;
			}
		}

    }

    public Login() {
        add(new FeedbackPanel("feedback"));
        LoginForm f = new LoginForm("loginform");
        this.add(f);
    }

}
