package ve.usb.sc;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DataTable;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.After;
import org.junit.Before;

import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;
import ve.usb.sc.model.controllers.ComunidadJpaController;
import ve.usb.sc.model.controllers.EstudianteJpaController;
import ve.usb.sc.model.controllers.InscripcionJpaController;
import ve.usb.sc.web.Login;

/**
 * The real application on the real H2 database, which the tests keep under target/ (see the pom).
 */
public abstract class SCTestCase {

    static {
        // Each run of the tests starts from an empty database.
        new File("data/sc.mv.db").delete();
    }

    protected WicketTester tester;

    @Before
    public void setUp() {
        tester = new WicketTester(new SCApplication());
    }

    @After
    public void tearDown() {
        tester.destroy();
    }

    protected void login(String username, String password) {
        tester.startPage(Login.class);
        FormTester form = tester.newFormTester("loginform");
        form.setValue("username", username);
        form.setValue("password", password);
        form.submit();
    }

    /**
     * Shows the last page of the index page's table and gives the path of its last row, the newest
     * object.
     */
    protected String lastRow() {
        DataTable table = (DataTable) tester.getComponentFromLastRenderedPage("items");
        table.setCurrentPage(table.getPageCount() - 1);
        tester.startPage(tester.getLastRenderedPage());
        Component row = null;
        Iterator<?> rows = ((MarkupContainer) tester.getComponentFromLastRenderedPage("items:body:rows")).iterator();
        while (rows.hasNext()) {
            row = (Component) rows.next();
        }
        return row.getPageRelativePath();
    }

    /**
     * A student stored through the project's controller, with the password "clave".
     */
    protected Estudiante estudiante(String login) {
        Estudiante e = new Estudiante();
        e.setLogin(login);
        e.setNombre("Ana");
        e.setApellido("Pérez");
        e.setCedula("V-" + login);
        e.setPasswordHash("clave");
        new EstudianteJpaController().create(e);
        return e;
    }

    protected Comunidad comunidad(String nombre) {
        Comunidad c = new Comunidad();
        c.setNombre(nombre);
        new ComunidadJpaController().create(c);
        return c;
    }

    protected Inscripcion inscripcion(Estudiante e, Comunidad c) {
        Inscripcion i = new Inscripcion();
        i.setEstudiante(e);
        i.setComunidad(c);
        i.setFechaRegistro(new Date());
        new InscripcionJpaController().create(i);
        return i;
    }
}
