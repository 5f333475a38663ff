// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model.datatypes;

/**
 * The type of a variable declaration.
 */
public interface Datatype {

}
