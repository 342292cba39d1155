/*
 * Page showing a student's service activity: total hours, a progress bar measured against 120
 * hours, and each record newest first. The no-argument constructor, used when the page is opened
 * by link, resolves the signed-in student and then retitles the page. The other constructor
 * accepts any Estudiante.
 */
package ve.usb.sc.web;

import org.apache.wicket.RestartResponseAtInterceptPageException;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.Model;

import ve.usb.sc.SCSession;
import ve.usb.sc.model.Estudiante;
import ve.usb.sc.web.components.StaticProgressBar;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

@AuthRequired(AuthLevel.Authenticated)
public class Horas extends BasePage {
	private Estudiante e;
	
	public Horas() {
		// estudiante() is static because no instance member may be used before the delegated
		// constructor runs. For non-students it throws before any component is built.
		this(estudiante());
                // Replaces the "title" label added by Horas(Estudiante), so the same id must
                // already exist.
                this.addOrReplace(new Label("title","Mis Horas"));
	}

	/**
	 * "Mis Horas" is the logged-in student's own page; any other user is sent to the login page.
	 */
	private static Estudiante estudiante() {
		if (!(SCSession.get().getUser() instanceof Estudiante)) {
			// The intercept exception sends the user to Login and remembers this page, so Login's
			// continueToOriginalDestination can bring them back.
			throw new RestartResponseAtInterceptPageException(Login.class);
		}
		return (Estudiante) SCSession.get().getUser();
	}

        public Horas(Estudiante e) {
                super();
                this.e = e;
		Integer total = e.getTotalHoras();
                this.add(new Label("title","Actividades de: "+e.getNombre()+" "+e.getApellido()));
		this.add(new Label("completado",total.toString()));
                // Integer percentage of 120 hours. 60 hours gives 50, 119 gives 99, and 150 gives
                // 125, since the value is not capped here.
                this.add(new StaticProgressBar("progress", new Model(total*100/120)));

                this.add(new ListView<ve.usb.sc.model.Registro>("actividad",e.getRegistrosByFecha()){

                    @Override
                    protected void populateItem(ListItem<ve.usb.sc.model.Registro> item) {
                        item.add(new Label("fecha",item.getModelObject().getFecha().toString()));
                        item.add(new Label("inscripcion.comunidad",item.getModelObject().getInscripcion().getComunidad().toString()));
                        item.add(new Label("horas",Integer.valueOf(item.getModelObject().getHoras()).toString()));
                        item.add(new Label("descripcion",item.getModelObject().getDescripcion()));
                        
                    }
                });
        }
}
