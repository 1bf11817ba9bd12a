/*
 * Runs a Swing window that controls a device over HTTP on port 7575 of the address typed in the
 * settings tab. The constructor builds the widgets in jbInit, which ends by calling configLaden;
 * that reads bbzap.cfg, or writes a default one, and calls holeSenderDaten if the file asks for
 * it. holeSenderDaten downloads the channel page and fills the parallel arrays senderdaten and
 * senderliste, then copies senderliste into the list and the timer combo box, so a row index in
 * either widget is also an index into both arrays. Clicking a list row switches at once; the
 * toggle button schedules a jetztUmschalten task on the shared Timer umschalten, which switches to
 * the combo's channel at the chosen time.
 */
package dorvobex;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Keeps all widgets and the downloaded channel data in package-visible fields, so the nested
 * listener and TimerTask classes reach them through a window reference.
 */
public class Hauptfenster extends JFrame {
  /**
   * Raw page text from the last download; holeSenderDaten trims it to the table rows and then cuts
   * one row off the front per loop pass, so afterwards only the last row is left.
   */
  String        quelle;
  /**
   * Same length as senderdaten; entry i is shown in list row i and combo entry i. It stays null
   * until the first successful download.
   */
  String[]      senderliste; //Sendername
  String[]      senderdaten; //um den OpenWebInterface-Befehl zu füttern

  /**
   * Shared by the toggle button and jetztUmschalten. A cancelled java.util.Timer cannot take new
   * tasks, so each cancel in this class is followed by assigning a fresh Timer.
   */
  Timer         umschalten                  = new Timer();

  JMenuBar      jMenuBar1                   = new JMenuBar();
  JMenu         jMenuDatei                  = new JMenu();
  JMenuItem     jMenuDateiBeenden           = new JMenuItem();
  JMenu         jMenuHilfe                  = new JMenu();
  JMenuItem     jMenuHilfeUeber             = new JMenuItem();

  JPanel        contentPane;

  // hier ist der Einstellungs-Dreck
  JTextField    jTextFieldIP                = new JTextField();
  JLabel        jLabel2                     = new JLabel();
  JList         jListSender                 = new JList();
  JScrollPane   jScrollPane1                = new JScrollPane();
  JButton       jButtonBeenden              = new JButton();
  JButton       jButtonSenderAktualisieren  = new JButton();
  JTextField    jTextFieldStatus            = new JTextField();

  //hier ist das Timer-Zeugs
  JPanel        jPanelTimer                 = new JPanel();
  /**
   * Raised etched border, created in jbInit and used only for the timer panel.
   */
  Border         border1;
  JLabel        jLabel3                     = new JLabel();
  JLabel        jLabel4                     = new JLabel();
  JComboBox     jComboBoxStunde             = new JComboBox();
  JComboBox     jComboBoxMinute             = new JComboBox();
  JLabel        jLabel5                     = new JLabel();
  JLabel        jLabel6                     = new JLabel();
  JComboBox     jComboBoxSender             = new JComboBox();
  JToggleButton jToggleButton1              = new JToggleButton();
  JLabel        jLabelLogo                  = new JLabel();
  JLabel        jLabel1                     = new JLabel();
  JTabbedPane   jTabbedPane1                = new JTabbedPane();
  JPanel        jPanelEinstellungen         = new JPanel();
  JPanel        jPanelSender                = new JPanel();
  JButton       jButton1                    = new JButton();
  JCheckBox     jCheckBoxSenderlisteLaden   = new JCheckBox();
  JPanel        jPanel2                     = new JPanel();
  JMenu         jMenu1                      = new JMenu();
  JMenuItem     jMenuItem1                  = new JMenuItem();
  JMenu         jMenu2                      = new JMenu();
  JMenuItem     jMenuItem2                  = new JMenuItem();

