package ve.usb.sc.model.controllers;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * This class is for making it easy to re-use a single EntityManagerFactory
 * object when we make new EntityManagers.
 */
public class EntityFactory {

    private static EntityManagerFactory factory;

    public static synchronized EntityManagerFactory getInstance() {
        if (factory == null) {
            factory = Persistence.createEntityManagerFactory("SCPU");
        }
        return factory;
    }
}
