/*
 * Renders sidebar entries as links. For each entry, the list view takes the entry's own link,
 * attaches a SecuredBehavior with the entry's required level so the authorization strategy can
 * hide it at render time, and sets its caption label.
 */
package ve.usb.sc.web.components;

import java.util.List;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.Panel;

import ve.usb.sc.web.security.SecuredBehavior;

public class Sidebar extends Panel {
    private List<SidebarItem> items;
    private ListView lv;

    public Sidebar(String id, List<SidebarItem> items) {
        super(id);
        this.items = items;

        lv = new ListView("closed", items) {

            @Override
            protected void populateItem(ListItem item) {
                SidebarItem si = (SidebarItem) item.getModelObject();
                Link l = si.getLink();
                l.add(new SecuredBehavior(si.getRequiredLevel()));
                // addOrReplace lets the same link be populated again on a later render without
                // adding a second caption child.
                l.addOrReplace(new Label("caption", si.getName()));
                item.add(l);
            }
        };

        add(lv);
    }

    public List<SidebarItem> getItems() {
        return items;
    }

    public void setItems(List<SidebarItem> items) {
        lv.setModelObject(items);
    }

}