  GridBagLayout gridBagLayout1              = new GridBagLayout();
	GridBagLayout gridBagLayout2              = new GridBagLayout();
  /**
   * Vertical strut created in jbInit; in the settings panel it takes the spare height, which keeps
   * the save button at the bottom.
   */
  Component     component1;
  GridBagLayout gridBagLayout3              = new GridBagLayout();
  JMenuItem jMenuHilfeUpdate                = new JMenuItem();
  /**
   * Read-only field showing how many rows the last download found.
   */
  JTextField jTextFieldSenderAnzahl         = new JTextField();
  /**
   * Holds "heute" and "morgen"; the toggle handler compares the selection with "heute", so any
   * other item counts as the next day.
   */
  JComboBox jComboBoxTag                    = new JComboBox();
  JLabel jLabel7 = new JLabel();

  public Hauptfenster() {
    // Turns on window events so processWindowEvent sees WINDOW_CLOSING although no WindowListener
    // is added.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // An exception here is only printed; the window is still created, with whatever setup ran
      // before the exception.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(134, 134, 134));
    contentPane = (JPanel) this.getContentPane();
    component1 = Box.createVerticalStrut(8);
    contentPane.setLayout(gridBagLayout1);
    this.setSize(new Dimension(782, 632));
    this.setTitle("bbZap V0.4i");
    // Default address, shown only until configLaden replaces it with the value from the file.
    jTextFieldIP.setText("192.168.0.202");
    // Absolute bounds take effect because jPanel2, which holds this field, has a null layout.
    jTextFieldIP.setBounds(new Rectangle(30, 31, 100, 21));
    jLabel2.setText("dBox2-IP");
    jLabel2.setBounds(new Rectangle(52, 6, 49, 17));
    jButtonBeenden.setText("Beenden");
    jButtonBeenden.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonBeenden_actionPerformed(e);
      }
    });

    jButtonSenderAktualisieren.setText("Senderliste aktualisieren");
    jButtonSenderAktualisieren.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonSenderAktualisieren_actionPerformed(e);
      }
    });

    jTextFieldStatus.setBackground(Color.lightGray);
    jTextFieldStatus.setBorder(BorderFactory.createLoweredBevelBorder());
    jTextFieldStatus.setPreferredSize(new Dimension(114, 21));
    jTextFieldStatus.setText("Programm gestartet");
    jTextFieldStatus.setEditable(false);
	 jListSender.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
	 jListSender.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jListSender.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        jListSender_mouseReleased(e);
      }
    });

    jPanelTimer.setBackground(Color.gray);
    jPanelTimer.setBorder(border1);
    // Null layout: each child of the timer panel is placed by its own setBounds call below.
    jPanelTimer.setLayout(null);
    // Style 3 is Font.BOLD | Font.ITALIC.
    jLabel3.setFont(new java.awt.Font("Dialog", 3, 12));
    jLabel3.setText("Timer");
    jLabel3.setBounds(new Rectangle(10, 11, 51, 17));
    jLabel4.setText("Wann?");
    jLabel4.setBounds(new Rectangle(10, 37, 51, 17));
    // The timer controls start disabled; holeSenderDaten enables them once it has loaded more than
    // one channel.
    jComboBoxStunde.setEnabled(false);
    jComboBoxStunde.setBounds(new Rectangle(70, 67, 45, 21));
    jComboBoxMinute.setEnabled(false);
    jComboBoxMinute.setBounds(new Rectangle(132, 67, 45, 21));
    jLabel5.setText(":");
    jLabel5.setBounds(new Rectangle(121, 68, 11, 17));
    jLabel6.setText("Sender");
    jLabel6.setBounds(new Rectangle(10, 104, 51, 17));
    jComboBoxSender.setEnabled(false);
    jComboBoxSender.setBounds(new Rectangle(70, 101, 279, 21));
    jToggleButton1.setEnabled(false);
    jToggleButton1.setText("Timer aus");
    jToggleButton1.setBounds(new Rectangle(263, 9, 115, 25));
    jToggleButton1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jToggleButton1_actionPerformed(e);
      }
    });

    jLabelLogo.setBorder(BorderFactory.createLoweredBevelBorder());
    jLabel1.setFont(new java.awt.Font("Dialog", 3, 24));
    jLabel1.setText("V0.4i");
    jPanelEinstellungen.setLayout(gridBagLayout3);
    jPanelSender.setLayout(gridBagLayout2);
    jButton1.setText("speichern");
    // The listener classes at the end of this file only forward to the matching method of this
    // window.
    jButton1.addActionListener(new SpeichernListener(this));

    jCheckBoxSenderlisteLaden.setText("Channelliste bin Start aktualisieren");
    jPanel2.setBackground(Color.red);
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel2.setLayout(null);
    jMenu1.setText("Datei");
    jMenuItem1.setText("Beenden");
    jMenu2.setText("Hilfe");
    jMenuItem2.setText("Info");
    jMenuDateiBeenden.addActionListener(new DateiBeendenListener(this));
    jMenuHilfeUeber.addActionListener(new HilfeUeberListener(this));
    jMenuHilfeUpdate.setText("Update verfügbar?");
    jMenuHilfeUpdate.addActionListener(new HilfeUpdateListener(this));
    jTextFieldSenderAnzahl.setEditable(false);
    jTextFieldSenderAnzahl.setHorizontalAlignment(JTextField.CENTER);
    jComboBoxTag.setEnabled(false);
    jComboBoxTag.setBounds(new Rectangle(70, 35, 125, 21));
    // These two texts are compared with equals in jToggleButton1_actionPerformed, so both places
    // must spell them the same.
    jComboBoxTag.addItem("heute");
    jComboBoxTag.addItem("morgen");
    jLabel7.setText("Uhrzeit");
    jLabel7.setBounds(new Rectangle(10, 68, 41, 17));
    contentPane.add(jLabelLogo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), -4, -4));
    contentPane.add(jTabbedPane1, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 753, 427));
    jTabbedPane1.add(jPanelSender, "Sender");
    jTabbedPane1.add(jPanelEinstellungen, "Einstellungen");
    jPanelEinstellungen.add(jPanel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 158, 62));
    jPanel2.add(jLabel2, null);
    jPanel2.add(jTextFieldIP, null);
    jPanelEinstellungen.add(jCheckBoxSenderlisteLaden, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 31, 0));
    jPanelEinstellungen.add(jButton1, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 668, 0));
    // gridwidth 0 is GridBagConstraints.REMAINDER; the two weights of 1.0 let this strut take the
    // free space of the settings panel.
    jPanelEinstellungen.add(component1, new GridBagConstraints(1, 2, 0, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanelSender.add(jScrollPane1, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 471, 117));
    jPanelSender.add(jButtonSenderAktualisieren, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 4, 0));
    jPanelSender.add(jPanelTimer, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 731, 139));
    jPanelTimer.add(jLabel3, null);
    jPanelTimer.add(jLabel4, null);
    jPanelTimer.add(jLabel7, null);
    jPanelTimer.add(jLabel6, null);
    jPanelTimer.add(jComboBoxSender, null);
    jPanelTimer.add(jToggleButton1, null);
    jPanelTimer.add(jComboBoxStunde, null);
    jPanelTimer.add(jComboBoxTag, null);
    jPanelTimer.add(jLabel5, null);
    jPanelTimer.add(jComboBoxMinute, null);
    jPanelSender.add(jTextFieldSenderAnzahl, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 102, 0));
    jScrollPane1.getViewport().add(jListSender, null);
    contentPane.add(jTextFieldStatus, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 643, 0));
    contentPane.add(jButtonBeenden, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 15, 0));
    contentPane.add(jLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 18, 0));
    // The image is looked up beside this class in its package. If this or any earlier step throws,
    // the steps below, including the menu bar and configLaden, do not run.
    jLabelLogo.setIcon(new ImageIcon(getClass().getResource("bbZap-Logo-klein.jpg")));
    jMenuDatei.setText("Datei");
    jMenuDateiBeenden.setText("Beenden");
    jMenuHilfe.setText("Hilfe");
    jMenuHilfeUeber.setText("Über");
    jMenuDatei.add(jMenuDateiBeenden);
    jMenuHilfe.add(jMenuHilfeUpdate);
    jMenuHilfe.addSeparator();
    jMenuHilfe.add(jMenuHilfeUeber);
    jMenuBar1.add(jMenuDatei);
    jMenuBar1.add(jMenuHilfe);
    this.setJMenuBar(jMenuBar1);
    // Runs last so the IP field, check box and status field it writes are already set up.
    configLaden();
  }

  /**
   * Reads the fixed-layout bbzap.cfg: line 1 is a comment, line 2 holds the IP and line 3 holds
   * "ja" or "nein". In both, the value starts at column 40.
   */
  void configLaden(){
  	boolean channellisteLaden=false;
    File                configFile = new File("bbzap.cfg");
    // try-with-resources closes the reader both on success and on IOException.
    try (LineNumberReader lnr = new LineNumberReader(new FileReader(configFile))) {
      String eineZeile=lnr.readLine();    //überspringe den Kommentar
      eineZeile=lnr.readLine();           //diese Zeile enthält die IP
      // A line shorter than 40 characters, or no line at all, throws an unchecked exception, which
      // is not an IOException and so passes the catch below.
      jTextFieldIP.setText(eineZeile.substring(40));
      eineZeile=lnr.readLine();           //diese Zeile enthält ob die Channelliste geladen werden soll
      // Example: "beim Starten Senderliste aktualisieren: " is exactly 40 characters, so
      // substring(40) gives "ja" or "nein". Any other value, including "Ja", leaves the box
      // unticked.
      if(eineZeile.substring(40).equals("ja")) {
      	jCheckBoxSenderlisteLaden.setSelected(true);
      	channellisteLaden=true;
      } else {
      	jCheckBoxSenderlisteLaden.setSelected(false);
      }
    } catch (IOException ioe){
    	//Konfigfile erstellen, falls keines gefunden wurde
      try {
        //Kommentar und IPAdresse schreiben
        PrintWriter   write = new PrintWriter(new BufferedWriter(new FileWriter("bbzap.cfg")));
        // Any IOException from opening or reading the file ends here, and the file is rewritten in
        // the same four-line layout that jButton1_actionPerformed writes; the flag stays false, so
        // no download follows.
        write.println("# EDIT AT YOUR OWN RISK!!! #");
        write.println("dBox2-IP:                               192.168.0.202");
        write.println("beim Starten Senderliste aktualisieren: nein");
        write.println("# EDIT AT YOUR OWN RISK!!! #");
        // close flushes the BufferedWriter; before that, the lines may still sit in the buffer and
        // not in the file.
        write.close();
        //Info an Benutzer, dass keine Senderliste geladen werden kann.
        jTextFieldStatus.setText("Datei \"bbzap.cfg\" kann nicht gefunden werden. Wurde neu erstellt!");
      } catch (IOException e){
      }
    }
    if (channellisteLaden) {
    	 holeSenderDaten();
    }
  }

  /**
   * Called from configLaden at start and from the refresh button, each time with the current text
   * of the IP field, saved or not. On a network error it only reports it and returns before
   * quelle, the arrays or the widgets change.
   */
  void holeSenderDaten(){
    //Seite mit Senderliste downloaden
    String inhalt="";
    try
    {
      // A malformed address raises MalformedURLException, which is an IOException and is reported
      // by the catch below.
      URL               url = new URL("http://" + jTextFieldIP.getText() + ":7575/cgi-bin/listServices");
      // Set before the connection is opened; if the download fails, the catch overwrites it with
      // the error.
      jTextFieldStatus.setText("Senderliste aktualisiert");
      URLConnection     urlC = url.openConnection();
      InputStream       is = urlC.getInputStream();
      int               oneChar;
      // Each byte becomes one char with the same value from 0 to 255, which reads the page as
      // ISO-8859-1; the umlaut checks below match only if the page uses that encoding.
      while((oneChar=is.read())!=-1)
      {
        inhalt += (char)oneChar;
      }
      quelle= inhalt + "\n";
    }
    catch (IOException ioe)
    {
      jTextFieldStatus.setText("Falsche URL:" + ioe);
      return;
    }
    //Seite mit Senderliste vorbereiten
    quelle=quelle.substring(quelle.indexOf("<tr><td><a href="), quelle.indexOf("</table>") -1);
    // Counts rows as the newlines after index 0, plus one. Example: "A\nB\nC" finds newlines at 1
    // and 3, then -1, so gefundenWieOft ends at 3. The loop always runs once, so the count is at
    // least 1.
    int             gefundenAn=0,  gefundenWieOft=0;
    while(gefundenAn >= 0){
      gefundenAn=quelle.indexOf("\n",gefundenAn+1);
      gefundenWieOft++;
    }
    jTextFieldSenderAnzahl.setText(gefundenWieOft + " Sender");
    senderliste = new String[gefundenWieOft];
    senderdaten = new String[gefundenWieOft];
    for(int i=0; i<gefundenWieOft; i++){
      // The first 48 characters of each row are skipped as a fixed prefix; the value runs from
      // there to the first "\">", which lies in the current row because quelle starts with that
      // row.
      senderdaten[i]=quelle.substring(48,quelle.indexOf("\">"));  //nur Daten für den OpenWebInterface (Standard-Befehl)
      // The name starts after the value and the two characters of "\">" and ends at the first
      // "</a></td>". Lower-casing lets the filter below test only lower-case ranges.
      senderliste[i]=quelle.substring(48+senderdaten[i].length()+2, quelle.indexOf("</a></td>")).toLowerCase();
      //Sonderzeichen ausschalten
      String buffer="";
      for(int j=0; j<senderliste[i].length(); j++){
        // Keeps a-z, 0-9, space, the characters . , - + and ä, ö, ü and ß. Every other character
        // is dropped.
        if (((senderliste[i].charAt(j)>='a') && (senderliste[i].charAt(j)<='z')) || ((senderliste[i].charAt(j)>='0') && (senderliste[i].charAt(j)<='9')) || (senderliste[i].charAt(j)==' ')
          || (senderliste[i].charAt(j)== '.') || (senderliste[i].charAt(j)== ',') || (senderliste[i].charAt(j)==  '-') || (senderliste[i].charAt(j)== '+')
          || (senderliste[i].charAt(j) == 'ä') || (senderliste[i].charAt(j) == 'ö') || (senderliste[i].charAt(j) == 'ü') || (senderliste[i].charAt(j) == 'ß')){
          buffer += senderliste[i].charAt(j);
        }
      }
      //Schreibt Zahl vorne dran. Nicht schön, aber schnell hingeschrieben.
      senderliste[i]= i+1 + "      ".substring((i+1 + "").length()) + buffer.toUpperCase();
      // Drops the processed row so the indexOf calls of the next pass see the next row; on the
      // last row no newline is left, indexOf gives -1 and quelle stays as it is.
      quelle=quelle.substring(quelle.indexOf("\n")+1);
    }
    // List row i now shows senderliste[i]; jListSender_mouseReleased relies on that to index
    // senderdaten.
    jListSender.setListData(senderliste);

    // Timer mit den Tagen, Sender, Stunde & Minute füllen
    jComboBoxStunde.removeAllItems();
    jComboBoxMinute.removeAllItems();
    jComboBoxSender.removeAllItems();
    // Hours 0 to 23 and minutes 0 to 59 as plain strings; jToggleButton1_actionPerformed parses
    // them back with Integer.parseInt.
    for(int i=0; i<24; i++){ jComboBoxStunde.addItem(i+""); }
    for(int i=0; i<60; i++){ jComboBoxMinute.addItem(i+""); }


    // Since the count is at least 1, this needs two or more rows. Nothing here disables the
    // controls, so a later download with one row leaves them as they were.
    if (senderliste.length > 1) {
      jComboBoxTag.setEnabled(true);
      jComboBoxStunde.setEnabled(true);
      jComboBoxMinute.setEnabled(true);
      jComboBoxSender.setEnabled(true);
      jToggleButton1.setEnabled(true);
    }
    // Combo entry i is senderliste[i], so jetztUmschalten can use the combo index for senderdaten.
    for( int i=0; i<senderliste.length; i++){
      jComboBoxSender.addItem(senderliste[i]);
    }
  }

  protected void processWindowEvent(WindowEvent e){
    // Calling super first keeps the normal JFrame handling; closing then ends the whole JVM,
    // including the thread of umschalten.
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING){
      System.exit(0);
    }
  }
  void jButtonBeenden_actionPerformed(ActionEvent e) {
  	System.exit(0);
  }

  /**
   * Reloads with the IP field as it stands now, without writing it to bbzap.cfg.
   */
  void jButtonSenderAktualisieren_actionPerformed(ActionEvent e) {
  	//aktualisiert die Liste der Sender
    holeSenderDaten();
  }

  /**
   * Switches to the selected channel. If nothing is selected, getSelectedIndex is -1 and nothing
   * happens.
   */
  void jListSender_mouseReleased(MouseEvent e) {
    if (jListSender.getSelectedIndex() == -1) { return; }
  	//bei Mausklick auf einen Sender der Liste
    //den OpenWebInterface(Standard)-Befehl holen
    try
    {
      // The list row index is also the index into senderdaten; the value is appended to the query
      // without encoding.
      URL               url = new URL("http://" + jTextFieldIP.getText() + ":7575/cgi-bin/switchService?service=" + senderdaten[jListSender.getSelectedIndex()]);
      URLConnection     urlC = url.openConnection();
      InputStream       is = urlC.getInputStream();
      // Reading one byte is enough to send the request.
      is.read();
      is.close();
      // The status shows the display string of the same row.
      jTextFieldStatus.setText("zap: " +  senderliste[jListSender.getSelectedIndex()]);
    }
    catch (IOException ioe)
    {
      // A failed switch goes only to standard error; the status field keeps its old text.
      System.err.println("Falsche URL:" + ioe);
    }
  }

  void jButton3_actionPerformed(ActionEvent e) {
    jTextFieldStatus.setText("");
  }

  /**
   * Selecting the button locks the timer inputs and the refresh button and schedules the switch;
   * if the chosen time is not in the future, or when the button is deselected, it restores the
   * unlocked state and cancels umschalten.
   */
  void jToggleButton1_actionPerformed(ActionEvent e) {
    if (jToggleButton1.isSelected()) {
    	// Timer Start
      jToggleButton1.setText("Timer an");
      jToggleButton1.setBackground(Color.red);
      jComboBoxTag.setEnabled(false);
      jComboBoxStunde.setEnabled(false);
      jComboBoxMinute.setEnabled(false);
      jComboBoxSender.setEnabled(false);
      jButtonSenderAktualisieren.setEnabled(false);
      //zeit bis Timer greifen soll berechnen
      Calendar          now = Calendar.getInstance();
      // Sets year, month and day to 0 while keeping the current time of day; wannUmschalten gets
      // the same date below, so the difference depends only on the times of day and the chosen
      // day.
      now.set(0,0,0);
      Calendar          wannUmschalten = Calendar.getInstance();
      if (jComboBoxTag.getSelectedItem().equals("heute"))  {
	      // Seconds are set to 0 while milliseconds keep the value from getInstance. Example: at
	      // 20:15:30 with "heute", 21 and 0, the difference is about 2,670,000 ms.
	      wannUmschalten.set(0,0,0,
        										 Integer.parseInt(jComboBoxStunde.getSelectedItem().toString()),
        										 Integer.parseInt(jComboBoxMinute.getSelectedItem().toString()),0);
      }
      else {
	      // Day 1 instead of 0 adds one day: at 20:15:30, 20:00 tomorrow lies about 85,470 seconds
	      // ahead.
	      wannUmschalten.set(0,0,1,
        										 Integer.parseInt(jComboBoxStunde.getSelectedItem().toString()),
        										 Integer.parseInt(jComboBoxMinute.getSelectedItem().toString()),0);
      }
      if ((wannUmschalten.getTime().getTime() - now.getTime().getTime())>0){
        // Period 1000 makes the task run again every second after its first run until it calls
        // cancel(), which it does only after a successful request, so a failed switch is retried
        // each second.
        this.umschalten.scheduleAtFixedRate(new jetztUmschalten(this),wannUmschalten.getTime().getTime() - now.getTime().getTime()  ,1000);
	  		// Integer division: 2,670,000 ms is shown as 2670 seconds.
	  		jTextFieldStatus.setText("In " + ((wannUmschalten.getTime().getTime() - now.getTime().getTime() ) /1000 ) + " Sekunden schalte ich um auf " + jComboBoxSender.getSelectedItem().toString());
      }
      else {
	  		// A time equal to or before now, such as 20:00 "heute" at 20:15, ends here and
	  		// everything returns to the off state.
	  		jTextFieldStatus.setText("Umschaltzeit muss später als jetzt sein");
      	jToggleButton1.setSelected(false);
	  		jToggleButton1.setText("Timer aus");
   		  jToggleButton1.setBackground(jButtonBeenden.getBackground());
		   	jComboBoxTag.setEnabled(true);
		    jComboBoxStunde.setEnabled(true);
		    jComboBoxMinute.setEnabled(true);
		    jComboBoxSender.setEnabled(true);
		    jButtonSenderAktualisieren.setEnabled(true);
		    // Nothing has been scheduled yet, but the Timer is still replaced, as in the off
		    // branch.
		    umschalten.cancel();
        umschalten=new Timer();
      }
    }
    else {
      // Deselecting by hand drops any pending switch: cancelling the Timer discards its scheduled
      // task, and a fresh Timer takes its place for the next start.
      jToggleButton1.setText("Timer aus");
      jToggleButton1.setBackground(jButtonBeenden.getBackground());
   		jComboBoxTag.setEnabled(true);
      jComboBoxStunde.setEnabled(true);
      jComboBoxMinute.setEnabled(true);
      jComboBoxSender.setEnabled(true);
      jButtonSenderAktualisieren.setEnabled(true);
      umschalten.cancel();
      umschalten=new Timer();
    }
  }

  /**
   * Task scheduled by jToggleButton1_actionPerformed; run executes on the thread of umschalten,
   * not on the Swing event thread. It first resets the toggle button and inputs to the off state,
   * then sends the switch request for the combo's selected channel.
   */
  static class jetztUmschalten extends java.util.TimerTask {

  	private final Hauptfenster fenster;

    jetztUmschalten(Hauptfenster fenster) {
    	this.fenster = fenster;
    }
  	public void run(){
  	  // setSelected does not fire an ActionEvent, so jToggleButton1_actionPerformed is not called
  	  // and umschalten is neither cancelled nor replaced here.
  	  fenster.jToggleButton1.setSelected(false);
  	  fenster.jToggleButton1.setText("Timer aus");
  		fenster.jToggleButton1.setBackground(fenster.jButtonBeenden.getBackground());
	   	fenster.jComboBoxTag.setEnabled(true);
	    fenster.jComboBoxStunde.setEnabled(true);
	    fenster.jComboBoxMinute.setEnabled(true);
	    fenster.jComboBoxSender.setEnabled(true);
	    fenster.jButtonSenderAktualisieren.setEnabled(true);
  	  try
      {
        // The combo index serves as an index into senderdaten because holeSenderDaten filled the
        // combo in array order.
        URL               url = new URL("http://" + fenster.jTextFieldIP.getText() + ":7575/cgi-bin/switchService?service=" +
        																 fenster.senderdaten[fenster.jComboBoxSender.getSelectedIndex()]);
        URLConnection     urlC = url.openConnection();
        InputStream       is = urlC.getInputStream();
        is.read();
        is.close();
        fenster.jTextFieldStatus.setText("zap: " +  fenster.senderliste[fenster.jComboBoxSender.getSelectedIndex()]);
        // Stops the fixed-rate repeats; reached only when the request and the read succeeded.
        cancel();
      }
      catch (IOException ioe)
      {
        // On failure the task stays scheduled and runs again one second later.
        System.err.println("Falsche URL:" + ioe);
      }
  	}
  }

  //Datei | Beenden
  void jMenuDateiBeenden_actionPerformed(ActionEvent e) {
    // Same effect as the Beenden button and closing the window.
    System.exit(0);
  }

  //Hilfe | Über
  void jMenuHilfeUeber_actionPerformed(ActionEvent e) {
    HilfeUeberDialog  hilfeUeber = new HilfeUeberDialog();
    hilfeUeber.setSize(210,240);
    hilfeUeber.setResizable(false);
    //als Dialog mittig anzeigen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = hilfeUeber.getSize();
    // Clamping to the screen size keeps the position from going negative. Example: on a 1920x1080
    // screen the 210x240 dialog lands at (855, 420).
    if (frameSize.height > screenSize.height)
    { frameSize.height = screenSize.height; }
    if (frameSize.width > screenSize.width)
    { frameSize.width = screenSize.width; }
    hilfeUeber.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    hilfeUeber.setVisible(true);
  }

  //Einstellungen sichern
  void jButton1_actionPerformed(ActionEvent e) {
    try{
      PrintWriter       write = new PrintWriter(new BufferedWriter(new FileWriter("bbzap.cfg")));
      write.println("# EDIT AT YOUR OWN RISK!!! #");
      write.println("dBox2-IP:                               " + jTextFieldIP.getText().trim());
      if (jCheckBoxSenderlisteLaden.isSelected()) {
        write.println("beim Starten Senderliste aktualisieren: ja");
	    } else {
        write.println("beim Starten Senderliste aktualisieren: nein");
	    }
      write.println("# EDIT AT YOUR OWN RISK!!! #");
      // close flushes the buffer; only then are the lines in the file.
      write.close();
      jTextFieldStatus.setText("Einstellungen gespeichert");
    }catch (IOException ioe){
      // The exception text goes to the status field; the old file content may already be gone,
      // since FileWriter truncates on opening.
      jTextFieldStatus.setText("Einstellungen nicht gespeichert: " + ioe);
    }
  }

  void jMenuHilfeUpdate_actionPerformed(ActionEvent e) {
    UpdateDialog  update = new UpdateDialog();
    update.setSize(350,220);
    update.setResizable(false);
    //als Dialog mittig anzeigen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = update.getSize();
    // Centred as in jMenuHilfeUeber_actionPerformed: on a 1920x1080 screen the 350x220 dialog
    // lands at (785, 430).
    if (frameSize.height > screenSize.height)
    { frameSize.height = screenSize.height; }
    if (frameSize.width > screenSize.width)
    { frameSize.width = screenSize.width; }
    update.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    update.setVisible(true);
  }

  /**
   * Attached to jButton1, the save button of the settings tab.
   */
  static class SpeichernListener implements ActionListener
  {
    private final Hauptfenster fenster;

    SpeichernListener(Hauptfenster fenster) {
      this.fenster = fenster;
    }

    public void actionPerformed(ActionEvent e)
    {
      fenster.jButton1_actionPerformed(e);
    }
  }

  /**
   * Attached to the Beenden item of the Datei menu.
   */
  static class DateiBeendenListener implements ActionListener
  {
    private final Hauptfenster fenster;

    DateiBeendenListener(Hauptfenster fenster) {
      this.fenster = fenster;
    }

    public void actionPerformed(ActionEvent e)
    {
      fenster.jMenuDateiBeenden_actionPerformed(e);
    }
  }

  /**
   * Attached to the Über item of the Hilfe menu.
   */
  static class HilfeUeberListener implements ActionListener
  {
    private final Hauptfenster fenster;

    HilfeUeberListener(Hauptfenster fenster) {
      this.fenster = fenster;
    }

    public void actionPerformed(ActionEvent e)
    {
      fenster.jMenuHilfeUeber_actionPerformed(e);
    }
  }

  /**
   * Attached to the update item of the Hilfe menu.
   */
  static class HilfeUpdateListener implements ActionListener
  {
    private final Hauptfenster fenster;

    HilfeUpdateListener(Hauptfenster fenster) {
      this.fenster = fenster;
    }

    public void actionPerformed(ActionEvent e)
    {
      fenster.jMenuHilfeUpdate_actionPerformed(e);
    }
  }
}
