package dorvobex;

/**
 * Starts bbZap: opens the main window.
 */
public class bbZap {
  /**
   * The constructor reads bbzap.cfg and, when it does not exist, writes it with default settings.
   */
  public static void main(String[] args) {
    new Hauptfenster().setVisible(true);
  }
}
