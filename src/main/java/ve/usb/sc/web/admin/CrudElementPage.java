/*
 * Base class for pages that create or edit one record. The index page instantiates a subclass and
 * then calls init with the shared settings, the entity class, the record id and the controller.
 * The create link passes -1 as the id.
 */
package ve.usb.sc.web.admin;

import ve.usb.sc.model.IDatabaseObject;
import ve.usb.sc.model.controllers.IDatabaseController;
import ve.usb.sc.web.BasePage;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class CrudElementPage<T extends IDatabaseObject> extends BasePage
{
	private CrudSettings settings;
	private Class<T> objectClass;
	private long objectId;
	private IDatabaseController<T> controller;

	public void init(CrudSettings settings, Class<T> objectClass,
		long objectId, IDatabaseController<T> controller)
	{
		this.settings = settings;
		this.objectClass = objectClass;
		this.objectId = objectId;
		this.controller = controller;
		
		// onInit runs only after all four fields are set, so subclasses can safely call
		// getObjectId and getController inside it.
		onInit();
	}
	
	protected void onInit() {
		
	}


	protected CrudSettings getSettings()
	{
		return settings;
	}

	protected Class<T> getObjectClass()
	{
		return objectClass;
	}

	public IDatabaseController<T> getController()
	{
		return controller;
	}
	
	public long getObjectId() {
		return objectId;
	}
}
