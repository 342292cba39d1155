/*
 * JPA entity for a student, extending User with contact data, status flags and a seven-character
 * days string. The student number lives in the inherited login field and is exposed as carnet.
 * Hours are not stored: each call sums them from the Registro rows of every Inscripcion that
 * references this student. Each query opens and closes its own EntityManager from the shared
 * EntityFactory.
 */
package ve.usb.sc.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import ve.usb.sc.model.controllers.EntityFactory;

@Entity
public class Estudiante extends User implements Serializable {

    private static final long serialVersionUID = 02L;
    private String cedula;
    private String celular;
    private boolean finalizo;
    private boolean entregoLibro;
    private boolean voluntario;
    private String dias;

    public String getDias() {
        return dias;
    }

    /**
     * Runs one query for the inscriptions, then walks each one's registros. For example, two
     * inscriptions with records of 4+6 and 10 hours give 20, and a student with no inscriptions
     * gets 0.
     */
    public int getTotalHoras() {
        int numHoras = 0;
        List<Inscripcion> insc = this.getInscripciones();
        for (Inscripcion i : insc) {
            List<Registro> r = i.getRegistros();
            for (Registro ri : r) {
                numHoras += ri.getHoras();
            }
        }
        return numHoras;
    }

    public void setDias(String dias) {
        // A null argument fails here with NullPointerException before the length test. Any other
        // length, such as a three-character string, is rejected and leaves the stored value
        // unchanged.
        if (dias.length() != 7) {
            throw new IllegalArgumentException("setDias: dias must be a 7-char string.");
        }
        this.dias = dias;
    }

    
    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public boolean isFinalizo() {
        return finalizo;
    }

    public void setFinalizo(boolean finalizo) {
        this.finalizo = finalizo;
    }

    public boolean isEntregoLibro() {
        return entregoLibro;
    }

    public void setEntregoLibro(boolean entregoLibro) {
        this.entregoLibro = entregoLibro;
    }

    public boolean isVoluntario() {
        return voluntario;
    }

    public void setVoluntario(boolean voluntario) {
        this.voluntario = voluntario;
    }

    /*
     * Metodos para facilitar manipulacion de la aplicacion. Por ej para
     * referirse al campo carnet de un item en un ListView
     */
    public String toString() {
        return this.getCarnet() + " / " + this.getNombre() + " " + this.getApellido();
    }

    /**
     * Carnet and login are one value, so setting either one changes the other.
     */
    public String getCarnet() {
        return this.getLogin();
    }

    public void setCarnet(String carnet) {
        this.setLogin(carnet);
    }

    public List<Inscripcion> getInscripciones() {
        EntityManager em = null;
        try {
            em = EntityFactory.getInstance().createEntityManager();
            // The parameter binds this entity, so only inscriptions whose estudiante is this
            // student match.
            Query q = em.createQuery("select i from Inscripcion i where estudiante = :e");
            q.setParameter("e", this);
            return q.getResultList();
        } catch (NoResultException e) {
            return new LinkedList<Inscripcion>();
        } finally {
            // em stays null if creating the manager fails, and the check stops close from throwing
            // over that original error.
            if (em != null) {
                em.close();
            }
        }
    }

    public List<Registro> getRegistrosByFecha() {
        EntityManager em = EntityFactory.getInstance().createEntityManager();
        try {
            // Joins records to their inscription and keeps only this student's, newest fecha
            // first, which is the order the hours page lists them in.
            Query q = em.createQuery("select r from Registro r, Inscripcion i where r.inscripcion = i and i.estudiante = :est order by r.fecha desc");
            q.setParameter("est",this);
            return q.getResultList();
        }
        finally {
            em.close();
        }
    }
    
}
