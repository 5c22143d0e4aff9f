package unnamed;

/**
 * Binding ids of this app's data-binding layouts. 0 is "_all", the id a binding reports when
 * every field changed (the mappers' convertBrIdToString names it so).
 */
public class BindingIds {
  public static final int _all = 0;
}
