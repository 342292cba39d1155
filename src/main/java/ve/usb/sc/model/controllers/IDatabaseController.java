package ve.usb.sc.model.controllers;

import java.util.List;

import javax.persistence.EntityManager;

import ve.usb.sc.model.IDatabaseObject;
import ve.usb.sc.model.controllers.exceptions.NonexistentEntityException;

/**
 * This interface establishes a contract for the database object controllers, so
 * we can then use them in a more generic way.
 */
public interface IDatabaseController<T extends IDatabaseObject> {

    public void create(T object);

    public void edit(T object) throws NonexistentEntityException, Exception;

    public void destroy(Long id) throws NonexistentEntityException;

    public List<T> findEntities();

    public List<T> findEntities(int maxResults, int firstResult);

    public T find(Long id);

    public long getCount();

    public EntityManager getEntityManager();
}
