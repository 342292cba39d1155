package ve.usb.sc.web.admin;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

import ve.usb.sc.model.Comunidad;

/**
 * Form page for one Comunidad. An object id of -1 means a new community; any other id edits the
 * stored one.
 */
public class ComunidadPage extends CrudElementPage<Comunidad> {
    Comunidad com = new Comunidad();
	
	@Override
	protected void onInit() {
		if (getObjectId() == -1) {
			add(new Label("title", "Nueva Comunidad"));
		} else {
			add(new Label("title", "Modificar Comunidad"));
			// This replaces the blank instance before the form model is built below, so the form
			// binds to the loaded entity.
			com = getController().find(getObjectId());
		}
				
		add(new FeedbackPanel("feedback"));
		
		Form<Comunidad> comunidadForm = new Form<Comunidad>("comunidadForm") {
			@Override
			protected void onSubmit() {
				ComunidadPage page = ComunidadPage.this;

				// If we are editing the community then perform the request to the model
				// Edit
				if (page.getObjectId() != -1) {
					try {
						page.getController().edit(com);
						info("Comunidad modificada exitósamente.");
					} catch (Exception e) {
						error("La comunidad especificada ya no existe en la base de datos.");
					}
				} else {
					// We are creating the community
					page.getController().create(com);
					// The form goes on with a new community, so the next one is stored apart.
					com = new Comunidad();
					setModelObject(com);
					info("Comunidad creada exitósamente.");
				}
			}
		};
		// Field ids must match Comunidad property names, because the compound model binds by
		// component id.
		comunidadForm.setModel(new CompoundPropertyModel<Comunidad>(com));
		comunidadForm.add(new TextField<String>("nombre"));
		comunidadForm.add(new TextField<String>("ubicacion"));
		comunidadForm.add(new TextField<String>("descripcion"));
		
		add(comunidadForm);
	}
}
