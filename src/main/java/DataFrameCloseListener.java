/*
 * When a watched window starts closing, hides the applet's data frame; the frame object stays
 * intact, ready to be shown again.
 */
import java.awt.event.WindowAdapter;

class DataFrameCloseListener extends WindowAdapter {
    
    private final MDApplet applet;
    
    DataFrameCloseListener(MDApplet applet) {
        this.applet = applet;
    }
    
    public void windowClosing(java.awt.event.WindowEvent evt) {
        applet.dataFrame.setVisible(false);
    }
}
