package ve.usb.sc.model;

/**
 * This interface establishes a contract for the database objects. So we can
 * then make more generic methods for their access.
 */
public interface IDatabaseObject {

    public Long getId();
}
