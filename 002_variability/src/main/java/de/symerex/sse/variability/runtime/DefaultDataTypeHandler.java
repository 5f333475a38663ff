/*
 * Acts as a no-op data type handler: it offers no conversion type and no export hint, returns
 * empty strings for class extension and initialization code, writes nothing around invocations,
 * leaves generator storage untouched, and passes variable names through unchanged.
 */
package de.symerex.sse.variability.runtime;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

/**
 * Default implementation of {@link DataTypeHandler}.
 */
public class DefaultDataTypeHandler implements DataTypeHandler {

    @Override
    public DataTypeInfo getConversionType(AnnotationProcessorEnvironment env, 
        String typeName) {
        // Null means no conversion info exists, for any type name.
        return null;
    }

    @Override
    public String getClassExtends(AnnotationProcessorEnvironment env, 
        String typeName) {
        return "";
    }
    
    @Override
    public String getInitialization(InitializationLocation context) {
        return "";
    }
    
    @Override
    public void generatePreInvocation(CodeWriter out, 
        MethodDeclaration technologyMethod, HintList hints) {
    }

    @Override
    public void generatePostInvocation(CodeWriter out, 
        MethodDeclaration technologyMethod, HintList hints) {
    }
    
    @Override
    public GeneratorHint checkExportReference(TypeDeclaration type) {
        // Returning null refuses every export reference.
        return null;
    }
    
    @Override
    public String generateExportReference(CodeWriter out, TypeDeclaration type, 
        String name, HintList hints) {    
        // The variable name itself becomes the expression used further, so callers keep referring
        // to the unchanged variable.
        return name;
    }

    @Override
    public String generateUnExportReference(CodeWriter out, TypeDeclaration type,
        String name, HintList hints) {
        return name;
    }

    @Override
    public void updateForDataType(IGeneratorStorage storage, 
        String technologyName, TypeDeclaration vilDeclaration, String binLoc) {
    }
    
}
