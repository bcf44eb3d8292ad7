/*
 * Draws the simulation box from the applet's shared fields: the outline, each atom as a filled
 * disc in its colour, the bonds as gray lines over the discs, and the atom indices while testing
 * is set. px and py map box units to pixels at SCALE per unit and flip y so that the floor is at
 * the bottom.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The box: each atom a disc one unit across, each bond a line between centres. y is measured up
 * from the floor.
 */
class MDCanvas extends Canvas {

    /**
     * Pixels per box unit, which is also one atom diameter; the 20-unit box becomes 600 by 600
     * pixels.
     */
    static final int SCALE = 30;

    private final MDApplet applet;

    MDCanvas(MDApplet applet) {
        this.applet = applet;
    }

    public Dimension getPreferredSize() {
        return new Dimension(px(MDApplet.SIZE), py(0));
    }

    public void paint(Graphics g) {
        g.drawRect(0, 0, px(MDApplet.SIZE), py(0));
        for (int i = 0; i < MDApplet.N; i++) {
            // A selected atom takes sColorIndex only while selectedDifferent is set.
            boolean own = applet.selectedDifferent && applet.selected[i];
            g.setColor(MDApplet.COLORS[own ? applet.sColorIndex : applet.mColorIndex]);
            // Shifted by half a diameter because fillOval takes the top-left corner of the disc.
            g.fillOval(px(applet.x[i]) - SCALE / 2, py(applet.y[i]) - SCALE / 2, SCALE, SCALE);
        }
        g.setColor(Color.gray);
        for (int b = 0; b < applet.bondCount; b++) {
            int i = applet.bond1[b], j = applet.bond2[b];
            g.drawLine(px(applet.x[i]), py(applet.y[i]), px(applet.x[j]), py(applet.y[j]));
        }
        if (applet.testing) {
            g.setColor(Color.black);
            for (int i = 0; i < MDApplet.N; i++)
                g.drawString("" + i, px(applet.x[i]) + SCALE / 2, py(applet.y[i]));
        }
    }

    private int px(double x) {
        return (int) Math.round(x * SCALE);
    }

    private int py(double y) {
        // Example: y = 1 maps to (20 - 1) * 30 = 570 pixels from the top.
        return (int) Math.round((MDApplet.SIZE - y) * SCALE);
    }
}
