package ve.usb.sc.web;

/**
 * Esta clase será la página de inicio de la aplicación.
 */
public class Informacion extends BasePage {

}
