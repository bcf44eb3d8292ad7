/*
 * On a window-closing event, sets the applet's detail frame invisible instead of disposing it, so
 * it can be reopened later.
 */
import java.awt.event.WindowAdapter;

class DetailFrameCloseListener extends WindowAdapter {
    
    private final MDApplet applet;
    
    DetailFrameCloseListener(MDApplet applet) {
        this.applet = applet;
    }
    
    public void windowClosing(java.awt.event.WindowEvent evt) {
        applet.detailFrame.setVisible(false);
    }
    
}
