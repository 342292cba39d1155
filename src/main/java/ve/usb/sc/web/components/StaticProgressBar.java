/*
 * Draws a progress bar whose fill width is the model's integer read as a percent and written into
 * the fill's inline style. The width is set at construction and again whenever the component is
 * told its model changed. Nothing else refreshes it.
 */
package ve.usb.sc.web.components;

import org.apache.wicket.behavior.SimpleAttributeModifier;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

/**
 * StaticProgressBar is a primitive implementation of a progress bar
 * not intended to be updated via Ajax.
 *
 */
public class StaticProgressBar extends Panel {
    
    IModel<Integer> model;
    
    WebMarkupContainer fill;

    public StaticProgressBar(String id, IModel<Integer> model) {
        super(id, model);
        this.model = model;


        WebMarkupContainer progress = new WebMarkupContainer("progress");
        fill = new WebMarkupContainer("progressFill");
        fill.add(new SimpleAttributeModifier("style", "width:"+widthPercent()+"%"));

        progress.add(fill);
        add(progress);

    }

    @Override
    protected void onModelChanged() {
        super.onModelChanged();

        fill.add(new SimpleAttributeModifier("style", "width:"+widthPercent()+"%"));
    }

    private String widthPercent() {
        // A model value of 45 gives the style width:45%. A null value throws NullPointerException.
        return model.getObject().toString();
    }



}
