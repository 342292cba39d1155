/*
 * Generic admin index page for one entity type. The constructor builds the controller by
 * reflection, and a paged DefaultDataTable fetches its rows through that controller. A sidebar
 * link opens the configured element page for a new record. A subclass calls the constructor and
 * then setSettings, which copies its settings in, swaps the table in for the placeholder label and
 * drops the create link when creation is off.
 */
package ve.usb.sc.web.admin;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.wicket.Component;
import org.apache.wicket.behavior.SimpleAttributeModifier;
import org.apache.wicket.extensions.markup.html.repeater.data.grid.ICellPopulator;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DefaultDataTable;
import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.ISortableDataProvider;
import org.apache.wicket.extensions.markup.html.repeater.util.SortableDataProvider;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.link.StatelessLink;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.markup.html.panel.Fragment;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.model.PropertyModel;

import ve.usb.sc.model.IDatabaseObject;
import ve.usb.sc.model.controllers.IDatabaseController;
import ve.usb.sc.web.BasePage;
import ve.usb.sc.web.components.SidebarItem;

public abstract class CrudIndexPage<T extends IDatabaseObject> extends BasePage
{
	/**
	 * Fills each cell from the page's "fragment" markup with edit and delete links; it has no sort
	 * property.
	 */
	protected class EditColumn implements IColumn<T>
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
		public void populateItem(Item<ICellPopulator<T>> item,
				String componentId, final IModel<T> model)
		{
			Fragment f = new Fragment(componentId, "fragment", CrudIndexPage.this);
			f.add(new StatelessLink("edit") {
				@Override
				public void onClick() {
					try
					{
						// The element page class needs a public no-argument constructor, and init
						// must run before the page is shown so that its onInit sees the row id.
						CrudElementPage<T> page = (CrudElementPage<T>) settings.getElementPage().newInstance();
						page.init(settings, objectClass, model.getObject().getId(),
								controller);
						
						setResponsePage(page);
					}
					catch (Exception e)
					{
						throw new RuntimeException(e);
					}
				}
			});
			
			// The onclick attribute shows a browser confirm first. Returning false when the user
			// declines keeps the link from firing.
			f.add(new StatelessLink("delete") {
				@Override
				public void onClick() {
					try
					{
						// Any exception from destroy becomes a feedback message on this page
						// rather than an error page.
						controller.destroy(model.getObject().getId());
					}
					catch (Exception e)
					{
						CrudIndexPage.this.error("No se pudo eliminar el elemento. Es posible que el mismo este siendo utilizado.");
					}
				}
			}.add(new SimpleAttributeModifier("onclick", "if(!confirm('¿Está seguro que desea eliminar el elemento seleccionado?')) return false;")));
			
			item.add(f);
		}
	}

	/**
	 * Keeps only the entity id, so after detach the row is reloaded with controller.find. The
	 * constructor also receives the object, so the current request uses it without a lookup.
	 */
	protected class ObjectDetachableModel extends LoadableDetachableModel<T>
	{
		long id;

		public ObjectDetachableModel(T object)
		{
			super(object);
			id = object.getId();
		}

		@Override
		protected T load()
		{
			return controller.find(id);
		}
	}

	private class MyDataProvider extends SortableDataProvider<T>
	{
		@Override
		public void detach()
		{
		}

		@Override
		public Iterator<? extends T> iterator(int first, int count)
		{
			// Fetches one table page only. With 10 rows per page, showing the third page calls
			// this with first 20 and count 10.
			List<T> list = controller.findEntities(count, first);
			return list.iterator();
		}

		@Override
		public int size()
		{
			return (int) controller.getCount();
		}

		@Override
		public IModel<T> model(T object)
		{
			return new ObjectDetachableModel(object);
		}
	}

	/**
	 * setSettings copies into this same instance instead of replacing it, because the title
	 * label's PropertyModel holds a reference to it.
	 */
	private CrudSettings settings = new CrudSettings();
	private ISortableDataProvider dataProvider = new MyDataProvider();
	private IDatabaseController<T> controller;
	private Class<T> objectClass;
	
	public CrudIndexPage(Class<? extends IDatabaseController<T>> controller, Class<T> objectClass) {
		try {
			this.objectClass = objectClass;
			this.controller = controller.newInstance();
			// Default names come from the class name, so Comunidad gives "Comunidads" until a
			// subclass calls setSettings.
			settings.setObjectName(objectClass.getSimpleName());
			settings.setObjectNamePlural(objectClass.getSimpleName() + "s");
		
			// Initialize the view
			add(
				new Label("title",
						new PropertyModel(settings,
								"objectNamePluralCapitalized")));
			
			add(new FeedbackPanel("feedback"));
			
			// Placeholder under the "items" id; setSettings replaces it with the data table
			// through addOrReplace.
			add(
					new Label("items",
							"table goes here"));
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		final CrudIndexPage<T> page = this;

		Link createLink = new StatelessLink("link") {
			@Override
			public void onClick() {
				Class<? extends CrudElementPage> epageClz = page.settings.getElementPage();
				try {
					CrudElementPage<T> modal = epageClz.newInstance();

					// -1 tells the element page to start from an empty record instead of loading
					// one.
					modal.init(page.settings, page.objectClass, -1,
							page.controller);
					setResponsePage(modal);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};

		SidebarItem item = new SidebarItem("Nuevo", createLink);
		LinkedList<SidebarItem> items = new LinkedList<SidebarItem>();
		items.add(item);
		sidebar.setItems(items);
	}

	public CrudSettings getSettings()
	{
		return settings;
	}

	public void setSettings(CrudSettings settings)
	{
		this.settings.setObjectName(settings.getObjectName());
		this.settings.setObjectNamePlural(settings.getObjectNamePlural());
		this.settings.setIndexColumns(settings.getIndexColumns());
		this.settings.setElementPage(settings.getElementPage());
		this.settings.setCanCreate(settings.canCreate());
		
		// With canCreate false the sidebar list is emptied, which removes the "Nuevo" link added
		// in the constructor.
		if (!this.settings.canCreate()) {
			sidebar.setItems(new LinkedList<SidebarItem>());
		}

		// Each call builds a new table from the given columns, 10 rows per page, over the current
		// data provider.
		DefaultDataTable table = new DefaultDataTable("items",
				settings.getIndexColumns(), dataProvider, 10);
		addOrReplace(table);
	}

	protected IDatabaseController<T> getController()
	{
		return controller;
	}

	protected Class<T> getObjectClass()
	{
		return objectClass;
	}

	protected ISortableDataProvider getDataProvider()
	{
		return dataProvider;
	}

	/**
	 * A provider set here takes effect only in a table built by a later setSettings call.
	 */
	protected void setDataProvider(ISortableDataProvider dataProvider)
	{
		this.dataProvider = dataProvider;
	}
}
