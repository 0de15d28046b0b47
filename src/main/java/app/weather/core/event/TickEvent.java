package app.weather.core.event;

/**
 * One tick of ShowActivity's one-second timer; it carries nothing.
 */
public interface TickEvent {
}
