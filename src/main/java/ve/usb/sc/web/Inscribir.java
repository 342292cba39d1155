/*
 * Page where the signed-in student enrolls in a community. The form edits one Inscripcion held by
 * the page, and the drop-down and text area write comunidad and descripcionLabor into it. onSubmit
 * checks that the user is a student not yet enrolled in that community, fills in the student and
 * the current date, stores the record and swaps in a fresh object.
 */
package ve.usb.sc.web;

import java.util.List;

import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.util.time.Time;

import ve.usb.sc.SCSession;
import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;
import ve.usb.sc.model.controllers.ComunidadJpaController;
import ve.usb.sc.model.controllers.InscripcionJpaController;

public class Inscribir extends BasePage {
	Inscripcion inscripcion = new Inscripcion();
	
	/**
	 * Loads the community list on each request and drops it on detach, so newly added communities
	 * appear without rebuilding the page.
	 */
	public class ComunidadesModel  extends LoadableDetachableModel<List<Comunidad>> {

		@Override
		protected List<Comunidad> load() {
			ComunidadJpaController c = new ComunidadJpaController();
			return c.findEntities();
		}
		
	}
	
	public Inscribir() {
		add(new FeedbackPanel("feedback"));
		
		Form f = new Form("applyForm") {
			@Override
			protected void onSubmit() {
				// Only an Estudiante session user may enroll. Anyone else gets an error message
				// and nothing is saved.
				if (!(SCSession.get().getUser() instanceof Estudiante)) {
					error("Esta acción solo puede ser realizada por estudiantes.");
					return;
				}
				Estudiante e = (Estudiante)SCSession.get().getUser();
				
				// Vemos si ya existe una inscripcion en la comunidad seleccionada
				InscripcionJpaController ic = new InscripcionJpaController();
				// Looks up an existing enrollment for this student and community. Only a null
				// result lets the submission continue.
				Inscripcion prev = ic.findInscripcion(e, inscripcion.getComunidad());
				if (prev != null) {
					error("Ya has inscrito este servicio comunitario.");
					return;
				}
				
				// Si no existe ninguna inscripcion previa con nuestro usuario y la
				// comunidad seleccionada procedemos a crear una inscripcion.
				inscripcion.setEstudiante(e);
                                inscripcion.setFechaRegistro(Time.now().toDate());
				ic.create(inscripcion);
				// El formulario sigue con una inscripcion nueva, para que la siguiente se cree aparte.
				inscripcion = new Inscripcion();
				// Rebinds the form's model to the new object. Without this, the fields would keep
				// writing into the stored inscription while onSubmit reads the new one.
				setDefaultModelObject(inscripcion);
				
				info("Inscripción realizada con éxito.");
			}
		};
		f.setModel(new CompoundPropertyModel(inscripcion));
		
		f.add(new DropDownChoice("comunidad",new ComunidadesModel()).setRequired(true));
		f.add(new TextArea("descripcionLabor").setRequired(true));
		
		this.add(f);
	}
}
