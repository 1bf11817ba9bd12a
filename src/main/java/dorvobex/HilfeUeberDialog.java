/*
 * Shows a modal about box with a logo image, three text labels and an OK button that closes it.
 * The constructor builds the components through jbInit and then packs; an exception during setup
 * is only printed, and the dialog is still created. All components sit on a panel with no layout
 * manager, so each one is placed by explicit pixel bounds.
 */
package dorvobex;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HilfeUeberDialog extends JDialog{
        JPanel panel1 = new JPanel();
        JLabel jLabelLogo = new JLabel();
        JButton jButton1 = new JButton();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();

        public HilfeUeberDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try  {
        jbInit();
        pack();
        }
        catch(Exception ex) {
        ex.printStackTrace();
        }
        }
        /**
         * With no owner frame and modal set, showing this dialog blocks the caller until OK
         * disposes it.
         */
        public HilfeUeberDialog() {
                this(null,"Über bbZap",true);
        }
        void jbInit()throws Exception {
                // With a null layout, only setBounds decides position and size, so a component
                // added without bounds would have zero size and stay invisible.
                panel1.setLayout(null);
                jLabelLogo.setBorder(BorderFactory.createLoweredBevelBorder());
                jLabelLogo.setBounds(new Rectangle(28, 5, 150, 79));
                jButton1.setText("OK");
                jButton1.setBounds(new Rectangle(60, 179, 79, 27));
                jButton1.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                jButton1_actionPerformed(e);
                        }
                });
                jLabel1.setText("aktuelle Version unter");
                jLabel1.setBounds(new Rectangle(40, 89, 133, 17));
                jLabel2.setText("http://www.zapper-home.example/dbox2");
                jLabel2.setBounds(new Rectangle(10, 113, 198, 17));
                jLabel3.setText("user@mail.example");
                jLabel3.setBounds(new Rectangle(56, 155, 114, 17));
                getContentPane().add(panel1);
                panel1.add(jLabelLogo, null);
                panel1.add(jLabel2, null);
                panel1.add(jLabel3, null);
                panel1.add(jButton1, null);
                panel1.add(jLabel1, null);

                // The image is looked up relative to this class's package; if it is absent,
                // getResource returns null and the ImageIcon constructor throws, which the
                // constructor's catch prints. Because this comes last, the other components are
                // already added by then.
                jLabelLogo.setIcon(new ImageIcon(getClass().getResource("bbZap-Logo-klein.jpg")));
        }
        void jButton1_actionPerformed(ActionEvent e) {
                // Disposing releases the window; nothing in this class shows it again afterwards.
                dispose();
        }
}
