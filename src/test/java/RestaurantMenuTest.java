/*
 * Tests a Swing ordering window by launching it through RestaurantMenu.main, finding the frame it
 * shows, and then clicking its check boxes, combo boxes, spinners and buttons while checking the
 * cost labels, detail tabs and dialogs that result. Each body that touches components runs through
 * edt, which queues a FutureTask on the event thread and blocks the test thread until it finishes.
 * The helpers find, label and select walk the content pane's whole component tree through all.
 * Clicks that open dialogs are queued instead, and the test thread polls for the dialog by title.
 * Tests that expect an exit install a security manager through catchExit that records the status,
 * and close removes it before disposing the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the window that RestaurantMenu.main shows; needs a display (xvfb-run on a machine with none). */
public class RestaurantMenuTest {
    /**
     * Set afresh by start for each test and read by every helper.
     */
    private RestaurantMenu menu;
    /**
     * Written by checkExit on whichever thread asks to exit and read by the test thread while it
     * polls, so volatile keeps the write visible; -1 means no exit was asked for.
     */
    private volatile int exitStatus = -1;

    @Before
    public void start() throws Exception {
        // The lookup below is queued on the event thread after whatever main has already queued
        // there, so the window is shown by the time it runs.
        RestaurantMenu.main(new String[0]);
        menu = edt(() -> {
            // Frames from earlier tests are disposed and no longer showing, so the isShowing check
            // skips them.
            for (Frame f : Frame.getFrames())
                if (f instanceof RestaurantMenu && f.isShowing()) return (RestaurantMenu) f;
            throw new AssertionError("no menu window shown");
        });
    }

    @After
    public void close() throws Exception {
        // The catchExit manager grants every permission, including this one, so it can be cleared
        // here; clearing it keeps exits in later tests from being trapped.
        System.setSecurityManager(null);
        edt(() -> { menu.dispose(); return null; });
    }

    @Test
    public void startShowsGroupsAndZeroTotal() throws Exception {
        edt(() -> {
            assertEquals("Restaurant Menu", menu.getTitle());
            String[] groups = {"Burrito", "Combos", "Favoritos", "Tacos y Quesadillas", "Soups y Ensaladas", "Beverages"};
            assertEquals(groups.length, menu.groupTabbedPane.getTabCount());
            for (int g = 0; g < groups.length; g++) {
                assertEquals(groups[g], menu.groupTabbedPane.getTitleAt(g));
                // Each group tab holds a heading label and then one check box per item, so Burrito
                // has 7 items and Beverages has 6.
                Component[] parts = ((Container) menu.groupTabbedPane.getComponentAt(g)).getComponents();
                assertEquals(groups[g], ((JLabel) parts[0]).getText());
                for (int i = 1; i < parts.length; i++) assertTrue(parts[i] instanceof JCheckBox);
                if (g == 0) assertEquals(1 + 7, parts.length);
                if (g == 5) assertEquals(1 + 6, parts.length);
            }
            assertEquals("Total: $0.00", menu.totalCostLabel.getText());
            return null;
        });
    }

    @Test
    public void pickAndUnpickItems() throws Exception {
        edt(() -> {
            // doClick fires the listeners even when the box sits on a hidden group tab; ticking
            // adds a detail tab named after the item and selects it.
            find(JCheckBox.class, "Una Mas Burrito").doClick();
            assertEquals("Una Mas Burrito", menu.tabbedPane.getTitleAt(menu.tabbedPane.getSelectedIndex()));
            assertEquals("Cost: $3.99", label("Cost:"));
            assertEquals("Total: $3.99", menu.totalCostLabel.getText());
            find(JCheckBox.class, "Bottled Water").doClick();
            assertEquals(2, menu.tabbedPane.getTabCount());
            // 3.99 for the burrito plus 1.39 for the water gives 5.38.
            assertEquals("Total: $5.38", menu.totalCostLabel.getText());
            find(JCheckBox.class, "Bottled Water").doClick();
            assertEquals(1, menu.tabbedPane.getTabCount());
            assertEquals("Total: $3.99", menu.totalCostLabel.getText());
            return null;
        });
    }

