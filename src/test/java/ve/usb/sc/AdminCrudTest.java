/*
 * Tests the admin pages for users and communities end to end: create through the first sidebar
 * link, edit and delete through the action links of a table row, then read the result back through
 * the JPA controllers. Rows are addressed by Wicket component paths, with lastRow() from
 * SCTestCase giving the last rendered row. The last test stores more communities than one table
 * page shows and checks that a community in use is not deleted.
 */
package ve.usb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.wicket.MarkupContainer;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DataTable;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.User;
import ve.usb.sc.model.controllers.ComunidadJpaController;
import ve.usb.sc.model.controllers.UserJpaController;
import ve.usb.sc.web.admin.ComunidadPage;
import ve.usb.sc.web.admin.Comunidades;
import ve.usb.sc.web.admin.Usuario;
import ve.usb.sc.web.admin.Usuarios;

/**
 * Jobs 8 and 9: an admin manages admin users and communities.
 */
public class AdminCrudTest extends SCTestCase {

    /**
     * The first sidebar link of Usuarios opens a blank Usuario form, recognised by its Nuevo
     * Usuario title, which enviarUsuario then fills and submits.
     */
    private void nuevoUsuario(String login) {
        tester.startPage(Usuarios.class);
        tester.clickLink("sidebar:closed:0:link");
        tester.assertRenderedPage(Usuario.class);
        tester.assertLabel("title", "Nuevo Usuario");
        enviarUsuario(login);
    }

    /**
     * apellido is not set here; the edit step later sets it and checks that nombre keeps its first
     * value.
     */
    private void enviarUsuario(String login) {
        FormTester form = tester.newFormTester("userForm");
        form.setValue("login", login);
        form.setValue("nombre", "Marta");
        form.setValue("email", "marta@example.com");
        form.setValue("passwordHash", "clave2");
        form.submit();
    }

    @Test
    public void adminManagesUsers() {
        login("root", "root");
        nuevoUsuario("pedro");
        tester.assertInfoMessages(new String[] { "Usuario creado exitósamente." });
        // The same page goes on to create another user.
        enviarUsuario("marta");
        tester.assertInfoMessages(new String[] { "Usuario creado exitósamente." });
        assertNotNull(new UserJpaController().findByLogin("pedro"));
        assertTrue(new UserJpaController().findByLogin("marta").isAdmin());

        // Going through the sidebar again with a login that is already stored must be refused with
        // the duplicate-login message.
        nuevoUsuario("marta");
        tester.assertErrorMessages(new String[] { "Ya existe un usuario con el login especificado." });

        tester.startPage(Usuarios.class);
        // The last row is expected to be marta, the newest user; cell 1 holds the login and cell 5
        // holds the edit and delete links.
        String row = lastRow();
        tester.assertLabel(row + ":cells:1:cell", "marta");
        tester.clickLink(row + ":cells:5:cell:edit");
        tester.assertLabel("title", "Modificar Usuario");
        FormTester form = tester.newFormTester("userForm");
        // Only apellido and the password change; nombre must keep the value given at creation.
        form.setValue("apellido", "Rojas");
        form.setValue("passwordHash", "clave3");
        form.submit();
        tester.assertInfoMessages(new String[] { "Usuario modificado exitósamente." });
        User marta = new UserJpaController().findByLogin("marta");
        assertEquals("Rojas", marta.getApellido());
        assertEquals("Marta", marta.getNombre());

        // Logging in as marta with the new password checks that the edit stored it, and that a
        // user created here can open Usuarios.
        login("marta", "clave3");
        tester.startPage(Usuarios.class);
        tester.assertRenderedPage(Usuarios.class);
        tester.clickLink(lastRow() + ":cells:5:cell:delete");
        assertNull(new UserJpaController().findByLogin("marta"));
    }

    @Test
    public void adminManagesCommunities() {
        // Counting first lets the test expect exactly two new rows, whatever communities are
        // already stored.
        long antes = new ComunidadJpaController().getCount();
        login("root", "root");
        tester.startPage(Comunidades.class);
        tester.assertLabel("title", "Comunidades");
        tester.clickLink("sidebar:closed:0:link");
        tester.assertRenderedPage(ComunidadPage.class);
        FormTester form = tester.newFormTester("comunidadForm");
        form.setValue("nombre", "Casa Roja");
        form.submit();
        tester.assertInfoMessages(new String[] { "Comunidad creada exitósamente." });
        // The same page goes on to create another community.
        form = tester.newFormTester("comunidadForm");
        form.setValue("nombre", "Casa Azul");
        form.setValue("ubicacion", "Baruta");
        form.submit();
        tester.assertInfoMessages(new String[] { "Comunidad creada exitósamente." });
        assertEquals(antes + 2, new ComunidadJpaController().getCount());

        tester.startPage(Comunidades.class);
        String row = lastRow();
        tester.assertLabel(row + ":cells:1:cell", "Casa Azul");
        // In the communities table, cell 4 holds the edit and delete links and cell 3, checked
        // below, holds the description.
        tester.clickLink(row + ":cells:4:cell:edit");
        tester.assertLabel("title", "Modificar Comunidad");
        form = tester.newFormTester("comunidadForm");
        form.setValue("descripcion", "Refugio");
        form.submit();
        tester.assertInfoMessages(new String[] { "Comunidad modificada exitósamente." });

        tester.startPage(Comunidades.class);
        row = lastRow();
        tester.assertLabel(row + ":cells:3:cell", "Refugio");
        // The row's model object is the Comunidad itself, so its id can be read before the delete
        // removes the row.
        Comunidad casa = (Comunidad) tester.getComponentFromLastRenderedPage(row).getDefaultModelObject();
        tester.clickLink(row + ":cells:4:cell:delete");
        assertNull(new ComunidadJpaController().find(casa.getId()));
    }

    @Test
    public void communityInUseIsKeptAndTablePages() {
        for (int n = 0; n < 10; n++) {
            // Together with Usada at least eleven communities exist, while the first page renders
            // ten rows, so the table must have a second page.
            comunidad("Comunidad " + n);
        }
        Comunidad c = comunidad("Usada");
        // The enrolment makes Usada referenced by an Inscripcion, which is what the refused delete
        // below depends on.
        inscripcion(estudiante("0910001"), c);

        login("root", "root");
        tester.startPage(Comunidades.class);
        assertEquals(10, ((MarkupContainer) tester.getComponentFromLastRenderedPage("items:body:rows")).size());
        assertTrue(((DataTable) tester.getComponentFromLastRenderedPage("items")).getPageCount() > 1);

        String row = lastRow();
        tester.assertLabel(row + ":cells:1:cell", "Usada");
        tester.clickLink(row + ":cells:4:cell:delete");
        // The delete fails on the stored reference, the page shows an error message, and the
        // community is still stored afterwards.
        tester.assertErrorMessages(new String[] { "No se pudo eliminar el elemento. Es posible que el mismo este siendo utilizado." });
        assertNotNull(new ComunidadJpaController().find(c.getId()));
    }
}
