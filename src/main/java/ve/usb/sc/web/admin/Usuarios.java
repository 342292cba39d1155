/*
 * Builds the admin user index page. The constructor gives the base page the user controller and
 * entity class, installs a data provider, then fills a settings object with the singular and
 * plural names, four property columns plus an edit column, and the detail page, and hands it over
 * last. The provider is an inner class so it can reach the page's controller to fetch each page of
 * users and the total count.
 */
package ve.usb.sc.web.admin;

import java.util.Iterator;
import java.util.List;

import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.PropertyColumn;
import org.apache.wicket.extensions.markup.html.repeater.util.SortableDataProvider;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;

import ve.usb.sc.model.User;
import ve.usb.sc.model.controllers.UserJpaController;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.AuthRequired;

/**
 * Only a user whose level is exactly Admin may create this page, because the strategy compares
 * every level except None and Authenticated by equality.
 */
@AuthRequired(AuthLevel.Admin)
public class Usuarios extends CrudIndexPage<User> {
    public Usuarios() {
        super(UserJpaController.class, User.class);
        setDataProvider(new UserDataProvider());
        CrudSettings settings = new CrudSettings();
        settings.setObjectNamePlural("usuarios");
        settings.setObjectName("usuario");
        settings.setIndexColumns(new IColumn[]{
            new PropertyColumn(new Model("Login"), "login"),
            new PropertyColumn(new Model("Nombre"), "nombre"),
            new PropertyColumn(new Model("Apellido"), "apellido"),
            new PropertyColumn(new Model("Email"), "email"),
            new EditColumn()
        });

        settings.setElementPage(Usuario.class);
        setSettings(settings);
    }

    public class UserDataProvider extends SortableDataProvider<User> {

        public Iterator<? extends User> iterator(int first, int count) {
            // The page size count is passed before the offset first.
            List<User> list = ((UserJpaController) getController()).findUserEntities(count, first);
            return list.iterator();
        }

        public int size() {
            // The controller's count is cast down to int because size() must return an int.
            return (int) ((UserJpaController) getController()).getUserCount();
        }

        @Override
        public IModel<User> model(User object) {
            return new ObjectDetachableModel(object);
        }

        public void detach() {
        }
    }
}
