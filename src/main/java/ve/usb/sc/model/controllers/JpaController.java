/*
 * Generic data access shared by the per-entity controllers. Each subclass passes its entity class,
 * which serves both as the em.find target and, by its simple name, as the entity name written into
 * the JPQL text. Every call opens and closes its own EntityManager. Writes run inside a
 * transaction, and the private close() rolls back any transaction still active, so an exception
 * thrown between begin and commit leaves nothing written.
 */
package ve.usb.sc.model.controllers;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import ve.usb.sc.model.IDatabaseObject;
import ve.usb.sc.model.controllers.exceptions.NonexistentEntityException;

/**
 * Common database access for one entity class. Each call opens its own EntityManager and closes
 * it before returning, so the objects handed out are detached.
 */
public class JpaController<T extends IDatabaseObject> implements IDatabaseController<T>, Serializable {

    /**
     * Its simple name must equal the JPQL entity name, because findEntities and getCount build
     * their query text from it.
     */
    private Class<T> entityClass;

    public JpaController(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Returns a new EntityManager on every call; the caller owns it and must close it.
     */
    public EntityManager getEntityManager() {
        return EntityFactory.getInstance().createEntityManager();
    }

    public void create(T object) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            em.persist(object);
            em.getTransaction().commit();
        } finally {
            close(em);
        }
    }

    public void edit(T object) throws NonexistentEntityException, Exception {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            // Checking existence first turns an edit of a row that is gone into
            // NonexistentEntityException, instead of letting merge act on it.
            if (em.find(entityClass, object.getId()) == null) {
                throw new NonexistentEntityException("The object with id " + object.getId() + " no longer exists.");
            }
            em.merge(object);
            em.getTransaction().commit();
        } finally {
            close(em);
        }
    }

    public void destroy(Long id) throws NonexistentEntityException {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            // The object is looked up in this same EntityManager because remove needs a managed
            // instance, not a detached one.
            T object = em.find(entityClass, id);
            if (object == null) {
                throw new NonexistentEntityException("The object with id " + id + " no longer exists.");
            }
            em.remove(object);
            em.getTransaction().commit();
        } finally {
            close(em);
        }
    }

    public List<T> findEntities() {
        return findEntities(Integer.MAX_VALUE, 0);
    }

    public List<T> findEntities(int maxResults, int firstResult) {
        EntityManager em = getEntityManager();
        try {
            // Ordering by id keeps pages stable; for example maxResults 10 with firstResult 10
            // gives the 11th to 20th objects.
            Query q = em.createQuery("select o from " + entityClass.getSimpleName() + " o order by o.id");
            q.setMaxResults(maxResults);
            q.setFirstResult(firstResult);
            return q.getResultList();
        } finally {
            em.close();
        }
    }

    public T find(Long id) {
        EntityManager em = getEntityManager();
        try {
            return em.find(entityClass, id);
        } finally {
            em.close();
        }
    }

    public long getCount() {
        EntityManager em = getEntityManager();
        try {
            Query q = em.createQuery("select count(o) from " + entityClass.getSimpleName() + " o");
            return ((Long) q.getSingleResult()).longValue();
        } finally {
            em.close();
        }
    }

    /**
     * The first object that the query finds with its parameters, given as name and value pairs,
     * or null when there is none.
     */
    protected T findFirst(String query, Object... parameters) {
        EntityManager em = getEntityManager();
        try {
            Query q = em.createQuery(query);
            // Names and values alternate, so i steps by two and the array needs an even length;
            // ("login", "x") binds :login to "x".
            for (int i = 0; i < parameters.length; i += 2) {
                q.setParameter((String) parameters[i], parameters[i + 1]);
            }
            // setMaxResults(1) fetches a single row at most, so an empty result gives null and
            // duplicates give the first match.
            List<T> list = q.setMaxResults(1).getResultList();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            em.close();
        }
    }

    private void close(EntityManager em) {
        // A transaction is still active here only when commit was not reached, as after an
        // exception, and it is rolled back before closing.
        if (em.getTransaction().isActive()) {
            em.getTransaction().rollback();
        }
        em.close();
    }
}
