/*
 * JPA entity for an application user, stored in table USUARIO, with login, names, email, a
 * password field and an admin flag. Users are looked up by login through
 * UserJpaController.findByLogin, which can also return students.
 */
package ve.usb.sc.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the application: an administrator, or a student through Estudiante. USER is a reserved
 * word in H2, hence the table name.
 */
@Entity
@Table(name = "USUARIO")
public class User implements IDatabaseObject, Serializable {

    private static final long serialVersionUID = 01L;
    @Id
    @GeneratedValue
    private Long id;
    private String login;
    private String nombre;
    private String apellido;
    private String email;
    /**
     * Holds whatever string the caller passes to setPasswordHash; any hashing has to happen before
     * that call, outside this class.
     */
    private String passwordHash;
    /**
     * admin is a primitive boolean, so a new User is not an admin until setAdmin(true) is called.
     */
    private boolean admin;

    public Long getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