    @Test
    public void configureAnItem() throws Exception {
        edt(() -> {
            find(JCheckBox.class, "Una Mas Burrito").doClick();
            // select changes the first showing combo box that holds this exact option, here the
            // size choice on the burrito's tab.
            select("Regular Size($4.89)");
            JCheckBox wet = find(JCheckBox.class, "Wet Style (melted cheese, guacamole, special sauces and sour cream) ($1.35)");
            wet.doClick();
            find(JSpinner.class, null).setValue(2);
            // (4.89 size + 1.35 wet style) × 2 = 12.48.
            assertEquals("Cost: $12.48", label("Cost:"));
            assertEquals("Total: $12.48", menu.totalCostLabel.getText());
            // Beans and filling leave the cost as it was; only size, extras and quantity change
            // it.
            find(JRadioButton.class, "Black beans").doClick();
            select("Grilled Steak");
            assertEquals("Cost: $12.48", label("Cost:"));
            wet.doClick();
            // With wet style removed the cost is 4.89 × 2 = 9.78.
            assertEquals("Cost: $9.78", label("Cost:"));
            assertEquals("Total: $9.78", menu.totalCostLabel.getText());
            // Text committed through the spinner's field goes through its formatter, so a
            // ParseException on 0 shows the model refuses quantities below 1 and leaves the cost
            // unchanged.
            JFormattedTextField field = ((JSpinner.DefaultEditor) find(JSpinner.class, null).getEditor()).getTextField();
            field.setText("0");
            try {
                field.commitEdit();
                fail("quantity 0 accepted");
            } catch (ParseException refused) {
            }
            assertEquals("Cost: $9.78", label("Cost:"));
            return null;
        });
    }

    @Test
    public void itemizedSummaryListsTheOrder() throws Exception {
        // With nothing ticked the summary holds only the heading, the separator and a zero total.
        assertEquals("Una Mas!\n========\n\n\n=====================\nTotal Cost: $0.00\n", summary());
        edt(() -> {
            find(JCheckBox.class, "Vegeteriano Burrito").doClick();
            find(JCheckBox.class, "The Works (Extra Cheese, guacamole, & sour cream) ($1.25)").doClick();
            find(JSpinner.class, null).setValue(2);
            find(JCheckBox.class, "Cold Beer").doClick();
            select("Imported ($2.85)");
            return null;
        });
        // Pinto Beans is listed without being picked, so it is the preset bean; Sub Total is Unit
        // Cost × Quantity, 6.00 × 2 = 12.00, and 12.00 + 2.85 = 14.85.
        assertEquals("Una Mas!\n========\n\n"
                + "Vegeteriano Burrito\n-------------------\n"
                + "The Works (Extra Cheese, guacamole, & sour cream) ($1.25)\nPinto Beans\n"
                + "Quantity: 2\nUnit Cost: $6.00\nSub Total: $12.00\n\n"
                + "Cold Beer\n---------\nImported ($2.85)\nQuantity: 1\nUnit Cost: $2.85\nSub Total: $2.85\n\n"
                + "\n=====================\nTotal Cost: $14.85\n", summary());
    }

    @Test
    public void resetUnticksEveryGroup() throws Exception {
        edt(() -> {
            // The total label's panel holds the label first and then the three buttons in this
            // order.
            Component[] south = menu.totalCostLabel.getParent().getComponents();
            assertEquals("Itemized Summary Reset Submit", ((JButton) south[1]).getText() + " "
                    + ((JButton) south[2]).getText() + " " + ((JButton) south[3]).getText());
            for (String item : new String[] {"Una Mas Burrito", "Nachos", "Iced Tea"})
                find(JCheckBox.class, item).doClick();
            assertEquals(3, menu.tabbedPane.getTabCount());
            // Reset must untick items on every group tab, not only the shown one, drop every
            // detail tab and zero the total.
            find(JButton.class, "Reset").doClick();
            for (Component c : all(menu.groupTabbedPane))
                if (c instanceof JCheckBox) assertFalse(((JCheckBox) c).getText(), ((JCheckBox) c).isSelected());
            assertEquals(0, menu.tabbedPane.getTabCount());
            assertEquals("Total: $0.00", menu.totalCostLabel.getText());
            // After a reset an item can be ticked again, and its tab becomes the first one.
            find(JCheckBox.class, "Nachos").doClick();
            assertEquals("Nachos", menu.tabbedPane.getTitleAt(0));
            assertEquals("Total: $4.75", menu.totalCostLabel.getText());
            return null;
        });
    }

    @Test
    public void submitConfirmsThenExits() throws Exception {
        catchExit();
        // The click is queued and not awaited: the exit comes only after the dialog is disposed,
        // so the handler stays inside the dialog until then, and edt would never return.
        SwingUtilities.invokeLater(() -> find(JButton.class, "Submit").doClick());
        JDialog dialog = dialog("Order confirmation");
        assertTrue(edt(() -> text(dialog)).startsWith("You may pick up your order in 20 minutes\n"));
        assertEquals(-1, exitStatus);
        edt(() -> { dialog.dispose(); return null; });
        // Waits up to 100 × 50 ms = 5 s for the exit to be recorded.
        for (int i = 0; i < 100 && exitStatus == -1; i++) Thread.sleep(50);
        assertEquals(0, exitStatus);
    }

