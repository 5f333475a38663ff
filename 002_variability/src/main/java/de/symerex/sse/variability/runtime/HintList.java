package de.symerex.sse.variability.runtime;

import java.util.ArrayList;

/**
 * A list of generator hints.
 */
public class HintList extends ArrayList<DataTypeHandler.GeneratorHint> {

    /**
     * Adds the specified hint to the list of hints.
     * 
     * @param hint
     *          The hint to add to the hint list.
     * @return true if the hint has been added, else false.
     */
    @Override
    public boolean add(DataTypeHandler.GeneratorHint hint) {
        // Null hints are dropped and reported as not added, so the list never contains null.
        return null != hint ? super.add(hint) : false;
    }
    
}
