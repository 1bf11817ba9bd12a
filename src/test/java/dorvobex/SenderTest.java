package dorvobex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.time.LocalTime;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.DBox2;

class SenderTest {
  DBox2 box;
  Hauptfenster fenster;

  @BeforeEach
  void starten() throws Exception {
    box = new DBox2(Path.of("../../stubs/kanaele.txt"));
    fenster = new Hauptfenster();
    fenster.jTextFieldIP.setText("127.0.0.1");
  }

  @AfterEach
  void beenden() {
    // Cancelled before the window and server go away, so a switch armed by the timer test cannot
    // run after the test.
    fenster.umschalten.cancel();
    fenster.dispose();
    box.stop();
  }

  @Test
  void senderlisteAktualisieren() {
    fenster.jButtonSenderAktualisieren.doClick();
    assertEquals("5 Sender", fenster.jTextFieldSenderAnzahl.getText());
    assertEquals(5, fenster.jListSender.getModel().getSize());
    // Each entry is the channel number, five spaces, then the name.
    assertEquals("1     DAS ERSTE", fenster.jListSender.getModel().getElementAt(0));
    assertEquals("3     BAYERISCHES FERNSEHEN SÜD", fenster.jListSender.getModel().getElementAt(2));
    assertEquals("4     SPORT LIVE", fenster.jListSender.getModel().getElementAt(3));
    // senderdaten holds each channel's service data by list index, so index 1 is the second
    // channel's.
    assertEquals("d176", fenster.senderdaten[1]);
    assertTrue(fenster.jToggleButton1.isEnabled());
    assertTrue(fenster.jComboBoxSender.isEnabled());
    // A second refresh must not add to the combo boxes: the sender box still has 5 items, not 10.
    // The hour box keeps 0–23 and the minute box 0–59.
    fenster.jButtonSenderAktualisieren.doClick();
    assertEquals(5, fenster.jComboBoxSender.getItemCount());
    assertEquals(24, fenster.jComboBoxStunde.getItemCount());
    assertEquals(60, fenster.jComboBoxMinute.getItemCount());
  }

  @Test
  void klickAufSenderSchaltetUm() {
    fenster.jButtonSenderAktualisieren.doClick();
    fenster.jListSender.setSelectedIndex(2);
    // The list acts on the release of a single left click, here at (5,5). The selection made
    // beforehand decides the channel, so index 2 is the one switched to.
    fenster.jListSender.dispatchEvent(new MouseEvent(fenster.jListSender, MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    // The server sets aktuell only when a switchService request names a known service.
    assertEquals("d177", box.aktuell);
    assertEquals("zap: 3     BAYERISCHES FERNSEHEN SÜD", fenster.jTextFieldStatus.getText());
  }

  @Test
  void ohneDBox2FalscheUrl() {
    // With the server stopped the request fails, and the status reports it as a wrong URL.
    box.stop();
    fenster.jButtonSenderAktualisieren.doClick();
    assertTrue(fenster.jTextFieldStatus.getText().startsWith("Falsche URL:"));
  }

  @Test
  void timer() throws Exception {
    fenster.jButtonSenderAktualisieren.doClick();
    // Tomorrow is later whatever hour and minute are chosen, so the toggle arms.
    fenster.jComboBoxTag.setSelectedItem("morgen");
    fenster.jComboBoxSender.setSelectedIndex(4);
    fenster.jToggleButton1.doClick();
    assertTrue(fenster.jTextFieldStatus.getText().matches("In \\d+ Sekunden schalte ich um auf 5     SAT.1"));
    assertFalse(fenster.jComboBoxSender.isEnabled());
    assertFalse(fenster.jButtonSenderAktualisieren.isEnabled());
    fenster.jToggleButton1.doClick();
    assertEquals("Timer aus", fenster.jToggleButton1.getText());
    assertTrue(fenster.jComboBoxSender.isEnabled());

    // Not at a minute's edge, so the chosen minute is the current one when the toggle compares.
    while (LocalTime.now().getSecond() == 0 || LocalTime.now().getSecond() == 59) {
      Thread.sleep(200);
    }
    // Read once, so hour and minute come from the same instant.
    LocalTime jetzt = LocalTime.now();
    fenster.jComboBoxTag.setSelectedItem("heute");
    fenster.jComboBoxStunde.setSelectedIndex(jetzt.getHour());
    fenster.jComboBoxMinute.setSelectedIndex(jetzt.getMinute());
    fenster.jToggleButton1.doClick();
    // The current minute today is not later than now, so the toggle is refused and falls back to
    // unselected.
    assertEquals("Umschaltzeit muss später als jetzt sein", fenster.jTextFieldStatus.getText());
    assertFalse(fenster.jToggleButton1.isSelected());
    assertTrue(fenster.jComboBoxSender.isEnabled());

    fenster.jComboBoxTag.setSelectedItem("morgen");
    fenster.jToggleButton1.doClick();
    assertFalse(fenster.jComboBoxSender.isEnabled());
    // Runs the switch task directly rather than waiting for the timer. Afterwards the fifth
    // channel is current, the toggle reads "Timer aus" again and the controls are enabled.
    new Hauptfenster.jetztUmschalten(fenster).run();
    assertEquals("d179", box.aktuell);
    assertEquals("Timer aus", fenster.jToggleButton1.getText());
    assertTrue(fenster.jComboBoxSender.isEnabled());
  }
}
