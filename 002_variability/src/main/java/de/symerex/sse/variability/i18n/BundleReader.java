package de.symerex.sse.variability.i18n;

import java.text.MessageFormat;
import java.util.EnumSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Defines a message bundle reader used to read messages from message bundles.
 * Constants become enum literals in enumerations. The enum
 * needs to implement {@link BundleConstant} in order to include itself 
 * accordingly. A typical implementation of 
 * {@link BundleConstant} is given in the following:
 * <pre>
 * public enum MessageConstant implements BundleConstant {
 *   VAR_NOT_FOUND, NO_ENTRY;
 *  
 *   /**
 *     * The reader to be used.
 *     *&#47;
 *   private static final BundleReader READER = 
 *     new BundleReader(MessageConstant.class);
 *   
 *   // javadoc inherited
 *   public String format(Object... args) {
 *     return READER.format(this, args);
 *   }
 *  
 *   // javadoc inherited
 *   public BundleReader getReader() {
 *     return READER;
 *   }
 * } </pre> The corresponding message file <tt>Messages.properties</tt> - in a
 * place known to the used class loader, here in the package of 
 * <tt>MessageConstant</tt> - has the entries:
 * <pre>
 * VAR_NOT_FOUND=The variable was not found
 * NO_ENTRY=No such entry
 * </pre>
 * In order to use a message, use the following code: 
 * <pre>
 * System.out.println(MessageConstant.VAR_NOT_FOUND.format());
 * </pre>
 */
public class BundleReader {

    private String name;
    private Locale currentLocale;
    private ResourceBundle msgBundle;
    private ResourceBundle defaultBundle;
    private ClassLoader classLoader;
    private MessageFormat textForm;

    /**
     * Creates a message bundle reader pointing to the <tt>.properties</tt> 
     * message files according to <code>name</code> using the class loader
     * of this class.
     *
     * @param name
     * 		The file name (base name) without <tt>.properties</tt>.
     */
    public BundleReader(String name) {
        this(name, BundleReader.class.getClassLoader());
    }

    /**
     * Creates a message bundle reader according to <code>name</code>.
     * 
     * @param name
     * 		The file name (base name) without <tt>.properties</tt>.
     * @param classLoader
     * 		The classloader responsible for loading the properties file
     * 		or {@code null} to use the class loader of this class.
     */
    public BundleReader(String name, ClassLoader classLoader) {
        this.name = name;
        this.classLoader = classLoader;
        setLocale(Locale.getDefault());
    }
    
    
    /**
     * Creates a message bundle reader pointing to <tt>Messages.properties</tt> 
     * in the package of <code>cls</code> using the class loader of 
     * <code>cls</code>.
     * 
     * @param cls
     * 		The class, whose package is used as the first part of the 
     * 		name of the properties file.
     */
    public BundleReader(Class<?> cls) {
        this(cls, "Messages");
    }
    
    /**
     * Creates a message bundle reader pointing to the properties file 
     * <code>name</code> in the package of <code>cls</code> using the class
     * loader of <code>cls</code>.
     * 
     * @param cls
     * 		The class, whose package is used as the first part of the 
     * 		name of the properties file.
     * @param name
     * 		The file name (base name) without <tt>.properties</tt>.
     */
    public BundleReader(Class<?> cls, String name) {
        this(cls.getPackage().getName() + "." + name, cls.getClassLoader());
    }
    
    
    /**
     * Returns the bundle name.
     *
     * @return The bundle name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the locale of this reader.
     *
     * @return The locale of this reader.
     */
    public Locale getLocale() {
        return currentLocale;
    }

    /**
     * Returns the keys in the current resource bundle.
     *
     * @return The keys.
     */
    public Set<String> keySet() {
        return msgBundle.keySet();
    }

    /**
     * Changes the locale of the reader to read messages in the specified
     * locale. In case of a missing country, the default bundle (referred
     * to by {@link Locale#ROOT}) is used.
     *
     * @param locale
     * 		the new locale (must not be <b>null</b>)
     */
    public final void setLocale(Locale locale) {
        // A null class loader passed to the constructor is replaced here, so every later bundle
        // lookup has a loader; the replacement runs before the null-locale check and so happens
        // even when that check throws.
        if (null == classLoader) {
            classLoader = BundleReader.class.getClassLoader();
        }
        if (null == locale) {
            throw new IllegalArgumentException("null is not allowed as locale");
        }
        Locale oldLocale = currentLocale;
        // The root bundle is looked up once, on the first call; a missing root bundle is tolerated
        // and leaves defaultBundle null, so the next setLocale retries the lookup.
        if (null == defaultBundle) {
            // try to get it on first demand/assignment
            try {
                defaultBundle = ResourceBundle.getBundle(name, Locale.ROOT, 
                    classLoader);
            } catch (MissingResourceException exc) {
                // no default bundle available
            }
        }
        currentLocale = locale;
        try {
            msgBundle = ResourceBundle.getBundle(name, currentLocale, 
                classLoader);
            // getBundle may fall back to a parent bundle, so a request for de_AT can return the
            // plain de bundle; when the country differs and a root bundle exists, the root bundle
            // is used instead.
            if (null != defaultBundle && !msgBundle.getLocale().getCountry()
                .equals(currentLocale.getCountry())) {
                // if this is not the demanded locale => reset to default
                msgBundle = defaultBundle;
            }
        } catch (MissingResourceException exc) {
            // When no bundle is found at all, the previous locale is restored and msgBundle keeps
            // its earlier value; on the very first call both stay null, and format or keySet would
            // then throw NullPointerException.
            System.err.println("internal resource warning: " 
                + exc.getMessage());
            currentLocale = oldLocale;
        } finally {
            // A fresh MessageFormat is built on every call, failed or not, so number and date
            // parameters follow the locale that ended up in effect.
            textForm = new MessageFormat("");
            textForm.setLocale(currentLocale);
        }
    }

    /**
     * Formats a text message according to the preset locale.
     *
     * @param key
     * 		the key of the message
     * @param parameter
     * 		the parameter(s) to be formatted
     * @return the formatted message text
     */
    public String format(BundleConstant key, Object... parameter) {
        // The key is the constant's toString, which is the enum literal name unless overridden; an
        // absent key throws MissingResourceException, which testBundle relies on.
        String message = msgBundle.getString(key.toString());
        // The one shared MessageFormat is re-patterned on each call, so concurrent format calls on
        // the same reader can interfere.
        textForm.applyPattern(message);
        return textForm.format(parameter);
    }

    /**
     * Formats a text message as input label according to the preset locale.
     *
     * @param key
     * 		The key of the message.
     * @param formatKey 
     * 		The message key of the input label, receiving the formatted
     * 		message of <code>key</code> as first and an empty string as 
     * 		second parameter.
     * @param parameter
     * 		The parameters to be formatted.
     * 
     * @return The formatted message text.
     */
    public String formatAsInputLabel(BundleConstant key, 
        BundleConstant formatKey, Object... parameter) {
        
        // The message for key is formatted first and then becomes parameter {0} of formatKey; {1}
        // is the empty string.
        String self = format(key, parameter);
        return formatKey.format(self, "");
    }
    
    /**
     * Formats a text message as input label and appends an additional part.
     *
     * @param key The key of the message (see {@link #formatAsInputLabel(
     *     BundleConstant, BundleConstant, Object...)}).
     * @param formatKey The message key of the input label, receiving the
     *     formatted message of <code>key</code> as first and 
     *     <code>append</code> as second parameter.
     * @param append The additional string to append to the label.
     * @param parameter The parameters to be formatted.
     *
     * @return The formatted message and label.
     */
    public String formatAsInputLabelAndAppend(BundleConstant key, 
        BundleConstant formatKey, String append, Object... parameter) {
        
        String self = format(key, parameter);
        return formatKey.format(self, append);
    }
    
    
    /**
     * Returns whether the given message bundle has missing entries.
     * Prints problems.
     * 
     * @param constants The constants to be checked.
     * @param locale The locale to be checked. If {@code null}, the bundle
     *     is not changed. A non-null value changes the current locale of
     *     the first bundle element in {@code constants} temporarily.
     * @return Whether the bundle has errors or not.
     */
    public static boolean testBundle(
        EnumSet<? extends BundleConstant> constants, Locale locale) {
        
        boolean hasErrors = false;
        BundleConstant oneConstant = null;
        Locale deflt = null;
        // Only the reader of the first constant is switched to the test locale; the check assumes
        // all constants in the set share that reader.
        for (BundleConstant c : constants) {
            if (null == oneConstant && null != locale) {
                deflt = c.getReader().getLocale();
                oneConstant = c;
                oneConstant.getReader().setLocale(locale);
            }
            try {
                // Formatting without arguments is only meant to trigger the key lookup;
                // placeholders stay unfilled.
                c.format();
            } catch (MissingResourceException mre) {
                System.out.println(mre.getMessage());
                hasErrors = true;
            }
        }
        if (hasErrors && null != oneConstant) {
            System.out.println("ERROR " + oneConstant.getReader().getName() 
                + " locale " + oneConstant.getReader().getLocale());
            // When errors occur, the keys that actually exist are listed so that they can be
            // compared with the missing ones.
            for (String k : oneConstant.getReader().keySet()) {
                System.out.println(" => " + k);
            }
        }
        // The reader's previous locale is restored only when it was changed, that is, when a
        // locale was given and the set was not empty.
        if (null != oneConstant && null != locale) {
            oneConstant.getReader().setLocale(deflt);
        }
        return hasErrors;
    }

}
