/*
 * Admin-only page for creating or editing a User, built in onInit after the index page supplies
 * the id and controller. With id -1 it starts from a blank User; otherwise it loads the user by
 * id. On submit it either saves the edits, reporting an error if edit throws, or creates a new
 * admin user. For a new user it first checks with findByLogin that the login is free, then swaps
 * in a blank User for the next entry.
 */
package ve.usb.sc.web.admin;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

import ve.usb.sc.model.User;
import ve.usb.sc.model.controllers.UserJpaController;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

@AuthRequired(AuthLevel.Admin)
public class Usuario extends CrudElementPage<User> 
{
	private User user = new User();
	
	public User getUser()
	{
		return user;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	@Override
	protected void onInit() {
		if (getObjectId() == -1) {
			add(new Label("title", "Nuevo Usuario"));
		} else {
			add(new Label("title", "Modificar Usuario"));
			user = getController().find(getObjectId());
		}
				
		add(new FeedbackPanel("feedback"));
		
		// Create the user form
		Form<User> userForm = new Form<User>("userForm") {
			@Override
			protected void onSubmit() {
				Usuario page = Usuario.this;

				// If we are editing the user then perform the request to the model
				// Edit
				if (page.getObjectId() != -1) {
					try {
						page.getController().edit(user);
						info("Usuario modificado exitósamente.");
					} catch (Exception e) {
						error("El usuario especificado ya no existe en la base de datos.");
					}
				} else {
					// We are creating the user
					UserJpaController controller = (UserJpaController) page.getController();
					User old = controller.findByLogin(user.getLogin());
					
					if (old != null) {
						error("Ya existe un usuario con el login especificado.");
					} else {
						user.setAdmin(true);
						controller.create(user);
						// The form goes on with a new user, so the next one is stored apart.
						user = new User();
						setModelObject(user);
						info("Usuario creado exitósamente.");
					}
				}
			}
		};
		// getUser is read once here, so the form keeps the loaded or blank object until
		// setModelObject replaces it after a create.
		userForm.setModel(new CompoundPropertyModel<User>(getUser()));
		userForm.add(new TextField<String>("login"));
		userForm.add(new TextField<String>("nombre"));
		userForm.add(new TextField<String>("apellido"));
		userForm.add(new TextField<String>("email"));
		// The password input writes straight into the passwordHash property.
		userForm.add(new PasswordTextField("passwordHash"));
		
		add(userForm);
	}
}
