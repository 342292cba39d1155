/*
 * JpaController for Inscripcion, adding a lookup of the enrolment that joins one given student and
 * one given community.
 */
package ve.usb.sc.model.controllers;

import ve.usb.sc.model.Comunidad;
import ve.usb.sc.model.Estudiante;
import ve.usb.sc.model.Inscripcion;

public class InscripcionJpaController extends JpaController<Inscripcion> {

    public InscripcionJpaController() {
        super(Inscripcion.class);
    }

    /**
     * The enrolment of the student in the community, or null.
     */
    public Inscripcion findInscripcion(Estudiante e, Comunidad c) {
        // Parameters go as name-value pairs; if several rows match the pair, only the first row
        // the query returns is kept.
        return findFirst("select i from Inscripcion i where i.estudiante = :e and i.comunidad = :c", "e", e, "c", c);
    }
}
