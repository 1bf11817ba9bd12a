package dorvobex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the update menu item to jMenuHilfeUpdate_actionPerformed.
 */
class Hauptfenster$8 implements ActionListener
{
  private final Hauptfenster fenster;

  Hauptfenster$8(Hauptfenster fenster) {
    this.fenster = fenster;
  }

  public void actionPerformed(ActionEvent e)
  {
    fenster.jMenuHilfeUpdate_actionPerformed(e);
  }
}
