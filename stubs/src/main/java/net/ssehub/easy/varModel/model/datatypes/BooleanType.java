// Stand-in for the variability-model library, which cannot be had here: only what this project calls.
package net.ssehub.easy.varModel.model.datatypes;

/**
 * The Boolean type.
 */
public class BooleanType implements Datatype {

	/**
	 * The one instance.
	 */
	public static final BooleanType TYPE = new BooleanType();

	/**
	 * Internal (hidden) constructor, use {@link #TYPE}.
	 */
	private BooleanType() {
	}

}
