/*
 * Access levels, each with a number from 0 to 3 that rises with privilege.
 */
package ve.usb.sc.web.security;

public enum AuthLevel {
    None(0),
    Authenticated(1),
    Student(2),
    Admin(3);

    private int level;
    AuthLevel(int lvl) {
        level = lvl;
    }
    public int getLevel() {
        return level;
    }

}
