/*
 * Tests the update dialog's version check, run by jButton1. A Webseite server serves files from a
 * temporary folder and is reached as the HTTP proxy, so the dialog's request reads
 * dbox2/version.txt from there. Each result compares the fetched text with the running version,
 * 0.4i.
 */
package dorvobex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.Webseite;

class UpdateDialogTest {
  @TempDir
  Path ordner;
  Webseite seite;

  @BeforeEach
  void starten() throws Exception {
    Files.createDirectories(ordner.resolve("dbox2"));
    // Port 0 lets the system pick a free port, which port() then reports.
    seite = new Webseite(ordner, 0);
    // With these properties, HTTP connections in this JVM go to the local server, which maps the
    // URL's path to a file below ordner.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(seite.port()));
  }

  @AfterEach
  void beenden() {
    seite.stop();
    // Cleared so that later tests in the same JVM connect directly.
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  @Test
  void aktuelleVersion() throws Exception {
    // The trailing newline still counts as the current version, as the label shows. The field may
    // keep whitespace, hence trim().
    Files.writeString(ordner.resolve("dbox2/version.txt"), "0.4i\n");
    UpdateDialog dialog = new UpdateDialog();
    dialog.jButton1.doClick();
    assertEquals("0.4i", dialog.jTextField2.getText().trim());
    assertEquals("Du hast die aktuelle Version", dialog.jLabel5.getText());
    // After a successful check the button is disabled; after a failed one it stays enabled.
    assertFalse(dialog.jButton1.isEnabled());
    dialog.dispose();
  }

  @Test
  void andereVersion() throws Exception {
    Files.writeString(ordner.resolve("dbox2/version.txt"), "0.5");
    UpdateDialog dialog = new UpdateDialog();
    dialog.jButton1.doClick();
    assertEquals("Du hast NICHT die aktuelle Version!!!", dialog.jLabel5.getText());
    dialog.dispose();
  }

  @Test
  void ohneVerbindungBleibtAllesWieEsWar() {
    // With the server stopped the connection fails, and the dialog leaves its initial "?" and
    // empty label unchanged.
    seite.stop();
    UpdateDialog dialog = new UpdateDialog();
    dialog.jButton1.doClick();
    assertEquals("?", dialog.jTextField2.getText());
    assertEquals("", dialog.jLabel5.getText());
    assertTrue(dialog.jButton1.isEnabled());
    dialog.dispose();
  }
}
