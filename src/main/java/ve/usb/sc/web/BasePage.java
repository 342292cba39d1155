package ve.usb.sc.web;

import java.util.LinkedList;
import java.util.List;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;

import ve.usb.sc.web.admin.Comunidades;
import ve.usb.sc.web.admin.Estudiantes;
import ve.usb.sc.web.admin.Usuarios;
import ve.usb.sc.web.components.Sidebar;
import ve.usb.sc.web.components.SidebarItem;
import ve.usb.sc.web.components.UserPanel;
import ve.usb.sc.web.security.AuthLevel;
import ve.usb.sc.web.security.SecuredBehavior;

public abstract class BasePage extends WebPage {

    protected Sidebar sidebar;

    public BasePage() {
        add(new BookmarkablePageLink("info", Informacion.class));
        add(new BookmarkablePageLink("registro", Registro.class));

        // El decorador "SecuredBehavior" hará que los enlaces sólo sean clickeables correctamente
        // para aquellas personas que tengan el grado de autorización adecuado
        add(new BookmarkablePageLink("inscribir", Inscribir.class)
                .add(new SecuredBehavior(AuthLevel.Student)));
        add(new BookmarkablePageLink("mishoras", Horas.class)
                .add(new SecuredBehavior(AuthLevel.Student)));
        add(new BookmarkablePageLink("usuarios", Usuarios.class)
                .add(new SecuredBehavior(AuthLevel.Admin)));
        add(new BookmarkablePageLink("estudiantes", Estudiantes.class)
                .add(new SecuredBehavior(AuthLevel.Admin)));

        add(new BookmarkablePageLink("comunidades", Comunidades.class)
        .add(new SecuredBehavior(AuthLevel.Admin)));
        
        // Este panel contendrá el nombre del usuario y su tipo (estudiante o administrador)
        add(new UserPanel("user"));

        List<SidebarItem> items = new LinkedList<SidebarItem>();
        sidebar = new Sidebar("sidebar", items);
        add(sidebar);

    }
}
