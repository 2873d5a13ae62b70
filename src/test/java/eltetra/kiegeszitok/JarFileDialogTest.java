/*
 * Each test opens the dialog through megnyit, which runs the constructor on the thread kept in
 * nyito and polls until the dialog shows with tfNev focused. The test then clicks a button or
 * posts a window or key event, and bezarult checks that the constructor thread ended and the
 * dialog is hidden. Afterwards bezar disposes every window and waits for that thread, so no test
 * leaves a dialog or thread behind for the next one.
 */
package eltetra.kiegeszitok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import freejava.FreeJava;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Opens the real dialog. Its constructor blocks until the dialog is hidden, so it runs on a
 * thread of its own while the test waits for the dialog and drives it.
 */
public class JarFileDialogTest {
  Thread nyito;
  JFrame munkaAblak;

  @After
  public void bezar() throws Exception {
    // Disposing every window, including a dialog that a failing test left open, hides a modal
    // dialog so that a constructor still blocked in it can return before the join below.
    for (Window ablak : Window.getWindows()) {
      ablak.dispose();
    }
    if (nyito != null) {
      // The join is bounded at 5 seconds so that a stuck thread cannot hang the whole run.
      nyito.join(5000);
    }
  }

  /**
   * Starts the constructor on its own thread and returns the dialog once its name field has the
   * focus.
   */
  JarFileDialog megnyit(final Frame tulajdonos) throws Exception {
    nyito = new Thread() {
      public void run() {
        if (tulajdonos == null) {
          new JarFileDialog();
        } else {
          new JarFileDialog(tulajdonos);
        }
      }
    };
    nyito.start();
    // Polls every 50 ms for up to 10 seconds. Waiting for the focus as well as for showing ensures
    // that the key events posted later reach tfNev.
    long hatarido = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < hatarido) {
      for (Window ablak : Window.getWindows()) {
        if (ablak instanceof JarFileDialog && ablak.isShowing()
            && ((JarFileDialog) ablak).getFocusOwner() == ((JarFileDialog) ablak).tfNev) {
          return (JarFileDialog) ablak;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("the dialog did not show with the name field focused");
  }

  /** The constructor has returned and the dialog is hidden. */
  void bezarult(JarFileDialog dialog) throws Exception {
    // The join has a timeout, so isAlive afterwards tells a constructor that returned apart from
    // one that is still blocked.
    nyito.join(5000);
    assertFalse("the constructor did not return", nyito.isAlive());
    assertFalse(dialog.isShowing());
  }

  static void kattint(final JButton gomb) throws Exception {
    // invokeAndWait runs doClick on the event thread and returns only after the button's listeners
    // have finished.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        gomb.doClick();
      }
    });
  }

  /** Posts what one key stroke sends to the focused component: pressed, typed, released. */
  static void leut(Component fokusz, int kod, char betu) throws Exception {
    EventQueue sor = Toolkit.getDefaultToolkit().getSystemEventQueue();
    long ido = System.currentTimeMillis();
    sor.postEvent(new KeyEvent(fokusz, KeyEvent.KEY_PRESSED, ido, 0, kod, betu));
    // KeyEvent rejects a KEY_TYPED event whose key code is not VK_UNDEFINED, so only the character
    // is passed here.
    sor.postEvent(new KeyEvent(fokusz, KeyEvent.KEY_TYPED, ido, 0, KeyEvent.VK_UNDEFINED, betu));
    sor.postEvent(new KeyEvent(fokusz, KeyEvent.KEY_RELEASED, ido, 0, kod, betu));
    // The empty task is queued behind the three key events, so by the time it runs they have all
    // been dispatched and the caller can check their effect.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  /** The centre of r is vart, give or take the pixel that halving rounds off. */
  static void kozepen(Point vart, Rectangle r) {
    // Halving an odd size drops half a pixel; for example, a width of 301 gives 150 instead of
    // 150.5, hence the 1-pixel tolerance.
    assertTrue(vart + " ~ " + r, Math.abs(vart.x - (r.x + r.width / 2)) <= 1
                                 && Math.abs(vart.y - (r.y + r.height / 2)) <= 1);
  }

  @Test
  public void ownedDialogIsModalCentredOverTheFrameAndLetrehozasHidesIt() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        munkaAblak = new JFrame("munka");
        munkaAblak.setBounds(200, 150, 700, 500);
        munkaAblak.setVisible(true);
      }
    });
    JarFileDialog dialog = megnyit(munkaAblak);
    assertTrue(dialog.isModal());
    assertSame(munkaAblak, dialog.getOwner());
    Rectangle ablak = munkaAblak.getBounds();
    // With the frame at 200,150 and a size of 700×500, the expected centre is 550,400.
    kozepen(new Point(ablak.x + ablak.width / 2, ablak.y + ablak.height / 2), dialog.getBounds());
    assertSame(FreeJava.iFilePanelHome, dialog.btHelyMunka.getIcon());
    assertSame(FreeJava.iFilePanel, dialog.btHelyFilePanel.getIcon());
    assertFalse(dialog.tfHely.isEditable());
    kattint(dialog.btLetrehoz);
    bezarult(dialog);
  }

  @Test
  public void dialogWithoutOwnerIsCentredOnTheScreenAndMegsemHidesIt() throws Exception {
    JarFileDialog dialog = megnyit(null);
    kozepen(GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint(), dialog.getBounds());
    kattint(dialog.btMegsem);
    bezarult(dialog);
  }

  @Test
  public void closingTheWindowHidesIt() throws Exception {
    JarFileDialog dialog = megnyit(null);
    // The event stands in for the title bar's close button, which a test cannot click.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    bezarult(dialog);
  }

  @Test
  public void escapeInTheNameFieldHidesItAfterALetterLandsThere() throws Exception {
    JarFileDialog dialog = megnyit(null);
    leut(dialog.tfNev, KeyEvent.VK_A, 'a');
    assertEquals("a", dialog.tfNev.getText());
    // An ordinary letter must reach the field without closing the dialog; only the later Escape
    // should hide it.
    assertTrue(dialog.isShowing());
    leut(dialog.tfNev, KeyEvent.VK_ESCAPE, (char) KeyEvent.VK_ESCAPE);
    bezarult(dialog);
  }
}
