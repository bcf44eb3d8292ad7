import java.awt.event.MouseAdapter;

class ResetOrBondMouseListener extends MouseAdapter {

    private final MDApplet applet;

    ResetOrBondMouseListener(MDApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(java.awt.event.MouseEvent evt) {
        // Shift-click removes all bonds and resets; a plain click bonds nearest neighbours
        if (evt.isShiftDown()) {
            // Zeroing bondCount drops every bond before reset() and the repaint run.
            applet.bondCount = 0;
            applet.reset();
            applet.theCanvas.repaint();
        } else
            applet.makeNeighborBonds();
    }
    
}
