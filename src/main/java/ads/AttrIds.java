/*
 * Holds twelve consecutive integer values in one public static array, fixed when the class loads.
 */
package ads;

public final class AttrIds {
   public static final int[] attrIds = {
      2130969192,
      2130969193,
      2130969194,
      2130969195,
      2130969196,
      2130969197,
      2130969198,
      2130969199,
      2130969200,
      2130969201,
      2130969202,
      2130969203
   };
}
