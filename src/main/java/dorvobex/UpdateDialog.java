/*
 * Lets the user compare the version string built into the program with one published as a text
 * file on a web server. jbInit places labels, two read-only text fields and two buttons by
 * absolute bounds on a panel with no layout manager. The fetch button downloads the file, shows
 * its contents in the second field and writes a verdict into the initially empty bottom label,
 * while OK disposes the dialog. A connection or read failure is only logged to standard error,
 * which leaves the dialog as it was so the fetch can be tried again.
 */
package dorvobex;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UpdateDialog extends JDialog {
        JPanel panel1 = new JPanel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JTextField jTextField1 = new JTextField();
        JLabel jLabel4 = new JLabel();
        JTextField jTextField2 = new JTextField();
        JButton jButton1 = new JButton();
        JButton jButton2 = new JButton();
        JLabel jLabel5 = new JLabel();

        public UpdateDialog(Frame frame, String title, boolean modal) {
                super(frame, title, modal);
                try {
                        jbInit();
                        pack();
                } catch(Exception ex) {
                        ex.printStackTrace();
                }
        }
        /**
         * Without an owner frame and with modal set, the caller waits until OK disposes the
         * dialog.
         */
        public UpdateDialog() {
                this(null,"Update",true);
        }
        void jbInit()throws Exception {
                panel1.setLayout(null);
                jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
                jLabel1.setText("Es muss eine Verbindung zum Internet bestehen,");
                jLabel1.setBounds(new Rectangle(5, 12, 348, 17));
                jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
                jLabel2.setText("um diese Funktion auszuf\u00fchren.");
                jLabel2.setBounds(new Rectangle(5, 32, 241, 17));
                jLabel3.setText("Diese Programmversion:");
                jLabel3.setBounds(new Rectangle(5, 66, 155, 17));
                // The text of this field is the local version that the fetch handler compares
                // against, exactly and case-sensitively.
                jTextField1.setEditable(false);
                jTextField1.setText("0.4i");
                jTextField1.setBounds(new Rectangle(180, 64, 63, 21));
                jLabel4.setText("Aktuelle Programmversion:");
                jLabel4.setBounds(new Rectangle(5, 101, 163, 17));
                jTextField2.setEditable(false);
                // This placeholder stays until a fetch succeeds and replaces it with the
                // downloaded text.
                jTextField2.setText("?");
                jTextField2.setBounds(new Rectangle(180, 100, 63, 21));
                jButton1.setText("abrufen");
                jButton1.setBounds(new Rectangle(250, 100, 89, 21));
                jButton1.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                jButton1_actionPerformed(e);
                        }
                });
                jButton2.setText("OK");
                jButton2.setBounds(new Rectangle(129, 163, 79, 27));
                jButton2.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                jButton2_actionPerformed(e);
                        }
                });
                jLabel5.setFont(new Font("Dialog", Font.BOLD, 12));
                // No text is set here; the fetch handler fills it only after a successful read.
                jLabel5.setBounds(new Rectangle(5, 134, 336, 17));
                getContentPane().add(panel1);
                panel1.add(jLabel1, null);
                panel1.add(jLabel2, null);
                panel1.add(jLabel3, null);
                panel1.add(jLabel4, null);
                panel1.add(jTextField2, null);
                panel1.add(jTextField1, null);
                panel1.add(jLabel5, null);
                panel1.add(jButton2, null);
                panel1.add(jButton1, null);

        }
        void jButton2_actionPerformed(ActionEvent e) {
                dispose();
        }
        /**
         * Reads the whole response one byte at a time, turning each byte into one char, so the
         * text is taken as one-byte characters.
         */
        void jButton1_actionPerformed(ActionEvent e) {
                try {
                        URL url = new URL("http://www.zapper-home.example/dbox2/version.txt");
                        URLConnection urlC = url.openConnection();
                        urlC.setDoOutput(true);
                        InputStream is = urlC.getInputStream();
                        String inhalt ="";
                        int oneChar;
                        // read returns -1 only at end of stream, which ends the loop.
                        while ((oneChar = is.read()) != -1) {
                                inhalt +=(char) oneChar;
                        }
                        is.close();
                        // The field shows the raw text, including any line break, but only this
                        // remote side is trimmed for the comparison below. For example, content
                        // "1.0\n" trims to "1.0" and matches only if the local field holds exactly
                        // "1.0".
                        jTextField2.setText(inhalt);
                        // compare local version with the one published online
                        if (jTextField1.getText().equals(jTextField2.getText().trim())) {
                                jLabel5.setText("Du hast die aktuelle Version");
                        } else {
                                jLabel5.setText("Du hast NICHT die aktuelle Version!!!");
                        }
                        // Disabled only after a successful read, so a failed attempt can be
                        // retried.
                        jButton1.setEnabled(false);
                } catch (IOException ioe) {
                	// Catches failures from building the URL, connecting or reading; since the
                	// button is disabled only after the verdict, it stays enabled here.
                	System.err.println("Keine Verbindung zum Internet: " + ioe);
                }
        }
}
