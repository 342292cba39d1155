/*
 * Admin-only index page for Comunidad records. The constructor passes the controller class to the
 * base page, then replaces its default settings with Spanish names and four columns: name,
 * location, description and a column of edit and delete links. Both editing and creating open
 * ComunidadPage.
 */
package ve.usb.sc.web.admin;

import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.PropertyColumn;
import org.apache.wicket.model.Model;

import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.controllers.ComunidadJpaController;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

@AuthRequired(AuthLevel.Admin)
public class Comunidades extends CrudIndexPage<Comunidad>
{
	public Comunidades() {
		super(ComunidadJpaController.class, Comunidad.class);
		
		CrudSettings settings = new CrudSettings();
		settings.setObjectNamePlural("comunidades");
		settings.setObjectName("comunidad");

		// The array order is the table's column order, and the last entry holds the per-row action
		// links.
		IColumn[] columns = new IColumn[4];
		columns[0] = new PropertyColumn(new Model("Nombre"), "nombre");
		columns[1] = new PropertyColumn(new Model("Ubicación"), "ubicacion");
		columns[2] = new PropertyColumn(new Model("Descripción"), "descripcion");
		columns[3] = new EditColumn();
		settings.setIndexColumns(columns);
		settings.setElementPage(ComunidadPage.class);
		setSettings(settings);
	}
}
