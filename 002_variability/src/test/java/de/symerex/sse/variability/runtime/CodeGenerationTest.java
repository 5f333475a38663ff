/*
 * Checks the code generation helpers on their own: CodeWriter output and indentation, CoreTypes
 * answers by name and by type mirror, DataTypeInfo conversion expressions, and the default
 * DataTypeHandler together with HintList. One test writes a class of default returns into a
 * temporary folder and compiles it with the system Java compiler, so the returned literals must be
 * valid Java.
 */
package de.symerex.sse.variability.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.TypeVisitor;

/**
 * Tests the code generation helpers.
 */
public class CodeGenerationTest {

    /**
     * A folder for generated sources.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Indentation steps and printing to both the writer and a builder.
     */
    @Test
    public void codeWriterIndentsAndCopiesToBuilder() {
        StringWriter out = new StringWriter();
        StringBuilder builder = new StringBuilder();
        CodeWriter writer = new CodeWriter(out);
        // Per the expected output one level is four spaces: this prints one level, and the
        // increase and decrease below leave one level and print it again before 1.
        writer.increaseAndPrintIndentation();
        writer.print("a", builder);
        writer.increaseIndentation();
        writer.decreaseAndPrintIndentation();
        writer.print((Object) 1, builder);
        // The writer gets the platform line separator while the builder gets a plain newline and
        // no indentation, so the builder holds only a1b and a newline.
        writer.println("b", builder);
        writer.decreaseIndentation();
        // This decrease goes one step below what was increased; the test expects the indentation
        // to stay empty rather than fail.
        writer.decreaseIndentation();
        writer.flush();
        assertEquals("", writer.getIndentation());
        assertEquals("    a    1b" + System.lineSeparator(), out.toString());
        assertEquals("a1b\n", builder.toString());
    }

    /**
     * Core types by name and through a type mirror.
     */
    @Test
    public void coreTypesKnowPrimitivesAndWrappers() {
        assertTrue(CoreTypes.isCoreType("java.lang.Long"));
        assertEquals("0L", CoreTypes.getDefaultReturn("java.lang.Long"));
        assertFalse(CoreTypes.isPrimitiveType("java.lang.Long"));
        // Neither the wrapper nor an unqualified name counts as primitive.
        assertFalse(CoreTypes.isPrimitiveType("Long"));
        assertNull(CoreTypes.getDefaultReturn("java.util.List"));
        // isClass needs a type argument: the raw java.lang.Class gives false.
        assertTrue(CoreTypes.isClass("java.lang.Class<String>"));
        assertFalse(CoreTypes.isClass("java.lang.Class"));

        // accept does nothing, so the text long is all that CoreTypes can go by.
        TypeMirror type = new TypeMirror() {
            @Override
            public void accept(TypeVisitor visitor) {
            }

            @Override
            public String toString() {
                return "long";
            }
        };
        assertTrue(CoreTypes.isCoreType(type));
        assertTrue(CoreTypes.isPrimitiveType(type));
        // A primitive long accepts the int literal 0, whereas java.lang.Long needs 0L because an
        // int does not box to Long.
        assertEquals("0", CoreTypes.getDefaultReturn(type));
        assertFalse(CoreTypes.isClass(type));
    }

    /**
     * Each core type's default return compiles as a return value of that type.
     * @throws IOException if the source cannot be written
     */
    @Test
    public void defaultReturnsCompile() throws IOException {
        String[] types = {"int", "java.lang.Integer", "long", "java.lang.Long",
            "short", "java.lang.Short", "byte", "java.lang.Byte", "char",
            "java.lang.Character", "float", "java.lang.Float", "double",
            "java.lang.Double", "boolean", "java.lang.Boolean",
            "java.lang.String"};
        StringBuilder source = new StringBuilder("class Defaults {\n");
        for (int i = 0; i < types.length; i++) {
            assertTrue(types[i], CoreTypes.isCoreType(types[i]));
            // For example index 2 yields long m2() { return 0; }, one method per type.
            source.append(types[i] + " m" + i + "() { return " 
                + CoreTypes.getDefaultReturn(types[i]) + "; }\n");
        }
        File file = new File(folder.getRoot(), "Defaults.java");
        Files.writeString(file.toPath(), source.append("}"));
        // A result of 0 means the compiler reported no error; the null arguments use the standard
        // streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, 
            null, "-d", folder.getRoot().getPath(), file.getPath()));
    }

    /**
     * A missing conversion expression calls the wrapper's convert.
     */
    @Test
    public void dataTypeInfoBuildsConversionExpression() {
        DataTypeInfo byWrapper = new DataTypeInfo("int", "a.W", "long", "");
        // With an empty conversion expression the source type is reached through the wrapper's
        // static convert.
        assertEquals("a.W.convert(x)", 
            byWrapper.instantiateSourceTypeExpression("x"));
        DataTypeInfo given = new DataTypeInfo("int", "a.W", "long", "(long) " 
            + DataTypeInfo.PLACEHOLDER_EXPRESSION);
        assertEquals("(long) x", given.instantiateSourceTypeExpression("x"));
    }

    /**
     * The default handler converts nothing and exports names unchanged; hint
     * lists drop null.
     */
    @Test
    public void defaultHandlerAndHintList() {
        DataTypeHandler handler = new DefaultDataTypeHandler();
        assertNull(handler.getConversionType(null, "int"));
        assertNull(handler.checkExportReference(null));
        assertEquals("v", handler.generateExportReference(null, null, "v", 
            null));
        assertEquals("v", handler.generateUnExportReference(null, null, "v", 
            null));

        HintList hints = new HintList();
        // Null is refused with false and not stored, so the size counts only the one hint.
        assertFalse(hints.add(null));
        assertTrue(hints.add(new DataTypeHandler.GeneratorHint() { }));
        assertEquals(1, hints.size());
    }

}
