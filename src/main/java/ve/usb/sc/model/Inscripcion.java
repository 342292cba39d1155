/*
 * JPA entity that links one Estudiante to one Comunidad, with a description of the work and a
 * registration date kept as a day only. getRegistros() does not keep a collection in a field: each
 * call opens its own EntityManager, queries the Registro rows that point back at this enrolment,
 * and closes the manager before returning. The list is therefore read fresh from the database on
 * every call.
 */
package ve.usb.sc.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Query;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ve.usb.sc.model.controllers.EntityFactory;

/**
 * The enrolment of one student in one community.
 */
@Entity
public class Inscripcion implements IDatabaseObject, Serializable {

    private static final long serialVersionUID = 04L;
    @Id
    @GeneratedValue
    private Long id;
    @ManyToOne
    private Estudiante estudiante;
    @ManyToOne
    private Comunidad comunidad;
    private String descripcionLabor;
    /**
     * TemporalType.DATE stores only the day, so the time part of the Date is lost once the value
     * is read back from the database.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaRegistro;

    public Long getId() {
        return id;
    }

    public Estudiante getEstudiante() {
        return estudiante;
    }

    public void setEstudiante(Estudiante estudiante) {
        this.estudiante = estudiante;
    }

    public Comunidad getComunidad() {
        return comunidad;
    }

    public void setComunidad(Comunidad comunidad) {
        this.comunidad = comunidad;
    }

    public String getDescripcionLabor() {
        return descripcionLabor;
    }

    public void setDescripcionLabor(String descripcionLabor) {
        this.descripcionLabor = descripcionLabor;
    }

    public Date getFechaRegistro() {
        return fechaRegistro;
    }

    public void setFechaRegistro(Date fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    /*
     * La comunidad identifica la inscripcion en las listas de un estudiante.
     */
    public String toString() {
        // String.valueOf gives the text null when no community is set, instead of throwing;
        // otherwise it gives the community's toString(), which is its name.
        return String.valueOf(comunidad);
    }

    public List<Registro> getRegistros() {
        EntityManager em = EntityFactory.getInstance().createEntityManager();
        try {
            // Registro rows are matched on their inscripcion reference, so this enrolment should
            // already be stored and have an id to compare.
            Query q = em.createQuery("select r from Registro r where r.inscripcion = :i");
            q.setParameter("i", this);
            return q.getResultList();
        } finally {
            em.close();
        }
    }
}
