/*
 * Tests the student side: enrolling in communities through the Inscribir form and viewing logged
 * hours on Horas. Data is set up directly through the JPA controllers and the SCTestCase helpers,
 * then checked on the pages and read back from the database. Registro entries are dated a given
 * number of days back, so the newest-first order of the hours list can be checked.
 */
package ve.usb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;
import ve.usb.sc.model.Registro;
import ve.usb.sc.model.controllers.ComunidadJpaController;
import ve.usb.sc.model.controllers.InscripcionJpaController;
import ve.usb.sc.model.controllers.RegistroJpaController;
import ve.usb.sc.web.Horas;
import ve.usb.sc.web.Inscribir;

/**
 * Jobs 6 and 7: a student enrols in a community and follows the hours.
 */
public class EstudianteJobsTest extends SCTestCase {

    /**
     * Stores an hours entry dated diasAtras days before now; for example diasAtras 5 gives the
     * current time minus five days.
     */
    private void registro(Inscripcion i, int horas, String descripcion, int diasAtras) {
        Calendar fecha = Calendar.getInstance();
        fecha.add(Calendar.DAY_OF_MONTH, -diasAtras);
        Registro r = new Registro();
        r.setInscripcion(i);
        r.setHoras(horas);
        r.setDescripcion(descripcion);
        r.setFecha(fecha.getTime());
        new RegistroJpaController().create(r);
    }

    private FormTester inscribir(String comunidad, String descripcion) {
        FormTester form = tester.newFormTester("applyForm");
        // The choice index is found by name in the order findEntities returns communities, which
        // must match the order of the drop-down.
        form.select("comunidad", indexOf(comunidad));
        form.setValue("descripcionLabor", descripcion);
        return form;
    }

    /**
     * Returns the position of the first community with this name, in id order, or -1 when none
     * matches.
     */
    private int indexOf(String nombre) {
        int i = 0;
        for (Comunidad c : new ComunidadJpaController().findEntities()) {
            if (c.getNombre().equals(nombre)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Test
    public void studentEnrols() {
        Estudiante e = estudiante("0810001");
        Comunidad c = comunidad("Casa Hogar");
        Comunidad d = comunidad("Biblioteca Popular");
        login("0810001", "clave");
        tester.startPage(Inscribir.class);
        inscribir("Casa Hogar", "Clases de lectura").submit();
        tester.assertInfoMessages(new String[] { "Inscripción realizada con éxito." });
        Inscripcion i = new InscripcionJpaController().findInscripcion(e, c);
        assertEquals("Clases de lectura", i.getDescripcionLabor());
        // Both sides print as yyyy-mm-dd; fechaRegistro keeps only the day, so equal strings show
        // the enrolment is dated today.
        assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(), i.getFechaRegistro().toString());

        // Enrolling twice in the same community must be refused.
        inscribir("Casa Hogar", "Otra vez").submit();
        tester.assertErrorMessages(new String[] { "Ya has inscrito este servicio comunitario." });

        inscribir("Biblioteca Popular", "Ordenar libros").submit();
        tester.assertInfoMessages(new String[] { "Inscripción realizada con éxito." });
        assertNotNull(new InscripcionJpaController().findInscripcion(e, d));
    }

    @Test
    public void enrolmentErrors() {
        Comunidad c = comunidad("Ancianato");
        login("root", "root");
        tester.startPage(Inscribir.class);
        inscribir("Ancianato", "Acompañar").submit();
        // root is an admin rather than an Estudiante, so the enrolment is refused.
        tester.assertErrorMessages(new String[] { "Esta acción solo puede ser realizada por estudiantes." });

        Estudiante e = estudiante("0810002");
        login("0810002", "clave");
        tester.startPage(Inscribir.class);
        // Submitting with nothing chosen must raise a validation error and store no enrolment.
        tester.newFormTester("applyForm").submit();
        assertFalse(tester.getMessages(FeedbackMessage.ERROR).isEmpty());
        assertNull(new InscripcionJpaController().findInscripcion(e, c));
    }

    @Test
    public void studentSeesHisHoursNewestFirst() {
        Estudiante e = estudiante("0810003");
        Inscripcion a = inscripcion(e, comunidad("Escuela Rural"));
        Inscripcion b = inscripcion(e, comunidad("Comedor"));
        registro(a, 30, "Pintar aulas", 5);
        registro(b, 12, "Servir almuerzos", 1);
        // The other student's 50 hours must not count toward this student's total.
        registro(inscripcion(estudiante("0810004"), comunidad("Parque")), 50, "De otro", 0);

        login("0810003", "clave");
        tester.startPage(Horas.class);
        tester.assertLabel("title", "Mis Horas");
        // 30 plus 12 gives 42; the other student's 50 hours are left out.
        tester.assertLabel("completado", "42");
        tester.assertContains("width:35%");
        // The entry from one day ago comes before the one from five days ago.
        tester.assertLabel("actividad:0:descripcion", "Servir almuerzos");
        tester.assertLabel("actividad:0:inscripcion.comunidad", "Comedor");
        tester.assertLabel("actividad:1:horas", "30");
        assertEquals(2, ((ListView) tester.getComponentFromLastRenderedPage("actividad")).size());
    }
}
