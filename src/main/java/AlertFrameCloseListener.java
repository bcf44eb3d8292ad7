/*
 * On a window-closing event, only hides the applet's alert frame, keeping that frame object for
 * later reuse.
 */
import java.awt.event.WindowAdapter;

class AlertFrameCloseListener extends WindowAdapter {
    
    private final MDApplet applet;
    
    AlertFrameCloseListener(MDApplet applet) {
        this.applet = applet;
    }
    
    public void windowClosing(java.awt.event.WindowEvent evt) {
        applet.alertFrame.setVisible(false);
    }
}
