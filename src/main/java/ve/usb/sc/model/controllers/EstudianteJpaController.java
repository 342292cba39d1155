/*
 * JpaController for Estudiante, adding a lookup by login that returns at most one match through
 * findFirst.
 */
package ve.usb.sc.model.controllers;

import ve.usb.sc.model.Estudiante;

public class EstudianteJpaController extends JpaController<Estudiante> {

    public EstudianteJpaController() {
        super(Estudiante.class);
    }

    /**
     * The student with this login, or null.
     */
    public Estudiante findByLogin(String login) {
        return findFirst("select e from Estudiante e where e.login = :login", "login", login);
    }
}
