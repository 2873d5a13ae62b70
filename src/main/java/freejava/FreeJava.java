package freejava;

import eltetra.kiegeszitok.JarFileDialog;

import javax.swing.ImageIcon;

/**
 * The program's main class. It holds the icons of the Jar dialog's location buttons; the images
 * beside it are blank 16×16 placeholders.
 */
public class FreeJava {
  public static ImageIcon iFilePanelHome =
      new ImageIcon(FreeJava.class.getResource("filePanelHome.png"));
  public static ImageIcon iFilePanel = new ImageIcon(FreeJava.class.getResource("filePanel.png"));

  public static void main(String[] args) {
    // The constructor returns once the dialog is hidden, but a hidden dialog keeps the JVM up.
    new JarFileDialog();
    System.exit(0);
  }
}
