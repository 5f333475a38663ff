package de.symerex.sse.variability.runtime;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

/**
 * Defines an interface for objects that can explicitly handle specific data
 * types during code generation.
 */
public interface DataTypeHandler {

    /**
     * Enumeration to express initialization locations in 
     * {@link DataTypeHandler#getInitialization(InitializationLocation)}.
     */
    public static enum InitializationLocation {
        
        /**
         * Code to be generated before the program.
         */
        BEFORE_PROGRAM
        
    }
    
    /**
     * Marker interface for generator hints.
     */
    public interface GeneratorHint {
    }
    
    /**
     * Returns the data type information for the given <code>typeName</code>.
     *
     * @param env The processing environment.
     * @param typeName The fully qualified name of the requested type.
     * @return The data type information or <b>null</b> if it does not exist.
     */
    public DataTypeInfo getConversionType(AnnotationProcessorEnvironment env, 
            String typeName);
    
    /**
     * Returns the declaration to extend if the object should be extended.
     *
     * @param env The processing environment.
     * @param typeName The fully qualified name of the requested type.
     * @return The declaration to extend.
     */
    public String getClassExtends(AnnotationProcessorEnvironment env, 
            String typeName);

    /**
     * Returns the initialization code for the data type handler for a certain 
     * location in the target code.
     *
     * @param context The context for which the initialization should take 
     *     place.
     * @return The initialization code.
     */
    public String getInitialization(InitializationLocation context);

    /**
     * Generates the code preceding a method invocation.
     *
     * @param out The code writer to be used.
     * @param technologyMethod The target technology method that will be 
     *     called.
     * @param hints Generator hints.
     */
    public void generatePreInvocation(CodeWriter out, 
        MethodDeclaration technologyMethod, HintList hints);
    
    /**
     * Generates the code following a method invocation.
     *
     * @param out the code writer
     * @param technologyMethod the target technology method that will be 
     *     called
     * @param hints Generator hints.
     */
    public void generatePostInvocation(CodeWriter out, 
        MethodDeclaration technologyMethod, HintList hints);

    /**
     * Checks whether an export declaration is accepted.
     *
     * @param type The type to check.
     * @return The generator hint if the specified export declaration is
     *     accepted, <b>null</b> if the export operation shall be refused.
     */
    public GeneratorHint checkExportReference(TypeDeclaration type);
    
    /**
     * Generates code for exporting a value from a technology implementation.
     *
     * @param out The code writer.
     * @param type The data type to be generated.
     * @param name The name of the variable to be generated.
     * @param hints Generator hints.
     * @return The expression to be used further.
     * @see #checkExportReference(TypeDeclaration)
     */
    public String generateExportReference(CodeWriter out, 
        TypeDeclaration type, String name, HintList hints);
    
    /**
     * Generates code for un-exporting a value from a call implementation.
     *
     * @param out The code writer.
     * @param type The data type to be generated.
     * @param name The name of the variable to be generated.
     * @param hints Generator hints.
     * @return The expression to be used further.
     * @see #checkExportReference(TypeDeclaration)
     */
    public String generateUnExportReference(CodeWriter out, 
        TypeDeclaration type, String name, HintList hints);

    /**
     * Updates the given generator storage for a data type.
     * 
     * @param storage The shared storage instance.
     * @param technologyName The name of the technology to store its operation(s).
     * @param vilDeclaration The type declaration.
     * @param binLoc The location of the binary directory.
     */
    public void updateForDataType(IGeneratorStorage storage, 
        String technologyName, TypeDeclaration vilDeclaration, String binLoc);
    
}