    @Test
    public void closingTheWindowExits() throws Exception {
        catchExit();
        edt(() -> {
            try {
                // The event is dispatched synchronously, so exitStatus is set before this call
                // returns; the SecurityException thrown by checkExit is swallowed so the callable
                // ends normally.
                menu.dispatchEvent(new WindowEvent(menu, WindowEvent.WINDOW_CLOSING));
            } catch (SecurityException caught) {
            }
            return null;
        });
        assertEquals(0, exitStatus);
    }

    /** A null base price counts as zero, and only ticked items count in the total. */
    @Test
    public void costAndTotalRules() throws Exception {
        edt(() -> {
            find(JCheckBox.class, "Tortilla Soup").doClick();
            // A soup with no base price costs just its chosen size.
            JComboBox size = select("Bowl ($3.89");
            assertEquals("Cost: $3.89", label("Cost:"));
            assertEquals("Total: $3.89", menu.totalCostLabel.getText());
            find(JCheckBox.class, "Bottled Water").doClick();
            // Unticked items drop out of the total even though their tab settings stay.
            find(JCheckBox.class, "Tortilla Soup").doClick();
            assertEquals("Total: $1.39", menu.totalCostLabel.getText());
            // Changing the size of an unticked item must not move the total.
            size.setSelectedItem("Cup ($2.79)");
            assertEquals("Total: $1.39", menu.totalCostLabel.getText());
            return null;
        });
    }

    /**
     * Must be called from the test thread: on the event thread task.get would wait forever for a
     * task queued behind the current one.
     */
    private static <T> T edt(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        SwingUtilities.invokeLater(task);
        try {
            return task.get();
        } catch (java.util.concurrent.ExecutionException e) {
            // Unwrapping lets an AssertionError raised on the event thread fail the test as itself
            // rather than as an ExecutionException.
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    private void catchExit() {
        // checkPermission is left empty so every other permission passes; only exits are refused,
        // with the status recorded and an exception thrown so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
    }

    /**
     * Depth-first, parent before children, and it includes components on unselected tabs.
     */
    private static List<Component> all(Container root) {
        List<Component> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            found.add(c);
            if (c instanceof Container) found.addAll(all((Container) c));
        }
        return found;
    }

    /** The showing component of that type and text, else a hidden one (a check box on another group tab). */
    private <T extends Component> T find(Class<T> type, String text) {
        T hidden = null;
        for (Component c : all(menu.getContentPane())) {
            if (!type.isInstance(c)) continue;
            // Components that are not buttons compare as having no text, so a non-null text
            // matches only buttons, while null matches any component of the type.
            if (text != null && !text.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText() : null)) continue;
            // Preferring a showing match makes find(JSpinner.class, null) return the spinner on
            // the selected detail tab.
            if (c.isShowing()) return type.cast(c);
            if (hidden == null) hidden = type.cast(c);
        }
        if (hidden == null) throw new AssertionError("not found: " + text);
        return hidden;
    }

    /**
     * Only showing labels count, so the Cost label read is the one on the selected detail tab.
     */
    private String label(String prefix) {
        for (Component c : all(menu.getContentPane()))
            if (c instanceof JLabel && c.isShowing() && ((JLabel) c).getText().startsWith(prefix))
                return ((JLabel) c).getText();
        throw new AssertionError("no label " + prefix);
    }

    /**
     * Needs a DefaultComboBoxModel and an exact option match; the box is returned so a test can
     * change it again later.
     */
    private JComboBox select(String option) {
        for (Component c : all(menu.getContentPane()))
            if (c instanceof JComboBox && c.isShowing()
                    && ((DefaultComboBoxModel) ((JComboBox) c).getModel()).getIndexOf(option) >= 0) {
                ((JComboBox) c).setSelectedItem(option);
                return (JComboBox) c;
            }
        throw new AssertionError("no combo box with " + option);
    }

    private static JDialog dialog(String title) throws Exception {
        // Each lookup runs through edt, so this must be called from the test thread; it gives up
        // after 100 × 50 ms.
        for (int i = 0; i < 100; i++) {
            JDialog shown = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
                return null;
            });
            if (shown != null) return shown;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static String text(Container root) {
        // Returns the first text area found in the tree.
        for (Component c : all(root))
            if (c instanceof JTextArea) return ((JTextArea) c).getText();
        throw new AssertionError("no text area");
    }

    /** Opens the itemized summary, reads it and closes it. */
    private String summary() throws Exception {
        // Queued rather than awaited, as with Submit, since the click does not return while the
        // dialog is open.
        SwingUtilities.invokeLater(() -> find(JButton.class, "Itemized Summary").doClick());
        JDialog dialog = dialog("Itemized Summary");
        String shown = edt(() -> text(dialog));
        edt(() -> { dialog.dispose(); return null; });
        return shown;
    }
}
