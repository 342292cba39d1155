/*
 * Tests the admin's student pages: the details view, logging hours and marking the report
 * delivered. The helper fila() stores two students, each with one enrolment, signs in as root and
 * returns the component path prefix of the actions cell in the last Estudiantes row. Each test
 * appends a link id to that prefix and follows it.
 */
package ve.usb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.apache.wicket.MarkupContainer;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.controllers.EstudianteJpaController;
import ve.usb.sc.web.Horas;
import ve.usb.sc.web.admin.DetalleEstudiante;
import ve.usb.sc.web.admin.Estudiantes;

/**
 * Jobs 10 to 12: an admin looks at a student, logs hours and marks the report delivered.
 */
public class AdminEstudiantesTest extends SCTestCase {

    /**
     * The newest student, with one enrolment, as a row of the Estudiantes page opened by root.
     */
    private String fila(String login) {
        // The other student, stored first, ensures that the last row and the offered communities
        // belong to the student under test only.
        inscripcion(estudiante("otro" + login), comunidad("Ajena " + login));
        inscripcion(estudiante(login), comunidad("Propia " + login));
        login("root", "root");
        tester.startPage(Estudiantes.class);
        // Cell 5 holds the action links; the trailing colon lets callers append details, addhours
        // or libro:entregar.
        return lastRow() + ":cells:5:cell:";
    }

    private void registrarHoras(String horas) {
        FormTester form = tester.newFormTester("hourForm");
        // Choice 0 is the only community offered, the student's own enrolment, as adminLogsHours
        // checks.
        form.select("comunidad", 0);
        form.setValue("horas", horas);
        form.setValue("descripcion", "Dictar talleres");
        form.submit();
    }

    @Test
    public void adminSeesStudentDetails() {
        String row = fila("1010001");
        tester.assertLabel("title", "Estudiantes");
        assertEquals(0, ((ListView) tester.getComponentFromLastRenderedPage("sidebar:closed")).size());
        tester.clickLink(row + "details");
        tester.assertRenderedPage(DetalleEstudiante.class);
        tester.assertLabel("container:cedula", "V-1010001");
        // The expected text is today's date, a slash and the community name, so it matches only on
        // the day the enrolment was stored.
        tester.assertLabel("container:inscritos:0:itext", new java.sql.Date(System.currentTimeMillis()) + " / Propia 1010001");
        tester.assertLabel("container:horas", "0");
        tester.clickLink("container:detallesHoras");
        tester.assertRenderedPage(Horas.class);
        tester.assertLabel("title", "Actividades de: Ana Pérez");
    }

    @Test
    public void adminLogsHours() {
        String row = fila("1010002");
        tester.clickLink(row + "addhours");
        tester.assertLabel("hourForm:login", "1010002");
        tester.assertLabel("hourForm:nombre", "Ana Pérez");
        // Only the student's own community is offered, not the one of the other student.
        assertEquals(1, ((DropDownChoice) tester.getComponentFromLastRenderedPage("hourForm:comunidad")).getChoices().size());
        registrarHoras("7");
        tester.assertInfoMessages(new String[] { "Actividad registrada con éxito." });
        registrarHoras("3");
        tester.assertInfoMessages(new String[] { "Actividad registrada con éxito." });
        // A non-numeric value must fail conversion, give an error message and add no hours.
        registrarHoras("siete");
        assertFalse(tester.getMessages(FeedbackMessage.ERROR).isEmpty());

        Estudiante e = new EstudianteJpaController().findByLogin("1010002");
        // 7 plus 3 gives 10; the refused siete submit added nothing.
        assertEquals(10, e.getTotalHoras());
        login("1010002", "clave");
        tester.startPage(Horas.class);
        tester.assertLabel("completado", "10");
    }

    @Test
    public void adminMarksReportDelivered() {
        String row = fila("1010003");
        tester.clickLink(row + "libro:entregar");
        assertTrue(new EstudianteJpaController().findByLogin("1010003").isEntregoLibro());
        tester.startPage(Estudiantes.class);
        row = lastRow() + ":cells:5:cell:";
        // Once the report is delivered, the row's libro container no longer holds the entregar
        // link.
        assertNull(((MarkupContainer) tester.getComponentFromLastRenderedPage(row + "libro")).get("entregar"));
        tester.clickLink(row + "details");
        tester.assertModelValue("container:entregoLibro", Boolean.TRUE);
    }
}
