/*
 * Admin-only form for logging hours for one student. The form needs one of the student's
 * enrollments, a number of hours and a description. Fields bind through PropertyModel paths on
 * this page such as "registro.horas", so they always follow whatever object the registro field
 * holds. On submit the page stamps the current time, stores the record through a new
 * RegistroJpaController and starts a fresh Registro.
 */
package ve.usb.sc.web.admin;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.util.time.Time;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;
import ve.usb.sc.model.Registro;
import ve.usb.sc.model.controllers.RegistroJpaController;
import ve.usb.sc.web.BasePage;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

@AuthRequired(AuthLevel.Admin)	
public class RegistrarHora extends BasePage {
	Estudiante e;
	Registro registro = new Registro();

	public RegistrarHora(Estudiante e) {
		this.e = e;
		
		add(new FeedbackPanel("feedback"));
		Form<Usuario> hourForm = new Form<Usuario>("hourForm") {
			@Override
			protected void onSubmit() {
				// The date comes from the server clock at submit time, not from the form.
				registro.setFecha(Time.now().toDate());
				RegistroJpaController rJPAC = 
						new RegistroJpaController();
				
				rJPAC.create(registro);
				// The form goes on with a new activity, so the next one is stored apart.
				registro = new Registro();
				info("Actividad registrada con éxito.");
			}
		};
		
		hourForm.add(new Label("login", new PropertyModel(e, "login")));
		hourForm.add(new Label("nombre", new PropertyModel(this,"nombreCompleto")));
		// The choices are the student's enrollments as loaded when the page was built. The one
		// chosen becomes the record's inscripcion.
		hourForm.add(new DropDownChoice<Inscripcion>("comunidad", new PropertyModel(this,"registro.inscripcion"), e.getInscripciones()).setRequired(true));
		hourForm.add(new TextField<Integer>("horas",new PropertyModel<Integer>(this, "registro.horas")).setRequired(true));
		hourForm.add(new TextArea("descripcion", new PropertyModel(this, "registro.descripcion")).setRequired(true));
		add(hourForm);
	}

	/**
	 * Backs the "nombre" label through the nombreCompleto property by joining nombre and apellido
	 * with one space.
	 */
	public String getNombreCompleto() {
	    	return e.getNombre() + " " + e.getApellido();
    }
}
