package ve.usb.sc.model.controllers.exceptions;

/**
 * Thrown when an edit or a delete names an id that is not stored.
 */
public class NonexistentEntityException extends Exception {

    public NonexistentEntityException(String message) {
        super(message);
    }
}
