/*
 * Lightweight AWT component whose preferred size is a fixed 2 by 2 pixels; it paints nothing
 * itself.
 */
import java.awt.Component;
import java.awt.Dimension;

class DotComponent extends Component {

    private final MDApplet applet;

    DotComponent(MDApplet applet) {
        this.applet = applet;
    }

    public Dimension getPreferredSize() {
        return new Dimension(2,2);
    }
}
