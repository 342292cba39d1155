/*
 * Serializable holder for what a CRUD index page needs: singular and plural display names, table
 * columns, the element page class used for create and edit, and whether creation is offered. It is
 * Serializable because CrudIndexPage keeps it in a field and binds its title label to it.
 */
package ve.usb.sc.web.admin;

import java.io.Serializable;

import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class CrudSettings implements Serializable {
	private String objectName;
	private String objectNamePlural;
	// Starts with no columns, and canCreate defaults to true, so the create link is shown unless
	// it is switched off.
	private IColumn[] indexColumns = new IColumn[] {  };
	private Class <? extends CrudElementPage> elementPage;
	private boolean canCreate = true;
	
	public boolean canCreate() {
		return canCreate;
	}

	public void setCanCreate(boolean canCreate) {
		this.canCreate = canCreate;
	}

	public Class <? extends CrudElementPage> getElementPage() {
		return elementPage;
	}

	public void setElementPage(Class <? extends CrudElementPage> elementPage) {
		this.elementPage = elementPage;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
	public String getObjectNameCapitalized() {
		return objectName.substring(0, 1).toUpperCase() + 
				objectName.substring(1);
	}

	public String getObjectNamePlural() {
		return objectNamePlural;
	}
	
	// Upper-cases only the first character, so "comunidades" gives "Comunidades". A null or empty
	// plural name throws instead of returning.
	public String getObjectNamePluralCapitalized() {
		return objectNamePlural.substring(0, 1).toUpperCase() + 
				objectNamePlural.substring(1);
	}

	public void setObjectNamePlural(String objectNamePlural) {
		this.objectNamePlural = objectNamePlural;
	}
	
	public IColumn[] getIndexColumns() {
		return indexColumns;
	}
	
	public void setIndexColumns(IColumn[] indexColumns) {
		this.indexColumns = indexColumns;
	}
}
