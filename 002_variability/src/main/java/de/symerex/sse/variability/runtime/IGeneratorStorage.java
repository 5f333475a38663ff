package de.symerex.sse.variability.runtime;

import java.util.List;

/**
 * Defines a storage that can be shared and updated between generator plugins.
 */
public interface IGeneratorStorage {

    /**
     * Defines the execution location of the build operation.
     */
    public enum BuildScriptLocation {
        
        /**
         * Represents the location after compilation.
         */
        AFTER_COMPILE,
        
    }
    
    /**
     * Adds an operation to be executed at a certain location.
     *
     * @param location The location to execute the operation.
     * @param buildOperation the build operation to apply in <code>location
     *     </code>.
     */
    public void addBuildOperation(BuildScriptLocation location, 
        String buildOperation);
    
    /**
     * Returns the build operations for the specified location.
     *
     * @param location The location for which the build operations should be
     *     returned.
     * @return The build operations to be performed at <code>location</code>.
     */
    public List<String> getBuildOperations(BuildScriptLocation location);
    
}
