package dorvobex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Hilfe | Über to jMenuHilfeUeber_actionPerformed.
 */
class Hauptfenster$7 implements ActionListener
{
  private final Hauptfenster fenster;

  Hauptfenster$7(Hauptfenster fenster) {
    this.fenster = fenster;
  }

  public void actionPerformed(ActionEvent e)
  {
    fenster.jMenuHilfeUeber_actionPerformed(e);
  }
}
