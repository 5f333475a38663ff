package de.symerex.sse.variability.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives the decision dialog through its table and buttons; needs a display
 * (Xvfb).
 */
public class SwingUserDecisionDialogTest {

    /**
     * UserDecisionValues is one global store, so each test first initializes it from these
     * decisions before it opens the dialog.
     */
    private TestDecision flag = new TestDecision.Runtime("FLAG", 
        BooleanValueRange.BOOLEAN_RANGE, Boolean.FALSE);
    private TestDecision count = new TestDecision.Runtime("COUNT", 
        new IntegerValueRange(0, 5, "count"), 0);
    private Set<TestDecision> decisions 
        = new HashSet<TestDecision>(Arrays.asList(flag, count));
    /**
     * Runs the modal showDialog; press() joins it, so the test goes on only after the dialog
     * returned.
     */
    private Thread opener;

    /**
     * Edits both rows, is refused an illegal value, and stores on OK.
     *
     * @throws Exception if the dialog cannot be driven
     */
    @Test(timeout = 60000)
    public void okStoresEditedValuesAndIllegalValueIsRefused() 
        throws Exception {
        UserDecisionValues.initializeFrom(decisions);
        SwingUserDecisionDialog dialog = open();
        JTable table = find(dialog, JTable.class).get(0);

        // Queued without waiting: the refused edit shows an error dialog and does not return until
        // that dialog is hidden, so invokeAndWait would hang here.
        CompletableFuture<Void> illegal = CompletableFuture.runAsync(
            () -> edit(table, count, "9"), SwingUtilities::invokeLater);
        // The error dialog is told apart from the decision dialog by its formatted title.
        Window error = waitFor(w -> w instanceof JDialog && ((JDialog) w)
            .getTitle().equals(MessageConstant.TITLE_INPUT_ERROR.format()));
        SwingUtilities.invokeAndWait(() -> error.setVisible(false));
        // Waits for the refused edit to finish and rethrows any failure it raised on the event
        // thread.
        illegal.get();
        SwingUtilities.invokeAndWait(() -> {
            // Column 2 holds the value; 9 lies outside 0..5, so the cell keeps its initial 0.
            assertEquals(0, table.getValueAt(row(table, count), 2));
            edit(table, count, "3");
            // The Boolean row is edited by a check box, not a text field, so edit() cannot be used
            // for it.
            table.editCellAt(row(table, flag), 2);
            ((JCheckBox) table.getEditorComponent()).setSelected(true);
            table.getCellEditor().stopCellEditing();
        });
        // Returns only after the opener thread ended, so the reads below see what OK stored.
        press(dialog, MessageConstant.BUTTON_OK.format());

        // The count is stored as the typed text "3", while the flag stays a Boolean.
        assertEquals("3", UserDecisionValues.getValue(count));
        assertEquals(Boolean.TRUE, UserDecisionValues.getValue(flag));
    }

    /**
     * An edit followed by Cancel leaves the store as it was.
     *
     * @throws Exception if the dialog cannot be driven
     */
    @Test(timeout = 60000)
    public void cancelKeepsStoredValues() throws Exception {
        UserDecisionValues.initializeFrom(decisions);
        SwingUserDecisionDialog dialog = open();
        JTable table = find(dialog, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> edit(table, count, "4"));
        press(dialog, MessageConstant.BUTTON_CANCEL.format());

        // Still the default 0 from initializeFrom, not the edited "4".
        assertEquals(0, UserDecisionValues.getValue(count));
    }

    /**
     * Runtime and startup decisions may not be shown together.
     */
    @Test
    public void mixedSetIsRefused() {
        // One runtime and one startup decision. showDialog is called on the test thread because it
        // refuses the set before any modal dialog could block.
        Set<UserDecision> mixed = new HashSet<UserDecision>(decisions);
        mixed.add(new TestDecision.Startup("START", 
            BooleanValueRange.BOOLEAN_RANGE, Boolean.TRUE));
        assertThrows(IllegalArgumentException.class, 
            () -> SwingUserDecisionDialog.showDialog(null, mixed));
    }

    /**
     * Opens the dialog for {@link #decisions} on a second thread, as it is
     * modal.
     *
     * @return the dialog once it shows
     * @throws InterruptedException if waiting is interrupted
     */
    private SwingUserDecisionDialog open() throws InterruptedException {
        // showDialog blocks while the modal dialog is open, so it needs its own thread.
        opener = new Thread(
            () -> SwingUserDecisionDialog.showDialog(null, decisions));
        opener.start();
        return (SwingUserDecisionDialog) waitFor(
            w -> w instanceof SwingUserDecisionDialog);
    }

    /**
     * Presses a button of the dialog and waits until the dialog returned.
     *
     * @param dialog the dialog
     * @param text the button's text
     * @throws Exception if pressing fails
     */
    private void press(Container dialog, String text) throws Exception {
        for (AbstractButton button : find(dialog, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                // Every button whose text matches is clicked.
                SwingUtilities.invokeAndWait(() -> button.doClick());
            }
        }
        // If no button closed the dialog, this waits until the test timeout ends it.
        opener.join();
    }

    /**
     * Types <code>text</code> into the value cell of <code>decision</code>.
     *
     * @param table the decision table
     * @param decision the decision
     * @param text the text to type
     */
    private static void edit(JTable table, UserDecision decision, String text) {
        // Column 2 is the value column; its editor must be a text field.
        table.editCellAt(row(table, decision), 2);
        ((JTextField) table.getEditorComponent()).setText(text);
        table.getCellEditor().stopCellEditing();
    }

    /**
     * Returns the row of <code>decision</code>.
     *
     * @param table the decision table
     * @param decision the decision
     * @return the row index
     */
    private static int row(JTable table, UserDecision decision) {
        int row = 0;
        // Column 0 holds the key. The loop has no bound and ends only if the decision is in the
        // table.
        while (!decision.getKey().equals(table.getValueAt(row, 0))) {
            row++;
        }
        return row;
    }

    /**
     * Waits for a showing window.
     *
     * @param test what the window must satisfy
     * @return the window
     * @throws InterruptedException if waiting is interrupted
     */
    private static Window waitFor(Predicate<Window> test) 
        throws InterruptedException {
        // Polls every 50 ms with no limit of its own; only the test timeout ends a wait for a
        // window that never shows.
        while (true) {
            for (Window window : Window.getWindows()) {
                // isShowing excludes hidden windows left from earlier steps, such as the error
                // dialog after it was hidden.
                if (window.isShowing() && test.test(window)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
    }

    /**
     * Returns all components of a type below <code>container</code>.
     *
     * @param <T> the component type
     * @param container the container to search
     * @param type the component type
     * @return the components found, in tree order
     */
    private static <T extends Component> List<T> find(Container container, 
        Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            }
            // Depth first: a matching container is added before its children, which gives tree
            // order.
            if (component instanceof Container) {
                result.addAll(find((Container) component, type));
            }
        }
        return result;
    }

}
