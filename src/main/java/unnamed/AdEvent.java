/*
 * Lists ad events; CLICK is the only constant.
 */
package unnamed;

public enum AdEvent {
    CLICK
}
