package unnamed;

/**
 * A text message on the event bus: "match", "prev_match" and "cancel" drive the game-button nudges.
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
