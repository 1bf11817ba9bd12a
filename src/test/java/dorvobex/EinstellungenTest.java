/*
 * Tests how the main window keeps its settings in bbzap.cfg in the working directory. When the
 * file is missing, the constructor writes a default file and reports that in the status field.
 * Values saved with jButton1 are read back by the next window. With the refresh box ticked, that
 * window also fetches the channel list from a DBox2 server at startup.
 */
package dorvobex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import stubs.DBox2;

class EinstellungenTest {
  /**
   * A relative path, so it resolves against the working directory. Hauptfenster reads and writes
   * the same file there.
   */
  final Path cfg = Path.of("bbzap.cfg");

  @AfterEach
  void aufraeumen() throws Exception {
    // Removes the written file so that each test starts without one.
    Files.deleteIfExists(cfg);
  }

  @Test
  void ohneDateiWerdenDieVorgabenGeschrieben() throws Exception {
    Files.deleteIfExists(cfg);
    Hauptfenster fenster = new Hauptfenster();
    assertEquals(List.of("# EDIT AT YOUR OWN RISK!!! #",
        "dBox2-IP:                               192.168.0.202",
        "beim Starten Senderliste aktualisieren: nein",
        "# EDIT AT YOUR OWN RISK!!! #"), Files.readAllLines(cfg));
    assertEquals("192.168.0.202", fenster.jTextFieldIP.getText());
    assertEquals("Datei \"bbzap.cfg\" kann nicht gefunden werden. Wurde neu erstellt!",
        fenster.jTextFieldStatus.getText());
    fenster.dispose();
  }

  @Test
  void gespeichertWirdBeimStartGelesen() throws Exception {
    Hauptfenster fenster = new Hauptfenster();
    fenster.jTextFieldIP.setText("127.0.0.1");
    fenster.jCheckBoxSenderlisteLaden.setSelected(true);
    fenster.jButton1.doClick();
    fenster.dispose();
    List<String> zeilen = Files.readAllLines(cfg);
    assertEquals("dBox2-IP:                               127.0.0.1", zeilen.get(1));
    assertEquals("beim Starten Senderliste aktualisieren: ja", zeilen.get(2));

    // The server must be listening before the next window is built, since the ticked box makes its
    // constructor load the channels. The count of 5 comes from this file.
    DBox2 box = new DBox2(Path.of("../../stubs/kanaele.txt"));
    try {
      Hauptfenster neu = new Hauptfenster();
      assertEquals("127.0.0.1", neu.jTextFieldIP.getText());
      assertTrue(neu.jCheckBoxSenderlisteLaden.isSelected());
      assertEquals(5, neu.jListSender.getModel().getSize());
      neu.dispose();
    } finally {
      // Stopping the server in finally frees port 7575 for later tests, even after a failed
      // assertion.
      box.stop();
    }
  }
}
