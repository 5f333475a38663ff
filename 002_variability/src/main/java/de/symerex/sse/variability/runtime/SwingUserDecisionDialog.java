package de.symerex.sse.variability.runtime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Displays a Swing-based dialog for assigning values to user-defined decision
 * variables.
 *
 */
public class SwingUserDecisionDialog extends JDialog
    implements ActionListener {
    
    private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 2, 1, 2);
    
    private static final int COL_INDEX_KEY = 0;
    private static final int COL_INDEX_DESCRIPTION = 1;
    private static final int COL_INDEX_VALUE = 2;
    
    private static boolean startupDone = false;
    
    private Set<? extends UserDecision> decisions;
    private JButton okButton;
    private JButton cancelButton;
    private JTable decisionTable;
    private DecisionTableModel decisionTableModel;
    
    /**
     * Creates the model dialog using the specified Dialog as the owner
     * component and the argument <code>decisions</code> as defining variables.
     * 
     * @param owner create a dependence to this owner
     * @param decisions the decisions to use
     */
    private SwingUserDecisionDialog(Dialog owner,
        Set<? extends UserDecision> decisions) {
        super(owner, "", true);
        initialize(decisions);
    }
    
    /**
     * Creates the model dialog using the specified Frame as the owner component
     * and the argument <code>decisions</code> as defining variables. 
     * 
     * @param owner create a dependence to this owner
     * @param decisions the decisions to use
     */
    private SwingUserDecisionDialog(Frame owner,
        Set<? extends UserDecision> decisions) {
        super(owner, "", true);
        initialize(decisions);
    }
    
    /**
     * Creates the model dialog using the specified JDialog as the owner
     * component and the argument <code>decisions</code> as defining variables.
     * 
     * @param owner create a dependence to this owner
     * @param decisions the decisions to use
     */
    private SwingUserDecisionDialog(JDialog owner,
        Set<? extends UserDecision> decisions) {
        super(owner, "", true);
        initialize(decisions);
    }
    
    /**
     * Creates the model dialog using the specified JFrame as the owner
     * component and the argument <code>decisions</code> as defining variables.
     * 
     * @param owner create a dependence to this owner
     * @param decisions the decisions to use
     */
    private SwingUserDecisionDialog(JFrame owner,
        Set<? extends UserDecision> decisions) {
        super(owner, "", true);
        initialize(decisions);
    }

    /**
     * Shows the model definition dialog in case it is valid. Validity is tested
     * by checking for the conditions below in exactly this order:
     * 
     * <ul>
     * <li>decisions must not be <code>null</code></li>
     * <li>decisions must be enumerations of only runtime- or startup-resolvable
     * decisions.</li>
     * </ul>
     * 
     * If the dialog itself is valid, then the <code>owner</code> instance will
     * be used as the parent component in case it is of type <code>Frame</code>,
     * <code>Dialog</code>, <code>JFrame</code> or <code>JDialog</code>, 
     * otherwise an owner is not specified.
     * 
     * @param owner the owner component, being one of <code>Frame</code>,
     *     <code>Dialog</code>, <code>JFrame</code> or <code>JDialog</code>
     * @param decisions the set of decisions to be shown and configurated in 
     *     this dialog: must be an enumeration of only runtime- or 
     *     startup-resolvable decisions, otherwise an 
     *     <code>IllegalArgumentException</code> is thrown
     */
    public static void showDialog(Object owner,
        Set<? extends UserDecision> decisions) {
        // JFrame and JDialog are tested before Frame and Dialog because they are subclasses; any
        // other owner, including null, gives an ownerless dialog.
        if (owner instanceof JFrame) {
            new SwingUserDecisionDialog((JFrame) owner, decisions);
        } else if (owner instanceof JDialog) {
            new SwingUserDecisionDialog((JDialog) owner, decisions);
        } else if (owner instanceof Frame) {
            new SwingUserDecisionDialog((Frame) owner, decisions);
        } else if (owner instanceof Dialog) {
            new SwingUserDecisionDialog((Dialog) owner, decisions);
        } else {
            new SwingUserDecisionDialog((JFrame) null, decisions);
        }
    }
    
    /**
     * Initializes this dialog.
     * @param decisions the decisions to be displayed
     */
    private void initialize(Set<? extends UserDecision> decisions) {
        boolean visible = true;
        
        // Disabled decisions are left out of the table because their value is fixed to the default
        // and UserDecisionValues.setValue rejects them.
        HashSet<UserDecision> set = new HashSet<UserDecision>();
        for (UserDecision decision : decisions) {
            if (!decision.isDisabled()) {
                set.add(decision);
            }
        }
        
        this.decisions = set;
        
        // The size and the type checks below use the set as passed in, including disabled
        // decisions, while the table shows only the filtered set. An empty input builds no
        // components and shows nothing.
        if (decisions.size() > 0) {
            
            // check input
            int runtimeDecisions = 0;
            int startupDecisions = 0;
            
            for (UserDecision decision : decisions) {
                if (decision instanceof RuntimeConfiguration) {
                    runtimeDecisions++;
                } else if (decision instanceof StartupConfiguration) {
                    startupDecisions++;
                }
            }
            
            // Every decision must be of one kind. For example, two runtime decisions and one
            // startup decision give counts of 2 and 1, neither equal to 3, so the call throws.
            if (decisions.size() == runtimeDecisions) {
                setTitle(MessageConstant.TITLE_RUNTIME_DECISIONS.format());
            } else if (decisions.size() == startupDecisions) {
                setTitle(MessageConstant.TITLE_STARTUP_DECISIONS.format());
                // A startup set is shown only the first time any dialog of this class sees one;
                // the static flag is set here, so later startup sets build the dialog but keep it
                // hidden.
                visible = !startupDone;
                startupDone = true;
            } else {
                throw new IllegalArgumentException("Specified decisions must "
                    + "all be either of type " 
                    + RuntimeConfiguration.class.getName()
                    + " or " 
                    + StartupConfiguration.class.getName());
            }
            
            okButton = new JButton(MessageConstant.BUTTON_OK.format());
            okButton.addActionListener(this);
            cancelButton = new JButton(MessageConstant.BUTTON_CANCEL.format());
            cancelButton.addActionListener(this);
            
            decisionTableModel = new DecisionTableModel();
            decisionTable = new JTable(decisionTableModel);
            
            DecisionTableModelRenderer renderer 
                = new DecisionTableModelRenderer();
            DecisionTableModelEditor editor 
                = new DecisionTableModelEditor();
            TableColumnModel columnModel = decisionTable.getColumnModel();
            
            for (int c = 0; c < columnModel.getColumnCount(); c++) {
                TableColumn column = columnModel.getColumn(c);
                column.setCellRenderer(renderer);
                column.setCellEditor(editor);
            }
            
            // One editor instance serves every column; it picks the concrete editor for each cell
            // when editing starts.
            decisionTable.setCellEditor(editor);
            
            getContentPane().setLayout(new BorderLayout());
            
            getContentPane().add(new JLabel(
                MessageConstant.LABEL_DECISION_TABLE.format()), 
                BorderLayout.NORTH);
            getContentPane().add(
                new JScrollPane(decisionTable, 
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS), 
                BorderLayout.CENTER);
            
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout());
            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);
            
            getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            
            pack();
            
            // The dialog is always placed at the top left of the screen, whatever the owner's
            // position.
            setLocation(0, 0);
            
            // The dialog is modal, so showing it blocks until OK, Cancel or closing hides it
            // again; it is then disposed, and only after that do the constructor and showDialog
            // return.
            setVisible(visible);
            dispose();
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        
        if (source.equals(okButton)) {
            // Pending cell edits are committed first so that a value still typed in an editor
            // reaches the model before it is copied to the store.
            stopEditing();
            decisionTableModel.setValuesInDecisionStore();
            setVisible(false);
        } else if (source.equals(cancelButton)) {
            // Cancel still commits a pending edit, but only into the table model; the store is
            // left unchanged.
            stopEditing();
            setVisible(false);
        }
    }
    
    /**
     * Stops editing the table in case it is being edited.
     */
    private void stopEditing() {
        if (decisionTable.isEditing()) {
            decisionTable.getCellEditor().stopCellEditing();
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent event) {
        // Closing the window hides the dialog instead of passing the event on, which ends the
        // modal wait the same way Cancel does.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            setVisible(false);
            stopEditing();
        } else {
            super.processWindowEvent(event);
        }
    }
    
    /**
     * Table model for displaying a set of decisions. The table consists of
     * three columns having the following fields:
     * <ol>
     * <li>Unique decision key</li>
     * <li>Decision description</li>
     * <li>Value as defined by the corresponding value range</li>
     * </ol>
     * Entries in column 3 can be edited via the table's interface.
     * 
     */
    private class DecisionTableModel extends AbstractTableModel {
        
        private List<UserDecision> decisionSet;
        private List<Object> valueSet;
        
        /**
         * Provides default contructor.
         */
        public DecisionTableModel() {
            
            decisionSet = new ArrayList<UserDecision>();
            valueSet = new ArrayList<Object>();
            
            // Rows follow the iteration order of the filtered HashSet, which is fixed once here;
            // the decision list and the value list stay index-aligned.
            for (UserDecision decision : decisions) {
                decisionSet.add(decision);
                // Initial values come from the global store and may be null when a decision has no
                // entry there yet.
                valueSet.add(UserDecisionValues.getValue(decision));
            }
            
        }
        
        @Override
        public String getColumnName(int columnIndex) {
            
            switch (columnIndex) {
                case COL_INDEX_KEY:
                    return MessageConstant.COLUMN_NAME_KEY.format();
                case COL_INDEX_DESCRIPTION:
                    return MessageConstant.COLUMN_NAME_DESCRIPTION.format();
                case COL_INDEX_VALUE:
                    return MessageConstant.COLUMN_NAME_VALUE.format();
                default:
                    return "";
            }
            
        }
        
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case COL_INDEX_KEY:
                    return false;
                case COL_INDEX_DESCRIPTION:
                    return false;
                case COL_INDEX_VALUE:
                    return true;
                default:
                    return false;
            }
        }
        
        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case COL_INDEX_VALUE:
                    // Looking the decision up by row lets setValue check the range and show an
                    // error dialog for a rejected value, so an invalid entry never replaces the
                    // previous one.
                    UserDecision dec = decisionTableModel.getRowDecision(
                        rowIndex);
                    decisionTableModel.setValue(dec, value);
                    break;
                default:
                    break;
            }
        }
        
        @Override
        public int getColumnCount() {
            // The column count must match the COL_INDEX constants 0 to 2.
            return 3;
        }
        
        @Override
        public int getRowCount() {
            
            return decisionSet.size();
        }
        
        /**
         * Return a decision by row index.
         * @param rowIndex the row
         * @return the decision
         */
        public UserDecision getRowDecision(int rowIndex) {
            return decisionSet.get(rowIndex);
        }
        
        /**
         * Set the value of a decision. If the value cannot be set because no
         * decision with this instance or when the value is not within the
         * decision's valid value range, then a message dialog is shown.
         * @param decision the decision the value belongs to
         * @param value the value to set
         */
        public void setValue(UserDecision decision, Object value) {
            ValueRange range = decision.getValueRange();
            // pos is -1 when the decision is not in this table; that case shows the same error
            // dialog as an out-of-range value.
            int pos = decisionSet.indexOf(decision);
            if (pos >= 0 && range.checkValue(value)) {
                valueSet.set(pos, value);
            } else {
                JOptionPane.showMessageDialog(
                    SwingUserDecisionDialog.this, 
                    MessageConstant.ERROR_ILLEGAL_VALUE.format(value), 
                    MessageConstant.TITLE_INPUT_ERROR.format(), 
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            
            switch (columnIndex) {
                case COL_INDEX_KEY:
                    return decisionSet.get(rowIndex).getKey();
                case COL_INDEX_DESCRIPTION:
                    return decisionSet.get(rowIndex).getDescription();
                case COL_INDEX_VALUE:
                    return valueSet.get(rowIndex);
                default:
                    return null;
            }
        }
        
        /**
         * Sets all the decision values contained in this table in the
         * {@link UserDecisionValues} instance. The decisions are processed
         * sequentially and in the reverse order.
         */
        public void setValuesInDecisionStore() {
            // Each value goes through UserDecisionValues.setValue, which fires change listeners
            // for changed values, in reverse row order. It throws if a stored value fails the
            // range check.
            for (int i = decisionSet.size() - 1; i >= 0; i--) {
                UserDecisionValues.setValue(decisionSet.get(i), 
                    valueSet.get(i));
            }
        }
        
    }
    
    /**
     * Renderer for the decision table. Shows Boolean values in column 3 as
     * check boxes.
     *
     */
    private class DecisionTableModelRenderer extends DefaultTableCellRenderer {
        /**
         * Provides default contructor.
         */
        public DecisionTableModelRenderer() {
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, 
            Object value, boolean isSelected, boolean hasFocus, int row, 
            int column) {
            
            JComponent result = null;            
            if (null != value) {
                switch (column) {
                    case COL_INDEX_VALUE:
                        UserDecision dec = decisionTableModel.getRowDecision(
                            row);
                        ValueRange range = dec.getValueRange();
                        // Boolean decisions are recognised by identity with the shared
                        // BOOLEAN_RANGE instance, not by the type of the value; a null value falls
                        // back to the default text renderer.
                        if (BooleanValueRange.BOOLEAN_RANGE == range) {
                            JCheckBox cBox = new JCheckBox("", 
                                Boolean.valueOf(value.toString()).booleanValue());
                            cBox.setHorizontalAlignment(JLabel.CENTER);
                            result = cBox;
                        }
                        break;
                    default:
                        break;
                }
            }
            
            if (null == result) {
                result = (JComponent) super.getTableCellRendererComponent(table, 
                    value, isSelected, hasFocus, row, column);
            } else {
                // A new check box carries none of the default renderer's selection or focus
                // styling, so colours, font and border are copied onto it here.
                SwingUserDecisionDialog.setDefaultTableCellRendererComponentParameters(
                    result, table, isSelected, hasFocus, row, column);
            }
            
            return result;
        }
    }
    
    /**
     * Defines a custom decision table editor.
     *
     */
    private class DecisionTableModelEditor implements TableCellEditor {
        
        private JComboBox comboBox;
        private JTextField textField;
        private JCheckBox checkBox;
        
        private DefaultCellEditor comboBoxEditor;
        private DefaultCellEditor textFieldEditor;
        private DefaultCellEditor checkBoxEditor;
        
        private DefaultCellEditor currentEditor;
        
        /**
         * Provides default contructor.
         */
        public DecisionTableModelEditor() {
            
            currentEditor = null;
            
            comboBox = new JComboBox();
            textField = new JTextField();
            checkBox = new JCheckBox();
            
            comboBoxEditor = new DefaultCellEditor(comboBox);
            textFieldEditor = new DefaultCellEditor(textField);
            checkBoxEditor = new DefaultCellEditor(checkBox);
            checkBox.setHorizontalAlignment(JLabel.CENTER);
        }
        
        @Override
        public Component getTableCellEditorComponent(JTable table, 
            Object value, boolean isSelected, int row, int column) {
            
            // The concrete editor is chosen again for every edit, and currentEditor records it so
            // that the delegating methods below reach the editor that is actually in use.
            switch (column) {
                case COL_INDEX_VALUE:
                    UserDecision dec = decisionTableModel.getRowDecision(row);
                    ValueRange range = dec.getValueRange();
                    String[] enumValues = range.getEnumValues();
                    
                    if (BooleanValueRange.BOOLEAN_RANGE == range) {
                        currentEditor = checkBoxEditor;
                        return checkBoxEditor.getTableCellEditorComponent(table, 
                            value, isSelected, row, column);
                    } else if (enumValues != null) {
                        // The combo box is shared by all enumeration rows, so its model is
                        // replaced with this row's values before each edit.
                        comboBox.setModel(new DefaultComboBoxModel(enumValues));
                        currentEditor = comboBoxEditor;
                        return comboBoxEditor.getTableCellEditorComponent(table, 
                            value, isSelected, row, column);
                    } else { // all other values are Strings
                        currentEditor = textFieldEditor;
                        return textFieldEditor.getTableCellEditorComponent(
                            table, value, isSelected, row, column);
                    }
                default:
                    // Only the value column is editable, so this branch is not reached through the
                    // table; it just leaves a usable fallback editor selected.
                    currentEditor = checkBoxEditor;
                    return null;
            }
            
        }
        
        @Override
        public void addCellEditorListener(CellEditorListener listener) {
            // Listeners are registered on all three delegates, because the table adds its listener
            // once while the active editor changes between cells.
            comboBoxEditor.addCellEditorListener(listener);
            textFieldEditor.addCellEditorListener(listener);
            checkBoxEditor.addCellEditorListener(listener);
        }
        
        @Override
        public void cancelCellEditing() {
            // Before the first edit currentEditor is null, so the check box editor serves as the
            // fallback here and in the methods below.
            if (currentEditor != null) {
                currentEditor.cancelCellEditing();
            } else {
                checkBoxEditor.cancelCellEditing();
            }
        }
        
        @Override
        public Object getCellEditorValue() {
            if (currentEditor != null) {
                return currentEditor.getCellEditorValue();
            } else {
                return checkBoxEditor.getCellEditorValue();
            }
        }
        
        @Override
        public boolean isCellEditable(EventObject anEvent) {
            if (currentEditor != null) {
                return currentEditor.isCellEditable(anEvent);
            } else {
                return checkBoxEditor.isCellEditable(anEvent);
            }
        }
        
        @Override
        public void removeCellEditorListener(CellEditorListener listener) {
            comboBoxEditor.removeCellEditorListener(listener);
            textFieldEditor.removeCellEditorListener(listener);
            checkBoxEditor.removeCellEditorListener(listener);
        }
        
        @Override
        public boolean shouldSelectCell(EventObject anEvent) {
            if (currentEditor != null) {
                return currentEditor.shouldSelectCell(anEvent);
            } else {
                return checkBoxEditor.shouldSelectCell(anEvent);
            }
        }
        
        @Override
        public boolean stopCellEditing() {
            if (currentEditor != null) {
                return currentEditor.stopCellEditing();
            } else {
                return checkBoxEditor.stopCellEditing();
            }
        }
    }
    
    /**
     * Assigns the specified component default display settings for the argument
     * table.
     * @param renderer the renderer to be configured
     * @param table the table which belongs to the <code>renderer</code>, 
     *     <code>null</code> if the table is not yet known
     * @param isSelected <code>true</code> is the cell is selected,
     *     <code>false</code> otherwise
     * @param hasFocus <code>true</code> if the cell has the focus,
     *     <code>false</code> otherwise
     * @param row current row, < 0 if header
     * @param column current column
     */
    public static void setDefaultTableCellRendererComponentParameters(
        JComponent renderer, JTable table, boolean isSelected, boolean hasFocus,
        int row, int column) {        
                                
        // A negative row means the component is used as a header cell rather than a body cell.
        if (row >= 0) {
            renderer.setOpaque(true);
            renderer.setBorder(NO_FOCUS_BORDER);
            if (null != table) {
                if (isSelected) {
                    renderer.setForeground(table.getSelectionForeground());
                    renderer.setBackground(table.getSelectionBackground());
                } else {
                    renderer.setForeground(table.getForeground());
                    renderer.setBackground(table.getBackground());
                }
                renderer.setFont(table.getFont());
                if (hasFocus) {
                    renderer.setBorder(
                        UIManager.getBorder("Table.focusCellHighlightBorder"));
                    // Focus colours are used only for editable cells, which in this table means
                    // the value column.
                    if (table.isCellEditable(row, column)) {
                        renderer.setForeground(
                            UIManager.getColor("Table.focusCellForeground"));
                        renderer.setBackground(
                            UIManager.getColor("Table.focusCellBackground"));
                    }
                } else {
                    renderer.setBorder(NO_FOCUS_BORDER);
                }
            }
        } else { // header
            if (null != table) {
                JTableHeader header = table.getTableHeader();
                if (null != header) {
                    renderer.setForeground(header.getForeground());
                    renderer.setBackground(header.getBackground());
                    renderer.setFont(header.getFont());
                }
            }
            renderer.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }
        
    }
    
    /**
     * Internal stub class for lightweight decision variable 
     * implementation.
     */
    private static class Dec implements UserDecision, RuntimeConfiguration {
        
        private String key, desc;
        private ValueRange range;
        private Object defaultValue;
        
        /**
         * Constructor for <code>Dec</code> instances.
         * @param key the key
         * @param desc the description
         * @param range the range
         * @param defaultValue the default value
         */
        public Dec(String key, String desc, ValueRange range, 
            Object defaultValue) {
            this.key = key;
            this.desc = desc;
            this.range = range;
            // The default value must already fit the range, so a Dec can always be stored with its
            // default.
            if (range.checkValue(defaultValue)) {
                this.defaultValue = defaultValue;
            } else {
                throw new IllegalArgumentException("Default value does not "
                    + "match the decision value range");
            }
            
        }
        
        @Override
        public Object getDefaultValue() {
            return defaultValue;
        }
        
        @Override
        public String getDescription() {
            return desc;
        }
        
        @Override
        public String getKey() {
            return key;
        }
        
        @Override
        public ValueRange getValueRange() {
            return range;
        }
        
        @Override
        public boolean isDisabled() {
            return false;
        }

    }
    
    /**
     * Stub main method.
     * 
     * @param args the argument vector (irrelevant)
     */
    public static void main(String[] args) {
        
        JFrame frame = new JFrame();
        
        HashSet<Dec> set = new HashSet<Dec>();
        String[] en = new String[] {"opt1", "opt2", "opt3"};
        EnumValueRange evr = new EnumValueRange(en, "opt values");
        IntegerValueRange ivr = new IntegerValueRange(-3, 5, 
            "special int range");
        
        Dec dec1 = new Dec("DEC_KEY1", 
            "descr1", 
            BooleanValueRange.BOOLEAN_RANGE, true);
        Dec dec2 = new Dec("DEC_KEY2", "descr2", evr, "opt1");
        Dec dec3 = new Dec("DEC_KEY3", "descr3", ivr, 0);
        
        set.add(dec1);
        set.add(dec2);
        set.add(dec3);
        
        // Stored values are set before the dialog opens so that the table shows them as its
        // initial values.
        UserDecisionValues.setValue(dec1, Boolean.TRUE);
        UserDecisionValues.setValue(dec2, en[1]);
        UserDecisionValues.setValue(dec3, Integer.valueOf(1));
        
        SwingUserDecisionDialog.showDialog(frame, set);
        
        // Because the dialog is modal, this line runs only after it has been closed, so the
        // printed values are the ones after OK or Cancel.
        frame.setVisible(false);
        
        System.out.println(dec1.getKey() + " : " 
            + UserDecisionValues.getValue(dec1));
        System.out.println(dec2.getKey() + " : " 
            + UserDecisionValues.getValue(dec2));
        System.out.println(dec3.getKey() + " : " 
            + UserDecisionValues.getValue(dec3));
        
        System.exit(0);
    }

}
