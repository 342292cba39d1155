/*
 * Binds the shared JpaController operations to the Comunidad entity class, with no queries of its
 * own.
 */
package ve.usb.sc.model.controllers;

import ve.usb.sc.model.Comunidad;

public class ComunidadJpaController extends JpaController<Comunidad> {

    public ComunidadJpaController() {
        super(Comunidad.class);
    }
}
