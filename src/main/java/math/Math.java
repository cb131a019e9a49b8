/*
 * Empty class; inside package math, the simple name Math refers here rather than to
 * java.lang.Math.
 */
package math;

public class Math {
	
}
