/*
 * Builds the applet with init() but never calls start(), so no animation thread runs and each test
 * drives frame() or step() itself. Helpers send synthetic mouse, action, key, item and window
 * events to the components that init() created. The assertions read the applet's package fields
 * directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import org.junit.Before;
import org.junit.Test;

/** Drives what init() builds; needs a display. */
public class MDAppletTest {

    private MDApplet applet;

    @Before
    public void setUp() {
        applet = new MDApplet();
        applet.init();
    }

    private static void mouse(Component c, int id, int x, int y, int modifiers) {
        // Click count 1, and not a popup trigger.
        c.dispatchEvent(new MouseEvent(c, id, 0, modifiers, x, y, 1, false));
    }

    private static void click(Component c, int x, int modifiers) {
        mouse(c, MouseEvent.MOUSE_CLICKED, x, 5, modifiers);
    }

    private static void press(Component c) {
        c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
    }

    private static void typeSpace(Component c) {
        for (KeyListener l : c.getKeyListeners())
            l.keyTyped(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' '));
    }

    private static void close(Frame f) {
        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        assertFalse(f.isVisible());
    }

    @Test
    public void startRunsAndStopPauses() {
        press(applet.startButton);
        assertTrue(applet.running);
        assertEquals("Stop", applet.startButton.getLabel());
        applet.frame();
        // The default speed of 10 and the default time step of 0.02 give ten steps, so t = 0.2.
        assertEquals(10 * 0.02, applet.t, 1e-9);
        press(applet.startButton);
        assertFalse(applet.running);
        assertEquals("Start", applet.startButton.getLabel());
    }

    @Test
    public void canvasMouseTracksPointerAndSelectsAtoms() {
        mouse(applet.theCanvas, MouseEvent.MOUSE_ENTERED, 0, 0, 0);
        assertTrue(applet.mouseInCanvas);
        mouse(applet.theCanvas, MouseEvent.MOUSE_MOVED, 300, 15, 0);
        assertEquals(-1, applet.moleculeUnderMouse);
        // A pixel y of 15 maps to 20 - 15/30 = 19.5, near the top, where no atom starts.
        assertEquals(19.5, applet.mouseY, 1e-9);
        // Atom 0 starts at (1, 1): 30 pixels from the left, 570 from the top.
        mouse(applet.theCanvas, MouseEvent.MOUSE_CLICKED, 30, 570, 0);
        assertEquals(0, applet.moleculeUnderMouse);
        assertTrue(applet.selected[0]);
        mouse(applet.theCanvas, MouseEvent.MOUSE_CLICKED, 30, 570, 0);
        assertFalse(applet.selected[0]);
        mouse(applet.theCanvas, MouseEvent.MOUSE_EXITED, 0, 0, 0);
        assertFalse(applet.mouseInCanvas);
    }

    @Test
    public void slowerAndFasterChangeSpeed() {
        click(applet.slowerButton, 5, InputEvent.SHIFT_DOWN_MASK);
        click(applet.fasterButton, 5, 0);
        typeSpace(applet.fasterButton);
        typeSpace(applet.slowerButton);
        assertEquals(10 / 1.01 * 1.1, applet.speed, 1e-9);
    }

    @Test
    public void bondAddsEachNeighbourPairOnceAndShiftClickResets() {
        click(applet.bondButton, 5, 0);
        // 90 horizontal plus 90 vertical grid neighbours; the diagonals, at about 1.58, are beyond
        // 1.5.
        assertEquals(180, applet.bondCount);
        typeSpace(applet.bondButton);
        // A second bonding pass finds every neighbour pair already bonded.
        assertEquals(180, applet.bondCount);
        applet.step();
        click(applet.bondButton, 5, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(0, applet.bondCount);
        assertEquals(0, applet.t, 0);
        // reset() zeroes the counters and then calls sample() once.
        assertEquals(1, applet.sampleCount);
    }

    @Test
    public void colourChoiceFollowsTheToggle() {
        choose(2);
        assertEquals(2, applet.mColorIndex);
        click(applet.mColorChoiceLabel, 5, 0);
        assertEquals("Selected:", applet.mColorChoiceLabel.getText());
        choose(3);
        assertEquals(3, applet.sColorIndex);
        assertEquals(2, applet.mColorIndex);
        click(applet.mColorChoiceLabel, 5, 0);
        assertEquals("Molecules:", applet.mColorChoiceLabel.getText());
        assertEquals(2, applet.mColorChoice.getSelectedIndex());
    }

    private void choose(int index) {
        applet.mColorChoice.select(index);
        applet.mColorChoice.dispatchEvent(new ItemEvent(applet.mColorChoice, ItemEvent.ITEM_STATE_CHANGED,
                applet.mColorChoice.getItem(index), ItemEvent.SELECTED));
    }

    @Test
    public void shiftClickAtStatusLineEdgeTogglesTesting() {
        click(applet.infoCanvas, 50, InputEvent.SHIFT_DOWN_MASK);
        click(applet.infoCanvas, 5, 0);
        assertFalse(applet.testing);
        click(applet.infoCanvas, 5, InputEvent.SHIFT_DOWN_MASK);
        assertTrue(applet.testing);
    }

    @Test
    public void detailsSetGravityAndDataListsAtoms() {
        press(applet.detailsButton);
        assertTrue(applet.detailFrame.isVisible());
        applet.gravityScroller.setValue(0.1);
        applet.step();
        // The starting grid's heights average about 6.04, so gE is near 0.1 * 604 = 60.
        assertTrue(applet.gE > 1);
        close(applet.detailFrame);
        press(applet.dataButton);
        // One header line plus 100 atom lines.
        assertEquals(101, applet.dataArea.getText().split("\n").length);
        close(applet.dataFrame);
    }

    @Test
    public void largeTimeStepBlowsUpAndResets() {
        applet.timeStepScroller.setValue(0.05);
        click(applet.bondButton, 5, 0);
        press(applet.startButton);
        // Within 33 frames of ten steps each at dt = 0.05, the run is expected to blow up; the
        // loop stops early once frame() clears running.
        for (int frame = 0; frame < 33 && applet.running; frame++)
            applet.frame();
        assertFalse(applet.running);
        assertEquals("Start", applet.startButton.getLabel());
        assertEquals(0, applet.bondCount);
        assertEquals(0, applet.t, 0);
        assertTrue(applet.alertFrame.isVisible());
        close(applet.alertFrame);
    }

    @Test
    public void scrollerClampsAndSnapsToSteps() {
        MDScroller s = applet.timeStepScroller;
        s.setValue(1);
        assertEquals(0.05, s.getValue(), 1e-12);
        s.setValue(0);
        assertEquals(0.005, s.getValue(), 1e-12);
        s.setValue(0.0237);
        // 0.0237 is expected to snap to the nearest step of 0.005, which is 0.025.
        assertEquals(0.025, s.getValue(), 1e-12);
    }

    @Test
    public void energyIsConservedAtZeroGravity() {
        double e0 = applet.totalE;
        for (int i = 0; i < 300; i++)
            applet.step();
        // Velocity Verlet keeps the total energy near its starting value; a drift of one unit is
        // allowed over 300 steps of 0.02.
        assertEquals(e0, applet.totalE, 1);
    }
}
