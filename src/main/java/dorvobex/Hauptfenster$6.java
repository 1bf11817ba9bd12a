package dorvobex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Datei | Beenden to jMenuDateiBeenden_actionPerformed.
 */
class Hauptfenster$6 implements ActionListener
{
  private final Hauptfenster fenster;

  Hauptfenster$6(Hauptfenster fenster) {
    this.fenster = fenster;
  }

  public void actionPerformed(ActionEvent e)
  {
    fenster.jMenuDateiBeenden_actionPerformed(e);
  }
}
