/*
 * Read-only detail page for one student. A CompoundPropertyModel over the Estudiante binds labels
 * and two checkboxes by their component ids. A ListView shows each enrollment's registration date
 * and community, and the constructor sums the hours of every record in every enrollment once. A
 * link opens the Horas page for the same student.
 */
package ve.usb.sc.web.admin;

import java.util.List;

import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.link.StatelessLink;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.PropertyModel;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;
import ve.usb.sc.model.Registro;
import ve.usb.sc.web.BasePage;
import ve.usb.sc.web.Horas;

public class DetalleEstudiante extends BasePage {
		private Estudiante e;
		
		private int numHoras;

		public DetalleEstudiante(Estudiante e) {
			this.e = e;
			List<Inscripcion> inscripciones = e.getInscripciones();
		
			//Create a wrapping container
			WebMarkupContainer container = 
					new WebMarkupContainer(
							"container", 
							new CompoundPropertyModel(e));
		
			container.add(new Label("login"));
			container.add(new Label("nombre"));
			container.add(new Label("apellido"));
			container.add(new Label("cedula"));
			container.add(new Label("email"));
			container.add(new Label("celular"));
			container.add(new CheckBox("voluntario"));
			container.add(new CheckBox("entregoLibro"));
		
			container.add(new ListView<Inscripcion>("inscritos",inscripciones) {
				@Override
				protected void populateItem(ListItem<Inscripcion> item) {
					Inscripcion inscripcion = item.getModelObject();

					item.add(new Label("itext", inscripcion.getFechaRegistro().
							toString() + " / " + inscripcion.getComunidad().toString()));
				}
			});
						
			// The total is fixed when the page is built, so hours added later need a new
			// DetalleEstudiante. For example, records of 4 and 6 hours in one enrollment and 3 in
			// another give 13.
			numHoras = 0;
			for( Inscripcion inscripcion: inscripciones ) {
				List<Registro> registros = inscripcion.getRegistros();
				
				for( Registro registro: registros) {
					numHoras += registro.getHoras();
				}
			}

			// The PropertyModel reads numHoras through getNumHoras on this page.
			container.add(new Label("horas",new PropertyModel(this, "numHoras")));
			container.add(new StatelessLink("detallesHoras") {
				@Override
				public void onClick() {
					Horas horas = new Horas(e);
					setResponsePage(horas); 
				}
			});
			
			
			add(container);
		}

		public Integer getNumHoras(){
			return numHoras;
		}

		public void setNumHoras(Integer numHoras) {
			this.numHoras = numHoras;
		}
}
