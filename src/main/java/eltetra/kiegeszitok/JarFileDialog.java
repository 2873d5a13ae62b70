/*
 * Modal Swing dialog that lays out a scrolling file list, a column of buttons, location and
 * file-name fields, and Létrehozás/Mégsem buttons. The constructor builds the component tree with
 * jbInit, packs and centers it, then shows it; because the dialog is modal, that call returns only
 * once the dialog is hidden. Létrehozás, Mégsem, the Escape key and the window's close request all
 * end the dialog the same way, by hiding it. When the window opens, focus goes to the file-name
 * field.
 */
package eltetra.kiegeszitok;

import freejava.FreeJava;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class JarFileDialog extends JDialog implements ActionListener {
  JPanel panel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnGombTarto = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnGombok = new JPanel();
  JButton btFileAdd = new JButton();
  JScrollPane spFile = new JScrollPane();
  JList lsFile = new JList();
  /**
   * Set in jbInit to 10 rows by 1 column; pnGombok receives 9 components, so the columns work out
   * to (9 + 10 - 1) / 10 = 1 and the tenth row stays empty.
   */
  GridLayout gridLayout1 = new GridLayout();
  JButton btAllapotMentes = new JButton();
  JButton btAllapotBetolt = new JButton();
  JButton btMainClass = new JButton();
  JButton btEgySeKijeloles = new JButton();
  JButton btOsszKijeloles = new JButton();
  JButton btTorol = new JButton();
  JButton btDirAdd = new JButton();
  JPanel pnDel = new JPanel();
  JButton btMegsem = new JButton();
  JPanel pnLetrehozas = new JPanel();
  JButton btLetrehoz = new JButton();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel pnHelyNev = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel pnHely = new JPanel();
  JPanel pnNev = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel pnUr = new JPanel();
  JLabel lbHely = new JLabel();
  JPanel pnHelyBeallito = new JPanel();
  JButton btHelyFilePanel = new JButton();
  JButton btHelyMunka = new JButton();
  JLabel lbNev = new JLabel();
  BorderLayout borderLayout6 = new BorderLayout();
  JTextField tfNev = new JTextField();
  TitledBorder titledBorder1;
  JPanel pnHelyMezo = new JPanel();
  JTextField tfHely = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JButton btHelyBeallito = new JButton();
  BorderLayout borderLayout7 = new BorderLayout();

  /**
   * Passing true makes the dialog modal. A failure inside jbInit is only printed, so the dialog
   * may be left partly built and never shown.
   */
  public JarFileDialog(Frame munkaAblak) {
    super(munkaAblak, "Jar fájl készítő (nem működik)", true);
    try {
      jbInit();
      // pack runs before setLocationRelativeTo so the dialog already has its final size when it is
      // centered on the owner.
      pack();
      setLocationRelativeTo(munkaAblak);
      // Blocks until actionPerformed, processKeyEvent or processWindowEvent hides the dialog.
      setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public JarFileDialog() {
    // With a null owner, setLocationRelativeTo(null) centers the dialog on the screen instead.
    this(null);
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    panel.setLayout(borderLayout1);
    pnGombTarto.setLayout(borderLayout2);
    btFileAdd.setText("Fájl hozzáadása");
    pnGombok.setLayout(gridLayout1);
    btAllapotMentes.setText("Állapot mentése");
    gridLayout1.setRows(10);
    gridLayout1.setColumns(1);
    btAllapotBetolt.setText("Állapot betöltése");
    btMainClass.setText("Ez legyen a main class");
    btEgySeKijeloles.setText("Egy se legyen kijelölve");
    btOsszKijeloles.setText("Összes kijelölése");
    btTorol.setText("Kijelölt törlése");
    btDirAdd.setText("Könyvtár hozzáadása");
    btMegsem.setMnemonic('M');
    btMegsem.setText("Mégsem");
    btMegsem.addActionListener(this);
    // Key events go to the focused component, not to the dialog, so Escape, pressed anywhere in
    // the dialog, is handed on to actionPerformed through the root pane.
    getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
    btLetrehoz.setMnemonic('L');
    btLetrehoz.setText("Létrehozás");
    btLetrehoz.addActionListener(this);
    pnDel.setLayout(borderLayout3);
    pnLetrehozas.setBorder(BorderFactory.createEtchedBorder());
    pnHelyNev.setLayout(borderLayout4);
    pnHely.setLayout(borderLayout5);
    lbHely.setText("Fájl helye : ");
    lbNev.setText("Fájl neve : ");
    pnNev.setLayout(borderLayout6);
    btHelyMunka.setMargin(new Insets(0, 0, 0, 0));
    btHelyMunka.setToolTipText("Munka könyvtár");
    btHelyMunka.setIcon(FreeJava.iFilePanelHome);
    btHelyFilePanel.setMargin(new Insets(0, 0, 0, 0));
    btHelyFilePanel.setToolTipText("Fájl böngésző aktuális könyvtára");
    btHelyFilePanel.setIcon(FreeJava.iFilePanel);
    pnHelyMezo.setLayout(gridBagLayout1);
    // Read-only, so the user cannot type into the location field directly.
    tfHely.setEditable(false);
    btHelyBeallito.setText("...");
    btHelyBeallito.setMargin(new Insets(0, 0, 0, 0));
    pnHelyBeallito.setLayout(borderLayout7);
    getContentPane().add(panel);
    panel.add(pnGombTarto, BorderLayout.EAST);
    pnGombTarto.add(pnGombok, BorderLayout.NORTH);
    pnGombok.add(btFileAdd, null);
    pnGombok.add(btDirAdd, null);
    pnGombok.add(btTorol, null);
    pnGombok.add(btOsszKijeloles, null);
    pnGombok.add(btEgySeKijeloles, null);
    pnGombok.add(btMainClass, null);
    // pnUr is an empty panel that fills one grid cell, leaving a gap between btMainClass and the
    // two state buttons.
    pnGombok.add(pnUr, null);
    pnGombok.add(btAllapotMentes, null);
    pnGombok.add(btAllapotBetolt, null);
    panel.add(spFile, BorderLayout.CENTER);
    panel.add(pnDel, BorderLayout.SOUTH);
    pnDel.add(pnLetrehozas, BorderLayout.SOUTH);
    pnLetrehozas.add(btLetrehoz, null);
    pnLetrehozas.add(btMegsem, null);
    pnDel.add(pnHelyNev, BorderLayout.NORTH);
    pnHelyNev.add(pnHely, BorderLayout.NORTH);
    pnHely.add(lbHely, BorderLayout.WEST);
    pnHely.add(pnHelyBeallito, BorderLayout.EAST);
    pnHelyBeallito.add(btHelyMunka, BorderLayout.WEST);
    pnHelyBeallito.add(btHelyFilePanel, BorderLayout.CENTER);
    pnHely.add(pnHelyMezo, BorderLayout.CENTER);
    // weightx 1.0 together with HORIZONTAL fill gives all the spare width of the row to tfHely.
    pnHelyMezo.add(tfHely, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                               , GridBagConstraints.CENTER,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 0));
    // weightx 0.0 and NONE keep the "..." button at its preferred width at the right of the field,
    // with 5 pixels of right inset.
    pnHelyMezo.add(btHelyBeallito, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(2, 0, 2, 5), 0, 0));
    pnHelyNev.add(pnNev, BorderLayout.SOUTH);
    pnNev.add(lbNev, BorderLayout.WEST);
    pnNev.add(tfNev, BorderLayout.CENTER);
    // Adding the list to the viewport makes it the scroll pane's view, so long lists scroll.
    spFile.getViewport().add(lsFile, null);
  }

  /**
   * Only btLetrehoz, btMegsem and the root pane's Escape binding register this listener. Each just
   * hides the dialog, which ends the blocking setVisible(true) call in the constructor.
   */
  public void actionPerformed(ActionEvent event) {
    Object ez = event.getSource();
    if (ez == btLetrehoz){
      setVisible(false);
    }else
    if (ez == btMegsem || ez == getRootPane()){
      setVisible(false);
    }
  }

  /**
   * Escape hides the dialog the same way Mégsem does. This only sees the keys that reach the dialog
   * itself; with the focus on one of its components, the root pane's binding hides it instead.
   */
  protected void processKeyEvent(KeyEvent event){
    // The superclass runs first, so any key listeners see the event before the dialog is hidden.
    super.processKeyEvent(event);
    if (event.getID() == KeyEvent.KEY_PRESSED){
     if (event.getKeyCode() == KeyEvent.VK_ESCAPE )
       setVisible(false);
    }
  }

  /**
   * Only two window events are handled here: opening sets the initial focus, and a close request
   * is turned into a hide.
   */
  protected void processWindowEvent(WindowEvent event){
    if (event.getID() == WindowEvent.WINDOW_OPENED){
      // Requested on WINDOW_OPENED rather than in the constructor, because focus can only move to
      // a component once its window is showing.
      tfNev.requestFocus();
    } else
    if (event.getID() == WindowEvent.WINDOW_CLOSING){
      // Hiding rather than disposing makes the title-bar close act like Mégsem and ends the
      // blocking setVisible call.
      setVisible(false);
    }

  }

}
