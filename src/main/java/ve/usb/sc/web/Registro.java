/*
 * Self-registration page for students. The form's text fields and check box write straight into
 * the page's Estudiante through a CompoundPropertyModel. The two password boxes write into page
 * fields through PropertyModels. onSubmit requires a non-empty password typed the same way twice
 * and an unused login, then stores the password, saves the student and gives the form a new empty
 * one.
 */
package ve.usb.sc.web;

import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.PropertyModel;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.controllers.EstudianteJpaController;

public class Registro extends BasePage {

    private String password = "";
    private String password2 = "";
    private Estudiante estudiante = new Estudiante();

	public Registro() {
        this.add(new BookmarkablePageLink("login", Login.class));

        
        // Feedback
        this.add(new FeedbackPanel("feedback"));
        
        // Registration form
        // TODO validar campos (excepto email)
        Form registerForm =
            new Form("registerForm") {
        		@Override
        		protected void onSubmit() {
        			// This check runs before the match test, so two empty boxes report a missing
        			// password instead of passing as equal.
        			if (password.equals("")) {
        				error("Debe especificar una contraseña.");
        				return;
        			}
        			// The comparison is exact: "clave1" against "clave1 " differs by the trailing
        			// space and is rejected.
        			if (! password.equals(password2)) {
        				error("Las contraseñas no coinciden.");
        				return;
        			}
        			EstudianteJpaController c = new EstudianteJpaController();
        			// Duplicates are found by login alone, which for a student is the carnet, so
        			// the student number decides whether the person is already registered.
        			Estudiante e = c.findByLogin(estudiante.getLogin());
        			if (e != null) {
        				error("Usted ya se encuentra registrado. Si ha olvidado su contraseña contacte con el personal para solucionar su caso");
        				return;
        			}
        			// The password is kept as typed, and Login later compares passwordHash against
        			// the typed password in the same form.
        			estudiante.setPasswordHash(password);
                    c.create(estudiante);
                    // El formulario sigue con un estudiante nuevo, para que el siguiente se cree aparte.
                    estudiante = new Estudiante();
                    // Points the form at the new object too. Otherwise onSubmit and the form would
                    // hold different Estudiante instances.
                    setDefaultModelObject(estudiante);
                    info("Registro completado con éxito.");
        		}
            };
        registerForm.setModel(new CompoundPropertyModel(estudiante));
        registerForm.add(new TextField("login"));
        registerForm.add(new TextField("nombre"));
        registerForm.add(new TextField("apellido"));
        registerForm.add(new TextField("cedula"));
        registerForm.add(new TextField("email"));
        registerForm.add(new TextField("celular"));
        registerForm.add(new CheckBox("voluntario"));
        // The password boxes are bound to this page, not to the Estudiante, so only the checked
        // password reaches the entity.
        registerForm.add(
            new PasswordTextField("password", 
                new PropertyModel(this, "password")));
        registerForm.add(
            new PasswordTextField("password2",
                new PropertyModel(this, "password2")));
        this.add(registerForm);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

}
