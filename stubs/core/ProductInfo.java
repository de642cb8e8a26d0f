// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the product's name as the host shows it. */
public class ProductInfo {
	public static String name = "the modeling core";
}
