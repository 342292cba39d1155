/*
 * Admin-only index of students with columns for carnet, name, surname and cédula, plus an actions
 * column. Row actions open the detail page or the hour-registration form. While isEntregoLibro is
 * false, a confirmed link sets that flag and saves the student through the page's controller.
 * Creation is off, so the sidebar gets no "Nuevo" link.
 */
package ve.usb.sc.web.admin;

import org.apache.wicket.Component;
import org.apache.wicket.behavior.SimpleAttributeModifier;
import org.apache.wicket.extensions.markup.html.repeater.data.grid.ICellPopulator;
import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.PropertyColumn;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.link.StatelessLink;
import org.apache.wicket.markup.html.panel.Fragment;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.controllers.EstudianteJpaController;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

@AuthRequired(AuthLevel.Admin)	
public class Estudiantes extends CrudIndexPage<Estudiante> {

	/**
	 * Fills each cell from the "actions" fragment in this page's markup. The header is "Acciones"
	 * and the column is never sortable.
	 */
	public class EstudianteActions implements IColumn<Estudiante>
	{
		@Override
		public void detach()
		{
		}

		@Override
		public Component getHeader(String componentId)
		{
			return new Label(componentId, "Acciones");
		}

		@Override
		public String getSortProperty()
		{
			return null;
		}

		@Override
		public boolean isSortable()
		{
			return false;
		}

		@Override
		public void populateItem(Item<ICellPopulator<Estudiante>> item,
				String componentId, final IModel<Estudiante> model)
		{
			Fragment f = new Fragment(componentId, "actions", Estudiantes.this);
			f.add(new StatelessLink("details") {
				@Override
				public void onClick() {
					 DetalleEstudiante detalle = new DetalleEstudiante(model.getObject());
					 setResponsePage(detalle);						
				}

			});
			f.add(new StatelessLink("addhours") {
				@Override
				public void onClick() {
					RegistrarHora registrarHora = new RegistrarHora(model.getObject());
					setResponsePage(registrarHora);						
				}

			});
			
			// f2 fills the "libro" slot inside f. It picks the "entregado" or "noentregado"
			// fragment from isEntregoLibro, so the entregar link exists only for students not yet
			// marked.
			Fragment f2;
			
			if(model.getObject().isEntregoLibro()){
				f2 = new Fragment("libro", "entregado", Estudiantes.this);
			}
			else {
			 f2 = new Fragment("libro", "noentregado", Estudiantes.this);
	
				f2.add(new StatelessLink("entregar") {
				@Override
				public void onClick() {
					model.getObject().setEntregoLibro(true);
					
					try {
						getController().edit(model.getObject());
					}
					catch (Exception e)
					{
						// error records a feedback message instead of letting the exception
						// propagate.
						error("No se pudo marcar el informe como entregado.");
					}
				}
			}.add(new SimpleAttributeModifier("onclick", "if(!confirm('¿Desea indicar que este estudiante entregó su informe?')) return false;")));
			}
				
			f.add(f2);
			item.add(f);
		}
	}
	
	public Estudiantes() {
		super(EstudianteJpaController.class, Estudiante.class);
		
		CrudSettings settings = new CrudSettings();
		settings.setObjectNamePlural("estudiantes");
		settings.setObjectName("estudiante");

		IColumn[] columns = new IColumn[5];
		columns[0] = new PropertyColumn(new Model("Carnet"), "login");
		columns[1] = new PropertyColumn(new Model("Nombre"), "nombre");
		columns[2] = new PropertyColumn(new Model("Apellido"), "apellido");
		columns[3] = new PropertyColumn(new Model("Cédula"), "cedula");
		columns[4] = new EstudianteActions();
		
		settings.setIndexColumns(columns);
		settings.setElementPage(Usuario.class);
		// setSettings reads this flag and empties the sidebar.
		settings.setCanCreate(false);
		setSettings(settings);		
	}
}
