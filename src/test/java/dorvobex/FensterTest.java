/*
 * Builds the main window and the about dialog and checks that they are set up right. It checks the
 * title, that each logo icon loaded with a nonzero width, and the menu item texts. It also checks
 * that the dialog is packed to its preferred size and that its OK button disposes it.
 */
package dorvobex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FensterTest {

  @Test
  void hauptfensterMitLogoTitelUndMenue() {
    Hauptfenster fenster = new Hauptfenster();
    assertEquals("bbZap V0.4i", fenster.getTitle());
    assertTrue(fenster.jLabelLogo.getIcon().getIconWidth() > 0);
    assertEquals("Beenden", fenster.jMenuDatei.getItem(0).getText());
    assertEquals("Update verfügbar?", fenster.jMenuHilfe.getItem(0).getText());
    assertEquals("Über", fenster.jMenuHilfe.getItem(2).getText());
    fenster.dispose();
  }

  @Test
  void ueberDialogMitLogoSchliesstMitOk() {
    HilfeUeberDialog dialog = new HilfeUeberDialog();
    // A window is displayable once pack() has created its native resources. After dispose() it is
    // not, which the last check relies on.
    assertTrue(dialog.isDisplayable(), "pack() lief");
    assertEquals(dialog.getPreferredSize(), dialog.getSize());
    assertTrue(dialog.jLabelLogo.getIcon().getIconWidth() > 0);
    dialog.jButton1.doClick();
    assertFalse(dialog.isDisplayable());
  }
}
