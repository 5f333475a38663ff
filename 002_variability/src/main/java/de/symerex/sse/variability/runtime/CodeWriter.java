package de.symerex.sse.variability.runtime;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * A PrintWriter that is able to print indentation.
 */
public class CodeWriter extends PrintWriter {

    private String indentation = "";
    private String indentationStep = "    ";
    
    /**
     * Creates a CodeWriter that writes to a Writer.
     * @param writer The writer to write code to.
     */
    public CodeWriter(Writer writer) {
        super(writer);
    }
    
    /**
     * Increase the current indentation by one step.
     */
    public void increaseIndentation() {
        indentation = indentation + indentationStep;
    }

    /**
     * Decrease the current indentation by one step.
     */
    public void decreaseIndentation() {
        // This removes one step from the front; an indentation shorter than or equal to one step
        // becomes empty, so decreasing never goes below zero.
        if (indentation.length() > indentationStep.length()) {
            indentation = indentation.substring(indentationStep.length());
        } else {
            indentation = "";
        }
    }

    /**
     * Get the current indentation as a String.
     * @return The current indentation.
     */
    public String getIndentation() {
        return indentation;
    }

    /**
     * Print the current indentation to the PrintWriter.
     */
    public void printIndentation() {
        print(indentation);
    }
    
    /**
     * Increase indentation and print current indentation afterwards.
     */
    public void increaseAndPrintIndentation() {
        // The indentation is changed before printing, so the printed prefix already reflects the
        // new level.
        increaseIndentation();
        printIndentation();
    }
    
    /**
     * Decrease indentation and print current indentation afterwards.
     */
    public void decreaseAndPrintIndentation() {
        decreaseIndentation();
        printIndentation();
    }
    
    /**
     * See PrintWriter{@link PrintWriter#print(Object)} for details. Also adds the printed object to a StringBuilder.
     * @param obj Object to print (using it's toString() method).
     * @param builder StringBuilder to which the printed String is added.
     */
    public void print(Object obj, StringBuilder builder) {
        // The object goes to the writer and is also appended to the builder; a null object is
        // printed as "null" by both.
        super.print(obj);
        builder.append(obj);
    }
    
    /**
     * See PrintWriter{@link PrintWriter#println(Object)} for details. Also adds the printed object and a newline to a 
     * StringBuilder.
     * @param obj Object to print (using it's toString() method).
     * @param builder StringBuilder to which the printed String is added.
     */
    public void println(Object obj, StringBuilder builder) {
        super.println(obj);
        builder.append(obj);
        // "\n" is appended unconditionally, while println writes the platform line separator, so
        // the builder and the output can differ on line endings.
        builder.append("\n");
    }
    
    /**
     * See PrintWriter{@link PrintWriter#print(String)} for details. Also adds the printed String to a StringBuilder.
     * @param s String to print.
     * @param builder StringBuilder to which the printed String is added.
     */
    public void print(String s, StringBuilder builder) {
        super.print(s);
        builder.append(s);
    }
    
    /**
     * See PrintWriter{@link PrintWriter#println(String)} for details. Also adds the printed String and a newline to a 
     * StringBuilder.
     * @param s String to print.
     * @param builder StringBuilder to which the printed String is added.
     */
    public void println(String s, StringBuilder builder) {
        super.println(s);
        builder.append(s);
        builder.append("\n");
    }
    
}
