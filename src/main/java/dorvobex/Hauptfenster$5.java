package dorvobex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save button to jButton1_actionPerformed.
 */
class Hauptfenster$5 implements ActionListener
{
  private final Hauptfenster fenster;

  Hauptfenster$5(Hauptfenster fenster) {
    this.fenster = fenster;
  }

  public void actionPerformed(ActionEvent e)
  {
    fenster.jButton1_actionPerformed(e);
  }
}
