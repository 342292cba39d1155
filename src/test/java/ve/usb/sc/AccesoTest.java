/*
 * Drives the sign-up, login, logout and access-control pages through the Wicket tester and the
 * login and estudiante helpers inherited from SCTestCase. Each test starts a page, fills a form,
 * then checks the rendered page, feedback messages and component visibility. Stored students are
 * read back through EstudianteJpaController to confirm that the forms wrote to the database.
 */
package ve.usb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.controllers.EstudianteJpaController;
import ve.usb.sc.web.Informacion;
import ve.usb.sc.web.Login;
import ve.usb.sc.web.Registro;
import ve.usb.sc.web.admin.Comunidades;
import ve.usb.sc.web.admin.Usuarios;

/**
 * Jobs 1 to 5: home page, sign-up, login, logout and access control.
 */
public class AccesoTest extends SCTestCase {

    /**
     * Opens the sign-up page and fills every field, with fixed names and a fixed cedula, but
     * leaves submission to the caller, so error cases can submit the form as it is.
     */
    private FormTester registro(String login, String password, String password2) {
        tester.startPage(Registro.class);
        FormTester form = tester.newFormTester("registerForm");
        form.setValue("login", login);
        form.setValue("nombre", "Luis");
        form.setValue("apellido", "Gómez");
        form.setValue("cedula", "12345678");
        form.setValue("password", password);
        form.setValue("password2", password2);
        return form;
    }

    @Test
    public void homePageShowsOnlyAnonymousLinks() {
        tester.startPage(Informacion.class);
        tester.assertRenderedPage(Informacion.class);
        tester.assertVisible("registro");
        tester.assertInvisible("inscribir");
        tester.assertInvisible("usuarios");
        tester.assertComponent("user:content:login", org.apache.wicket.markup.html.link.BookmarkablePageLink.class);
    }

    @Test
    public void signUpCreatesAStudentWhoCanLogIn() {
        registro("0710001", "secreta", "secreta").submit();
        tester.assertInfoMessages(new String[] { "Registro completado con éxito." });
        Estudiante e = new EstudianteJpaController().findByLogin("0710001");
        assertEquals("Luis", e.getNombre());
        assertFalse(e.isAdmin());
        // The same page goes on to sign up another student.
        FormTester form = tester.newFormTester("registerForm");
        form.setValue("login", "0710004");
        form.setValue("password", "otra");
        form.setValue("password2", "otra");
        form.submit();
        tester.assertInfoMessages(new String[] { "Registro completado con éxito." });
        // Reading the first student back by id checks that the second sign-up added a new row
        // rather than overwriting the first.
        assertEquals("0710001", new EstudianteJpaController().find(e.getId()).getLogin());
        assertNotNull(new EstudianteJpaController().findByLogin("0710004"));

        // Login leaves the tester on Informacion; the page is then started again so its labels and
        // links are built for the signed-in session.
        login("0710001", "secreta");
        tester.assertRenderedPage(Informacion.class);
        tester.startPage(Informacion.class);
        tester.assertLabel("user:content:username", "0710001");
        tester.assertVisible("inscribir");
        tester.assertInvisible("usuarios");
    }

    @Test
    public void signUpErrors() {
        // Mismatched passwords must be refused before anything is stored, so the lookup by login
        // afterwards gives null.
        registro("0710002", "secreta", "otra").submit();
        tester.assertErrorMessages(new String[] { "Las contraseñas no coinciden." });
        assertEquals(null, new EstudianteJpaController().findByLogin("0710002"));

        // The student is stored directly first, so the sign-up below meets the duplicate-login
        // check with the same login.
        estudiante("0710003");
        registro("0710003", "secreta", "secreta").submit();
        tester.assertErrorMessages(new String[] { "Usted ya se encuentra registrado. Si ha olvidado su contraseña contacte con el personal para solucionar su caso" });
    }

    @Test
    public void rootLogsInAndOut() {
        login("root", "root");
        tester.assertRenderedPage(Informacion.class);
        // The admin flag is checked on the session's user, the built-in root account, rather than
        // on the page.
        assertTrue(((SCSession) tester.getWicketSession()).getUser().isAdmin());
        tester.startPage(Informacion.class);
        tester.assertVisible("usuarios");
        tester.assertInvisible("inscribir");

        tester.clickLink("user:content:logout");
        // The answer sends the browser home again, rather than showing the old session's page.
        tester.assertContainsNot("Salir");
        tester.startPage(Informacion.class);
        tester.assertInvisible("usuarios");
        tester.assertComponent("user:content:login", org.apache.wicket.markup.html.link.BookmarkablePageLink.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        estudiante("0710004");
        login("0710004", "mala");
        tester.assertRenderedPage(Login.class);
        tester.assertErrorMessages(new String[] { "Nombre de usuario o contraseña inválidos." });
        // A refused login must leave the session with no user at all.
        assertFalse(((SCSession) tester.getWicketSession()).isAuthenticated());
    }

    @Test
    public void adminPageInterceptsToLoginAndReturns() {
        // Opened anonymously, the admin page renders Login instead; submitting root's credentials
        // then renders the page asked for first.
        tester.startPage(Usuarios.class);
        tester.assertRenderedPage(Login.class);
        FormTester form = tester.newFormTester("loginform");
        form.setValue("username", "root");
        form.setValue("password", "root");
        form.submit();
        tester.assertRenderedPage(Usuarios.class);
    }

    @Test
    public void studentIsSentToLoginFromAdminPage() {
        estudiante("0710005");
        // A signed-in student still lacks admin rights, so the admin page sends the browser to
        // Login as well.
        login("0710005", "clave");
        tester.startPage(Comunidades.class);
        tester.assertRenderedPage(Login.class);
    }
}
