package app.di;

/** A class that stores resource IDs of specific attributes. */
public final class AttrIds {
  /** App attribute resource ID. */
  public static final int[] singleAttr = {2130969131};
  /** App attribute resource IDs. */
  public static final int[] multiAttrs = {2130969100, 2130969101, 2130969332, 2130969333};
  /** Framework attribute resource ID. */
  public static final int[] androidAttr = {16843666};
}
