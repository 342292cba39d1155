/*
 * Binds the shared JpaController operations to Registro; entries are created and read through the
 * inherited methods only.
 */
package ve.usb.sc.model.controllers;

import ve.usb.sc.model.Registro;

public class RegistroJpaController extends JpaController<Registro> {

    public RegistroJpaController() {
        super(Registro.class);
    }
}
