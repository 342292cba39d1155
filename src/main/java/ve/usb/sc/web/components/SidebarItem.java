package ve.usb.sc.web.components;

import java.io.Serializable;

import org.apache.wicket.markup.html.link.Link;

import ve.usb.sc.web.security.AuthLevel;

/**
 * One link of the Sidebar, with its caption and the level a user needs to see it.
 */
public class SidebarItem implements Serializable {
    private String name;
    private Link link;
    private AuthLevel requiredLevel = AuthLevel.None;

    public SidebarItem(String name, Link link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public Link getLink() {
        return link;
    }

    public AuthLevel getRequiredLevel() {
        return requiredLevel;
    }
}
