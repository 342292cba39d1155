/*
 * JPA entity for one entry of hours worked under an Inscripcion, holding a timestamp, a whole
 * number of hours and a description; many entries can point at the same enrolment.
 */
package ve.usb.sc.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Hours of work logged on one enrolment.
 */
@Entity
public class Registro implements IDatabaseObject, Serializable {

    private static final long serialVersionUID = 05L;
    @Id
    @GeneratedValue
    private Long id;
    @ManyToOne
    private Inscripcion inscripcion;
    /**
     * TIMESTAMP keeps both date and time, unlike the day-only fechaRegistro of Inscripcion, so two
     * entries on one day stay distinct in time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * horas is a primitive int, so it is 0 until set, and the setter takes any int value.
     */
    private int horas;
    private String descripcion;

    public Long getId() {
        return id;
    }

    public Inscripcion getInscripcion() {
        return inscripcion;
    }

    public void setInscripcion(Inscripcion inscripcion) {
        this.inscripcion = inscripcion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getHoras() {
        return horas;
    }

    public void setHoras(int horas) {
        this.horas = horas;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
