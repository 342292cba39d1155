/*
 * JPA entity for a community, with a generated id and three free-text fields: name, location and
 * description; toString() returns the name as it is, which is null until a name is set.
 */
package ve.usb.sc.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Comunidad implements IDatabaseObject, Serializable {

    private static final long serialVersionUID = 03L;
    @Id
    @GeneratedValue
    private Long id;
    private String nombre;
    private String ubicacion;
    private String descripcion;

    public Long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /*
     * El nombre se muestra en las listas de comunidades.
     */
    public String toString() {
        return nombre;
    }
}
